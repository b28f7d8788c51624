/*
 * Lists notices page by page with pull-to-refresh and load-more, and opens a tapped notice in
 * WebActivity. The inherited page number mIndex is reset to 1 by onRefresh and incremented by
 * onLoadMore, and both ask the presenter for that page. noticesData then replaces the list for
 * page 1, or appends to it for later pages, and ends whichever gesture is pending.
 */
package com.pelbezo.tunnel.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.adpater.NoticeAdapter;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.presenter.NoticeListPresenter;
import com.pelbezo.tunnel.proj.Notice;
import com.pelbezo.tunnel.view.INoticeListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class NoticeListActivity extends BaseActivity<NoticeListPresenter> implements INoticeListView, OnRefreshLoadMoreListener {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private NoticeAdapter noticeAdapter;

    @Override
    protected NoticeListPresenter createPresenter() {
        return new NoticeListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_list;
    }

    @Override
    protected int titleBarType() {
        return 2;
    }

    @Override
    public void initView() {
        setTitle("公告列表");
        refresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {
        // The adapter is created before autoRefresh runs, so it exists when the first page
        // arrives.
        noticeAdapter = new NoticeAdapter();
        recycler.setAdapter(noticeAdapter);
        noticeAdapter.setEmptyView(R.layout.layout_empty_data);
        noticeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // The position indexes the adapter's own data, so it matches the rows appended
                // across pages.
                WebActivity.startWebActivity(NoticeListActivity.this, noticeAdapter.getData().get(i));
            }
        });
        refresh.autoRefresh();
    }

    @Override
    public void noticesData(List<Notice> notices) {
        if (notices != null) {
            // Page 1 replaces the list. A later page with fewer than 10 items is taken as the last
            // one and stops load-more: page 3 returning 7 notices appends them and shows no more
            // data, while 10 keeps load-more enabled. A short first page does not stop it.
            if (mIndex == 1) {
                refresh.finishRefresh(true);
                noticeAdapter.setNewInstance(notices);
            } else {
                noticeAdapter.addData(notices);
                if (notices.size() < 10) {
                    refresh.finishLoadMoreWithNoMoreData();
                } else {
                    refresh.finishLoadMore(true);
                }
            }
        } else {
            // Both finish calls run, since no record is kept of whether a refresh or a load-more
            // is pending. A failed load-more steps back, so the next one asks for the same page
            // again.
            if (mIndex > 1) mIndex--;
            refresh.finishRefresh(false);
            refresh.finishLoadMore(false);
            showToast("获取公告列表失败");
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request, so a failed load has to step it back, which noticesData
        // does.
        mIndex ++;
        presenter.getNotices(0, mIndex);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mIndex = 1;
        presenter.getNotices(0, mIndex);
    }

}
