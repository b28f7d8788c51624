/*
 * Shows a paged, pull-to-refresh list of settlement records, with buttons that open section
 * management and the settlement warning settings. Refresh and load-more send only the page counter
 * mIndex to the presenter, which replies through settleListBack. Before showing the data, that
 * callback drops entries whose first settlement has a report time of 0. Page 1 replaces the list
 * and later pages are appended. The list reloads when the fragment becomes visible while its stale
 * flag is set.
 */
package com.pelbezo.tunnel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.activity.SectionManageActivity;
import com.pelbezo.tunnel.activity.WarningSetActivity;
import com.pelbezo.tunnel.adpater.SMSettleAdapter;
import com.pelbezo.tunnel.base.BaseFragment;
import com.pelbezo.tunnel.presenter.SmSettlePresenter;
import com.pelbezo.tunnel.proj.Event;
import com.pelbezo.tunnel.proj.ProjectSettle;
import com.pelbezo.tunnel.view.ISmSettleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class SmSettleFragment extends BaseFragment<SmSettlePresenter> implements ISmSettleView, OnRefreshLoadMoreListener {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private SMSettleAdapter settleAdapter;
    private boolean isRefresh;

    @Override
    protected SmSettlePresenter createPresenter() {
        return new SmSettlePresenter();
    }

    @Override
    public void initView() {
        settleAdapter = new SMSettleAdapter();
        recycler.setAdapter(settleAdapter);
        settleAdapter.setEmptyView(R.layout.layout_empty_data);
        refresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {
        isRefresh = true;
    }

    @Override
    protected int titleBarType() {
        return 0;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Loads on first visibility and again after a settlement report (event code 5).
        if (isRefresh) {
            // The flag is cleared after autoRefresh has been started, so the reload happens once
            // per stale mark.
            refresh.autoRefresh();
            isRefresh = false;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        if (event.getCode() == 5) {
            isRefresh = true;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sm_settle;
    }

    @Override
    public void bundleData(Bundle args) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mIndex++;
        // No date or project filter is sent; only the page number varies between requests.
        presenter.getSettleList(mIndex);
    }


    @OnClick({R.id.tvManage, R.id.tvSetting, R.id.tvSearch})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvManage:
                startActivity(new Intent(context, SectionManageActivity.class));
                break;
            case R.id.tvSetting:
                Intent intent = new Intent(context, WarningSetActivity.class);
                // Passes type 1, where SmGasFragment passes 2 for the same screen.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.tvSearch:
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to page 1, so settleListBack replaces the list.
        mIndex = 1;
        presenter.getSettleList(mIndex);
    }

    @Override
    public void settleListBack(List<ProjectSettle> dataList) {
        if (dataList != null) {
            int size = dataList.size();
            // Removes entries in place from the returned list, and i steps back after each removal
            // so the element that shifted into slot i is checked too. For example, with report
            // times [0, 0, 5], both leading entries go and only the third stays.
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getFirstSettle().getReportTime() == 0) {
                    dataList.remove(i);
                    i--;
                }
            }
            // After filtering a page can be empty; on page 1 the adapter then shows the empty view
            // set in initView.
            if (mIndex == 1) {
                settleAdapter.setNewInstance(dataList);
                refresh.finishRefresh(true);
            } else {
                settleAdapter.addData(dataList);
                // The size is counted before filtering, so a full page of 10 with one entry removed
                // is not taken as the last page.
                if (size < 10) {
                    refresh.finishLoadMoreWithNoMoreData();
                } else {
                    refresh.finishLoadMore(true);
                }
            }
        } else {
            // A failed page is asked for again on the next load-more. Both indicators are stopped
            // because either one may be running.
            if (mIndex > 1) mIndex--;
            refresh.finishRefresh(false);
            refresh.finishLoadMore(false);
        }
    }
}
