/*
 * Shows the user's projects as a paged list with pull-to-refresh and load-more. Refresh sets the
 * page counter mIndex to 1 and load-more raises it, and both ask the presenter for that page. The
 * answer arrives in myProjectsBack, which replaces the list for page 1, appends it otherwise, and
 * turns off load-more when a page has fewer than 10 items. Tapping a project opens
 * TeamManageActivity unless the item's role is 2 or 3.
 */
package com.pelbezo.tunnel.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.adpater.MyProjectAdapter;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.presenter.MyProjectPresenter;
import com.pelbezo.tunnel.proj.MyProject;
import com.pelbezo.tunnel.view.IMyProjectView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class MyProjectActivity extends BaseActivity<MyProjectPresenter> implements IMyProjectView, OnRefreshLoadMoreListener, OnItemClickListener{

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    String keyword;
    MyProjectAdapter myProjectAdapter;
    @Override
    protected int titleBarType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_project;
    }

    @Override
    protected MyProjectPresenter createPresenter() {
        return new MyProjectPresenter();
    }

    @Override
    public void initView() {
        setTitle("我的工程");
        myProjectAdapter = new MyProjectAdapter();
        myProjectAdapter.setOnItemClickListener(this);
        recycler.setAdapter(myProjectAdapter);
        // The adapter shows this layout whenever its data list is empty, including after a refresh
        // that returns an empty list.
        myProjectAdapter.setEmptyView(R.layout.layout_empty_data);
        refresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {
        // autoRefresh fires onRefresh, so the first page loads through the same path as a pull;
        // the loading indicator is dismissed in myProjectsBack.
        showLoading();
        refresh.autoRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter is raised before the request; if the result is null, myProjectsBack lowers
        // it again so the same page is asked for next time.
        mIndex++;
        presenter.getMyProjects( mIndex);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mIndex = 1;
        presenter.getMyProjects( mIndex);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        // The role is read from the tapped item; roles 2 and 3 get only a toast, and any other
        // role opens the team screen.
        int role =  myProjectAdapter.getData().get(position).getRole();
        if(role == 2||role == 3){
            showToast("您没有权限管理该工程");
        }else {
            Intent intent = new Intent(this,TeamManageActivity.class);
            // The organization id and role of the tapped project go with the intent, and type is
            // always 2 from this screen.
            intent.putExtra("orgId",myProjectAdapter.getData().get(position).getOrganizationId());
            intent.putExtra("role",role);
            intent.putExtra("type",2);
            startActivity(intent);
        }
    }

    @Override
    public void myProjectsBack(List<MyProject> list) {
        dismissLoading();
        if (list != null) {
            // mIndex decides replace or append. For example, a refresh that returns 7 projects
            // replaces the list, ends the refresh, and since 7 < 10 marks that no more data
            // exists.
            if (mIndex == 1) {
                myProjectAdapter.setNewInstance(list);
                refresh.finishRefresh(true);
                if (list.size() < 10) {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            } else {
                // For example, page 3 with 10 items is appended and leaves load-more enabled,
                // while 4 items would also end paging.
                myProjectAdapter.addData(list);
                refresh.finishLoadMore(true);
                if (list.size() < 10) {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }
        } else {
            // A null list means the request failed. Both the refresh and the load-more are
            // finished as failed, since the code does not track which one is pending, and a failed
            // page is asked for again by the next load-more.
            if (mIndex > 1) mIndex--;
            refresh.finishRefresh(false);
            refresh.finishLoadMore(false);
        }
    }
}
