/*
 * Shows the user's messages page by page, filtered by month and category, and opens a detail
 * screen for the kinds that have one. initData builds one MsgReqBean with page size 10 and the
 * user id, then starts a refresh. A refresh resets the inherited page counter mIndex to 1 and
 * sends the current month and type; load-more advances mIndex. msgListBack replaces or appends
 * rows depending on mIndex. Choosing a month or category updates the fields and refreshes, and a
 * tapped message's type and title are kept in clickType and name for msgDetailBack.
 */
package com.pelbezo.tunnel.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.adpater.DictionaryAdapter;
import com.pelbezo.tunnel.adpater.MessageAdapter;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.presenter.MessagePresenter;
import com.pelbezo.tunnel.proj.Dictionary;
import com.pelbezo.tunnel.proj.Message;
import com.pelbezo.tunnel.proj.MsgReqBean;
import com.pelbezo.tunnel.proj.ProjectInfo;
import com.pelbezo.tunnel.proj.ProjectLog;
import com.pelbezo.tunnel.utils.DateUtils;
import com.pelbezo.tunnel.view.IMessageView;
import com.pelbezo.tunnel.widget.timeselector.TimeSelector;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class MessageActivity extends BaseActivity<MessagePresenter> implements IMessageView, OnRefreshLoadMoreListener, OnItemClickListener {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvType)
    TextView tvType;
    private MessageAdapter messageAdapter;
    private MsgReqBean msgReqBean;
    /**
     * Selected month as epoch milliseconds: now at start, or the picked date later; any moment
     * inside the month.
     */
    private long time;
    /**
     * Category id taken from dictionaries; 0, the first entry, is the starting value.
     */
    private int type = 0;
    private List<Dictionary> dictionaries;
    private DictionaryAdapter dictionaryAdapter;
    /**
     * Type of the last tapped message; msgDetailBack opens a screen only for 3 and 1.
     */
    private int clickType;
    private String name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected int titleBarType() {
        return 2;
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public void initView() {
        setTitle("消息中心");
        dictionaries = new ArrayList<>();
        // Ids 0 to 4 are what gets sent as the request type; the position of each entry equals its
        // id, e.g. position 2 has id 2.
        dictionaries.add(new Dictionary(0, "全部", false));
        dictionaries.add(new Dictionary(1, "日志", false));
        dictionaries.add(new Dictionary(2, "瓦斯", false));
        dictionaries.add(new Dictionary(3, "进度", false));
        dictionaries.add(new Dictionary(4, "沉降", false));
        messageAdapter = new MessageAdapter();
        messageAdapter.setOnItemClickListener(this);
        recycler.setAdapter(messageAdapter);
        messageAdapter.setEmptyView(R.layout.layout_empty_data);
        refresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {
        time = System.currentTimeMillis();
        tvDate.setText(DateUtils.convertToString(time, "yyyy.MM"));
        msgReqBean = new MsgReqBean();
        // The page size 10 must match the size check in msgListBack that detects the last page.
        msgReqBean.setPageCount(10);
        msgReqBean.setUserId(UserManager.getInstance().getUser().getUserId());
        refresh.autoRefresh();
    }

    //刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mIndex = 1;
        msgReqBean.setPageIndex(mIndex);
        // reportTime is set only on refresh, so every load-more page uses the month of the refresh
        // that started the list.
        msgReqBean.setReportTime(time);
        msgReqBean.setType(type);
        presenter.getMessage(msgReqBean);
    }

    //加载
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Moves to the next page before sending, e.g. after a refresh 1 becomes 2 and page 2 is
        // requested.
        mIndex = mIndex + 1;
        msgReqBean.setPageIndex(mIndex);
        msgReqBean.setType(type);
        presenter.getMessage(msgReqBean);
    }


    @Override
    public void msgListBack(List<Message> messageList) {
        if (messageList != null) {
            // Page 1 replaces the list; every later page is appended.
            if (mIndex == 1) {
                messageAdapter.setNewInstance(messageList);
                refresh.finishRefresh(true);
            } else {
                messageAdapter.addData(messageList);
                // A page shorter than the page size, e.g. 7 rows on page 3, marks the list as
                // having no more data.
                if (messageList.size() < 10) {
                    refresh.finishLoadMoreWithNoMoreData();
                } else {
                    refresh.finishLoadMore(true);
                }
            }
        } else {
            // Null means failure. Both finish calls run because either a refresh or a load-more
            // may be the one waiting. A failed load-more steps back, so the next one asks for the
            // same page again.
            if (mIndex > 1) mIndex--;
            refresh.finishRefresh(false);
            refresh.finishLoadMore(false);
        }
    }

    @Override
    public void msgDetailBack(String detailJson) {
        // Hides the loading indicator shown in onItemClick before the request.
        dismissLoading();
        // clickType was captured at tap time: 3 parses the JSON as ProjectInfo and passes the
        // title as name, 1 parses it as ProjectLog; other types only hide the loading indicator.
        if (clickType == 3) {
            ProjectInfo info = gson.fromJson(detailJson, ProjectInfo.class);
            Intent intent = new Intent(this, PmInfoDetailActivity.class);
            intent.putExtra("info", info);
            intent.putExtra("name", name);
            startActivity(intent);
        } else if (clickType == 1) {
            ProjectLog log = gson.fromJson(detailJson, ProjectLog.class);
            Intent intent = new Intent(this, PmLogDetailActivity.class);
            intent.putExtra("log", log);
            startActivity(intent);
        }
    }

    @OnClick({R.id.tvDate, R.id.tvType})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvDate:
                // The picker spans January 2020 to December 2050; the handler stores the picked
                // date and refreshes, so the list restarts at page 1 for that month.
                TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(Date date) {
                        time = date.getTime();
                        tvDate.setText(DateUtils.convertToString(time, "yyyy.MM"));
                        refresh.autoRefresh();
                    }
                }, DateUtils.convertToLong("2020.01", "yyyy.MM"), DateUtils.convertToLong("2050.12", "yyyy.MM"));
                timeSelector.setNowTime(System.currentTimeMillis());
                // Year-and-month mode matches the yyyy.MM text shown in tvDate.
                timeSelector.setMode(TimeSelector.MODE.YM);
                timeSelector.show();
                break;
            case R.id.tvType:
                AnyLayer.dialog(this)
                        .contentView(R.layout.dialog_select_recycler)
                        .gravity(Gravity.BOTTOM)
                        .backgroundColorRes(R.color.colorAnyLayer)
                        .cancelableOnTouchOutside(true)
                        .cancelableOnKeyBack(true)
                        .bindData(new Layer.DataBinder() {
                            @Override
                            public void bindData(final Layer layer) {
                                TextView tvTitle = layer.getView(R.id.tvTitle);
                                tvTitle.setText("请选择工程类型");
                                RecyclerView recyclerView = layer.getView(R.id.recycler);
                                // A new adapter is made on each dialog open, over the same
                                // dictionaries list.
                                dictionaryAdapter = new DictionaryAdapter(dictionaries);
                                dictionaryAdapter.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                                        // The entry's id, not its position, becomes the request
                                        // type.
                                        type = dictionaries.get(position).getId();
                                        tvType.setText(dictionaries.get(position).getName());
                                        layer.dismiss();
                                        // The dialog closes first, then autoRefresh sends the new
                                        // type through onRefresh from page 1.
                                        refresh.autoRefresh();
                                    }
                                });
                                recyclerView.setAdapter(dictionaryAdapter);
                            }
                        })
                        .onClickToDismiss(R.id.ivClose).show();
                break;
        }
    }

    @Override
    public void onItemClick(final BaseQuickAdapter<?, ?> adapter, final View view, final int position) {
        Message message = messageAdapter.getData().get(position);
        // clickType and name are overwritten before the type check, even for messages that will
        // not open a detail screen.
        clickType = message.getType();
        name = message.getTitle();
        // Types 2 and 4 have no detail screen: only a toast is shown and no request is sent.
        if (message.getType() == 2 || message.getType() == 4) {
            showToast("本类型消息不支持查看详情");
        } else {
            showLoading();
            presenter.getMsgDetail(message.getId());
        }
    }
}
