/*
 * Shows a paged list of info entries for the current project, filtered by month, reporter and data
 * type, and opens a detail screen for a tapped entry. The three filters live in fields. Changing
 * any of them calls autoRefresh, whose onRefresh resets the page to 1 and asks the presenter
 * again, while onLoadMore asks for the next page with the same filters. The presenter answers
 * through infoData, which replaces or appends rows and ends the refresh or load-more state. The
 * first load, and any load requested by event code 2, waits until the fragment is visible.
 */
package com.pelbezo.tunnel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.activity.PmInfoDetailActivity;
import com.pelbezo.tunnel.adpater.DictionaryAdapter;
import com.pelbezo.tunnel.adpater.PMInfoAdapter;
import com.pelbezo.tunnel.adpater.SelectPersonAdapter;
import com.pelbezo.tunnel.base.BaseFragment;
import com.pelbezo.tunnel.manager.ProjectManager;
import com.pelbezo.tunnel.presenter.PmInfoPresenter;
import com.pelbezo.tunnel.proj.Dictionary;
import com.pelbezo.tunnel.proj.Event;
import com.pelbezo.tunnel.proj.ProjectInfo;
import com.pelbezo.tunnel.proj.User;
import com.pelbezo.tunnel.utils.DateUtils;
import com.pelbezo.tunnel.view.IPmInfoView;
import com.pelbezo.tunnel.widget.timeselector.TimeSelector;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class PmInfoFragment extends BaseFragment<PmInfoPresenter> implements IPmInfoView, OnRefreshLoadMoreListener, OnItemClickListener {
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvPerson)
    TextView tvPerson;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private PMInfoAdapter infoAdapter;

    /**
     * Millisecond time within the month to report on; it starts as the current time in initData
     * and then becomes the picked date's time.
     */
    private long reportTime;
    /**
     * Reporter filter; it starts at 0, which is also the id of the placeholder first entry in
     * users.
     */
    private long reporterId;
    /**
     * Type filter sent to the presenter; it takes the id of the picked entry, and since ids 0 to 3
     * are built in list order it equals typePos after each pick.
     */
    private int type;

    /**
     * Index of the entry whose selected flag is set in typeAdapter; it starts at 0 to match the
     * entry created as selected.
     */
    private int typePos;

    private SelectPersonAdapter personAdapter;

    private int personPos;

    private DictionaryAdapter typeAdapter;

    /**
     * Position 0 is a placeholder user with id 0, followed by the project's responsible people;
     * the person dialog indexes this list directly by position.
     */
    List<User> users = new ArrayList<>();

    /**
     * Set when the list should reload the next time the fragment becomes visible, so a hidden
     * fragment does not fetch until it is shown.
     */
    private boolean isRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pm_info;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int titleBarType() {
        return 0;
    }

    @Override
    protected PmInfoPresenter createPresenter() {
        return new PmInfoPresenter();
    }

    @Override
    public void bundleData(Bundle args) {

    }

    @Override
    public void initView() {
        refresh.setOnRefreshLoadMoreListener(this);
        infoAdapter = new PMInfoAdapter();
        infoAdapter.setOnItemClickListener(this);
        recycler.setAdapter(infoAdapter);
        infoAdapter.setEmptyView(R.layout.layout_empty_data);
        tvDate.setText(DateUtils.getYear() + "." + DateUtils.getMonth());
    }

    @Override
    public void initData() {
        isRefresh = true;
        reportTime = System.currentTimeMillis();

        // Built once here and kept in typeAdapter, so the selected flags carry over between
        // openings of the type dialog.
        List<Dictionary> types = new ArrayList<>();
        types.add(new Dictionary(0, "所有类型", true));
        types.add(new Dictionary(1, "开挖", false));
        types.add(new Dictionary(2, "仰拱", false));
        types.add(new Dictionary(3, "二衬", false));
        typeAdapter = new DictionaryAdapter(types);

        User user = new User();
        user.setUserName("所有人");
        user.setUserId(0L);
        users.add(user);
        users.addAll(ProjectManager.getInstance().getProject().getChargeMan());
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Clearing the flag here gives one refresh per request; autoRefresh reaches onRefresh
        // through the listener set in initView.
        if (isRefresh){
            refresh.autoRefresh();
            isRefresh = false;
        }
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Other event codes are ignored, and the reload waits for onSupportVisible.
        if (event.getCode() == 2){
            isRefresh = true;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Increments before asking: after pages 1 and 2 this requests 3, and if that fails
        // infoData puts mIndex back to 2.
        mIndex++;
        presenter.getProjectInfo(ProjectManager.getInstance().getProject().getId(), reporterId, reportTime, type, mIndex);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 is what makes infoData replace the list instead of appending to it.
        mIndex = 1;
        presenter.getProjectInfo(ProjectManager.getInstance().getProject().getId(), reporterId, reportTime, type, mIndex);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(context, PmInfoDetailActivity.class);
        // ProjectInfo is Serializable, so the item goes in as a Serializable extra under the key
        // "info".
        intent.putExtra("info", infoAdapter.getData().get(position));
        startActivity(intent);
    }

    @OnClick({R.id.tvDate, R.id.tvPerson, R.id.tvType})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvDate:
                // The picker is limited to the span from the project's start date up to now, and
                // it opens at the current time, not at the last pick.
                TimeSelector selector = new TimeSelector(context, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(Date time) {
                        // Only the year and month are shown, but reportTime keeps the full picked
                        // time.
                        tvDate.setText(DateUtils.convertToString(time.getTime(), "yyyy.MM"));
                        reportTime = time.getTime();
                        refresh.autoRefresh();
                    }
                }, ProjectManager.getInstance().getProject().getStartDate(),
                        System.currentTimeMillis());
                selector.setMode(TimeSelector.MODE.YM);
                selector.setNowTime(System.currentTimeMillis());
                selector.show();
                break;
            case R.id.tvPerson:
                // The dialog is built anew on each tap; bindData fills it when it is shown, and a
                // tap outside, the back key or the close icon dismisses it.
                AnyLayer.dialog(context).contentView(R.layout.dialog_select_recycler).gravity(Gravity.BOTTOM)
                        .cancelableOnTouchOutside(true)
                        .cancelableOnClickKeyBack(true)
                        .backgroundColorRes(R.color.colorAnyLayer)
                        .bindData(new Layer.DataBinder() {
                            @Override
                            public void bindData(Layer layer) {
                                TextView tvTitle = layer.getView(R.id.tvTitle);
                                tvTitle.setText("请选择上报人");
                                RecyclerView recyclerView = layer.getView(R.id.recycler);
                                // A new adapter is made each time the dialog opens, backed by the
                                // shared users list.
                                personAdapter = new SelectPersonAdapter();
                                personAdapter.setNewInstance(users);
                                personAdapter.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Choosing position 0 sets reporterId to 0, the
                                        // placeholder's id, and sets the label to the
                                        // placeholder's name.
                                        personPos = position;
                                        tvPerson.setText(users.get(personPos).getUserName());
                                        reporterId = users.get(personPos).getUserId();
                                        layer.dismiss();
                                        refresh.autoRefresh();
                                    }
                                });
                                recyclerView.setAdapter(personAdapter);
                            }
                        })
                        .onClickToDismiss(R.id.ivClose)
                        .show();
                break;
            case R.id.tvType:
                AnyLayer.dialog(context).contentView(R.layout.dialog_select_recycler).gravity(Gravity.BOTTOM)
                        .cancelableOnTouchOutside(true)
                        .cancelableOnClickKeyBack(true)
                        .backgroundColorRes(R.color.colorAnyLayer)
                        .bindData(new Layer.DataBinder() {
                            @Override
                            public void bindData(Layer layer) {
                                TextView tvTitle = layer.getView(R.id.tvTitle);
                                tvTitle.setText("请选择数据类型");
                                RecyclerView recyclerView = layer.getView(R.id.recycler);
                                // The listener is replaced on each opening because the adapter
                                // itself is reused.
                                typeAdapter.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Tapping the type that is already selected returns at
                                        // once, leaving the dialog open and skipping the reload.
                                        if (typePos == position)return;
                                        // Clearing the old flag before setting the new one keeps
                                        // exactly one entry selected; going from 0 to 2, for
                                        // example, unsets entry 0, sets entry 2, and type becomes
                                        // 2.
                                        typeAdapter.getData().get(typePos).setSelected(false);
                                        typeAdapter.getData().get(position).setSelected(true);

                                        typeAdapter.notifyDataSetChanged();
                                        typePos = position;
                                        tvType.setText(typeAdapter.getData().get(typePos).getName());
                                        type = typeAdapter.getData().get(typePos).getId();
                                        layer.dismiss();
                                        refresh.autoRefresh();
                                    }
                                });
                                recyclerView.setAdapter(typeAdapter);
                            }
                        })
                        .onClickToDismiss(R.id.ivClose)
                        .show();
                break;
        }
    }


    /**
     * mIndex, shared with onRefresh and onLoadMore, decides whether this page replaces the list or
     * extends it.
     */
    @Override
    public void infoData(List<ProjectInfo> infoList) {
        // A null list means the request failed. Both finish calls are made because either a
        // refresh or a load-more may be running, and a failed load-more takes its page back so the
        // next one asks for it again.
        if (infoList != null){
            if (mIndex == 1){
                // A first page replaces all rows, dropping whatever the earlier filters had
                // loaded.
                infoAdapter.setNewInstance(infoList);
                refresh.finishRefresh(true);
            }else {
                infoAdapter.addData(infoList);
                // A page with fewer than 10 rows, for example 7, marks the end and turns off
                // further load-more; a page of 10 or more leaves it on.
                if (infoList.size() < 10){
                    refresh.finishLoadMoreWithNoMoreData();
                }else{
                    refresh.finishLoadMore(true);
                }
            }
        }else{
            if (mIndex > 1) mIndex--;
            refresh.finishLoadMore(false);
            refresh.finishRefresh(false);
        }
    }
}
