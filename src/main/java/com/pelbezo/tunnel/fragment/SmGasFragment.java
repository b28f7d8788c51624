/*
 * Shows a paged, pull-to-refresh list of gas records for the current project on a chosen day, with
 * a button that opens the warning settings screen. Refresh and load-more pass the project id from
 * ProjectManager, reportTime and the page counter mIndex to the presenter, which replies through
 * gasListBack. Choosing a date replaces reportTime and reloads from page 1. An event with code 4
 * marks the list stale so that it reloads the next time the fragment becomes visible.
 */
package com.pelbezo.tunnel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.activity.WarningSetActivity;
import com.pelbezo.tunnel.adpater.SMGasAdapter;
import com.pelbezo.tunnel.base.BaseFragment;
import com.pelbezo.tunnel.manager.ProjectManager;
import com.pelbezo.tunnel.presenter.SmGasPresenter;
import com.pelbezo.tunnel.proj.Event;
import com.pelbezo.tunnel.proj.ProjectGas;
import com.pelbezo.tunnel.utils.DateUtils;
import com.pelbezo.tunnel.view.ISmGasView;
import com.pelbezo.tunnel.widget.timeselector.TimeSelector;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Date;
import java.util.List;

public class SmGasFragment extends BaseFragment<SmGasPresenter> implements ISmGasView, OnRefreshLoadMoreListener {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tvDate)
    TextView tvDate;
    private SMGasAdapter wasiAdapter;
    /**
     * Stale flag: true from initData and after event code 4, cleared once onSupportVisible starts
     * a reload.
     */
    private boolean isRefresh;
    /**
     * Day filter in milliseconds, starting at now and sent with every request.
     */
    private long reportTime;

    @Override
    protected SmGasPresenter createPresenter() {
        return new SmGasPresenter();
    }

    @Override
    public void initView() {
        refresh.setOnRefreshLoadMoreListener(this);
        wasiAdapter = new SMGasAdapter();
        recycler.setAdapter(wasiAdapter);
        wasiAdapter.setEmptyView(R.layout.layout_empty_data);
        // The label starts on today's year, month and day to match reportTime; a picked day is
        // written as yyyy.MM.dd.
        tvDate.setText(DateUtils.getYear() + "." + DateUtils.getMonth() + "." + DateUtils.getDay());
    }

    @Override
    public void initData() {
        isRefresh = true;
        reportTime = System.currentTimeMillis();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (isRefresh) {
            isRefresh = false;
            refresh.autoRefresh();
        }
    }

    @Override
    protected int titleBarType() {
        return 0;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        if (event.getCode() == 4) {
            isRefresh = true;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sm_gas;
    }

    @Override
    public void bundleData(Bundle args) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mIndex++;
        // The project id is read from ProjectManager at the time of each call, so paging follows
        // whatever project is current then.
        presenter.getGasList(ProjectManager.getInstance().getProject().getId(), reportTime, mIndex);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to page 1, so gasListBack replaces the adapter's data instead of appending.
        mIndex = 1;
        presenter.getGasList(ProjectManager.getInstance().getProject().getId(), reportTime, mIndex);
    }

    @OnClick({R.id.tvSetting, R.id.tvDate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSetting:
                Intent intent = new Intent(context, WarningSetActivity.class);
                // Passes type 2; SmSettleFragment opens the same screen with type 1.
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.tvDate:
                // Bounded from the project's start date to now and set to YMD mode below, so a
                // single day is chosen.
                TimeSelector selector = new TimeSelector(context, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(Date date) {
                        // reportTime is set before formatting, so the label and the next request
                        // use the same instant.
                        reportTime = date.getTime();
                        tvDate.setText(DateUtils.convertToString(reportTime, "yyyy.MM.dd"));
                        refresh.autoRefresh();
                    }
                }, ProjectManager.getInstance().getProject().getStartDate(), System.currentTimeMillis());
                selector.setNowTime(System.currentTimeMillis());
                selector.setMode(TimeSelector.MODE.YMD);
                selector.show();
                break;

        }
    }

    @Override
    public void gasListBack(List<ProjectGas> dataList) {
        if (dataList != null) {
            // Page 1 replaces the list. Later pages are appended, and one that returns fewer than
            // 10 rows, say 4, ends load-more.
            if (mIndex == 1) {
                wasiAdapter.setNewInstance(dataList);
                refresh.finishRefresh(true);
            } else {
                wasiAdapter.addData(dataList);
                if (dataList.size() < 10) {
                    refresh.finishLoadMoreWithNoMoreData();
                } else {
                    refresh.finishLoadMore(true);
                }
            }
        } else {
            // A null list means failure. Both indicators are stopped and a failed page is asked
            // for again on the next load-more.
            if (mIndex > 1) mIndex--;
            refresh.finishLoadMore(false);
            refresh.finishRefresh(false);
        }
    }
}
