/*
 * Shows a paged, pull-to-refresh list of project logs filtered by a month and a reporter, and
 * opens a detail screen for a tapped entry. Refresh and load-more both send reporterId, reportTime
 * and the page counter mIndex to the presenter, which answers through logDataBack. That callback
 * replaces the list on page 1 and appends on later pages. Picking a month or a person changes the
 * shared filter fields and calls autoRefresh, which runs onRefresh and so resets mIndex to 1. An
 * event with code 3 marks the list stale, and it reloads the next time the fragment becomes
 * visible.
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
import com.pelbezo.tunnel.activity.PmLogDetailActivity;
import com.pelbezo.tunnel.adpater.PMLogAdapter;
import com.pelbezo.tunnel.adpater.SelectPersonAdapter;
import com.pelbezo.tunnel.base.BaseFragment;
import com.pelbezo.tunnel.manager.ProjectManager;
import com.pelbezo.tunnel.presenter.PmLogPresenter;
import com.pelbezo.tunnel.proj.Event;
import com.pelbezo.tunnel.proj.ProjectLog;
import com.pelbezo.tunnel.proj.User;
import com.pelbezo.tunnel.utils.DateUtils;
import com.pelbezo.tunnel.view.IPmLogView;
import com.pelbezo.tunnel.widget.timeselector.TimeSelector;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * mIndex is not declared here; it is the page counter inherited from BaseFragment, and every
 * request and logDataBack read it.
 */
public class PmLogFragment extends BaseFragment<PmLogPresenter>implements IPmLogView, OnRefreshLoadMoreListener, OnItemClickListener {

    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvPerson)
    TextView tvPerson;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    PMLogAdapter logAdapter;
    /**
     * Backs the reporter dialog. initData puts a placeholder user with id 0 at index 0, ahead of
     * the current project's getChargeMan users, so a dialog position is also an index into this
     * list.
     */
    List<User> users = new ArrayList<>();
    /**
     * Stale flag: true from initData and after event code 3, cleared as soon as onSupportVisible
     * starts a reload.
     */
    private boolean isRefresh;
    /**
     * Month filter in milliseconds, sent with every request; it starts at the current time and is
     * replaced by the time of the date the selector returns.
     */
    private long reportTime;
    private int personPos;
    /**
     * Reporter filter sent with every request; it is 0 until a person is picked, and picking the
     * placeholder entry sets it back to 0.
     */
    private long reporterId;
    private SelectPersonAdapter personAdapter;

    @Override
    protected PmLogPresenter createPresenter() {
        return new PmLogPresenter();
    }

    @Override
    public void initView() {
        refresh.setOnRefreshLoadMoreListener(this);
        logAdapter = new PMLogAdapter();
        logAdapter.setOnItemClickListener(this);
        recycler.setAdapter(logAdapter);
        logAdapter.setEmptyView(R.layout.layout_empty_data);
        // The label starts on the current year and month, matching the reportTime that initData
        // sets.
        tvDate.setText(DateUtils.getYear() + "." + DateUtils.getMonth());
    }

    @Override
    public void initData() {
        reportTime = System.currentTimeMillis();
        isRefresh = true;
        // Needs a current project in ProjectManager, since its charge men are appended straight
        // after this placeholder.
        User user = new User();
        user.setUserName("所有人");
        user.setUserId(0L);
        users.add(user);
        users.addAll(ProjectManager.getInstance().getProject().getChargeMan());
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The flag is cleared before autoRefresh, so one stale mark causes one reload, not one on
        // every return to the fragment.
        if (isRefresh) {
            isRefresh = false;
            refresh.autoRefresh();
        }
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Only marks the list stale; the reload waits until the fragment is visible again.
        if (event.getCode() == 3) {
            isRefresh = true;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Page numbers start at 1 from onRefresh, so the first load-more asks for page 2.
        mIndex++;
        presenter.getLogList(reporterId, reportTime, mIndex);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarts from page 1 with the current filters; logDataBack then sees mIndex == 1 and
        // replaces the whole list.
        mIndex = 1;
        presenter.getLogList(reporterId, reportTime, mIndex);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(context, PmLogDetailActivity.class);
        // ProjectLog is Serializable, so the item goes in as a Serializable extra. The position
        // indexes the adapter's data.
        intent.putExtra("log", logAdapter.getData().get(position));
        startActivity(intent);
    }

    @OnClick({R.id.tvPerson, R.id.tvDate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvDate:
                // The selector is bounded from the project's start date to now. Its result becomes
                // the new reportTime and autoRefresh reloads from page 1.
                TimeSelector selector = new TimeSelector(context, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(Date date) {
                        tvDate.setText(DateUtils.convertToString(date.getTime(), "yyyy.MM"));
                        reportTime = date.getTime();
                        refresh.autoRefresh();
                    }
                }, ProjectManager.getInstance().getProject().getStartDate(), System.currentTimeMillis());
                // Year-month mode, so only a month is picked, and the label is written as yyyy.MM
                // to match.
                selector.setMode(TimeSelector.MODE.YM);
                selector.setNowTime(System.currentTimeMillis());
                selector.show();
                break;
            case R.id.tvPerson:
                // Bottom dialog listing users. It closes on an outside touch, the back key or the
                // close icon, and picking a person also dismisses it.
                AnyLayer.dialog(context)
                        .contentView(R.layout.dialog_select_recycler)
                        .gravity(Gravity.BOTTOM)
                        .cancelableOnTouchOutside(true)
                        .cancelableOnClickKeyBack(true)
                        .backgroundColorRes(R.color.colorAnyLayer)
                        .bindData(new Layer.DataBinder() {
                            @Override
                            public void bindData(Layer layer) {
                                ((TextView) layer.getView(R.id.tvTitle)).setText("请选择上报人");
                                RecyclerView recyclerView = layer.getView(R.id.recycler);
                                // A new adapter is built each time the dialog binds, backed by the
                                // shared users list.
                                personAdapter = new SelectPersonAdapter();
                                personAdapter.setNewInstance(users);
                                personAdapter.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The position indexes users directly because the adapter
                                        // was given that same list. For example, position 0 is the
                                        // placeholder, so reporterId becomes 0.
                                        personPos = position;
                                        tvPerson.setText(users.get(position).getUserName());
                                        reporterId = users.get(position).getUserId();
                                        layer.dismiss();
                                        // Dismisses first, then reloads page 1 with the new
                                        // reporterId.
                                        refresh.autoRefresh();
                                    }
                                });
                                recyclerView.setAdapter(personAdapter);
                            }
                        })
                        .onClickToDismiss(R.id.ivClose)
                        .show();
                break;
        }
    }

    @Override
    public void logDataBack(List<ProjectLog> logList) {
        // A null list means the request failed. Both finish calls are made so that whichever
        // indicator is running stops, and a failed load-more takes its page back so the next one
        // asks for it again.
        if (logList != null) {
            // On success, page 1 replaces the data and stops the refresh header; later pages are
            // appended instead.
            if (mIndex == 1) {
                logAdapter.setNewInstance(logList);
                refresh.finishRefresh(true);
            } else {
                logAdapter.addData(logList);
                // The page size is taken as 10. A later page of, say, 7 rows ends load-more for
                // good, while exactly 10 leaves it enabled.
                if (logList.size() < 10) {
                    refresh.finishLoadMoreWithNoMoreData();
                } else {
                    refresh.finishLoadMore(true);
                }
            }
        } else {
            if (mIndex > 1) mIndex--;
            refresh.finishRefresh(false);
            refresh.finishLoadMore(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pm_log;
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
    public void bundleData(Bundle bundle) {

    }
}
