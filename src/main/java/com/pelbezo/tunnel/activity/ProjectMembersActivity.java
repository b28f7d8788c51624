/*
 * Lists the members of a project. The MyProject passed as the "bean" extra supplies an
 * organization id. Each pull-to-refresh asks ProjectMembersPresenter for that organization's
 * members, and the answer is delivered to membersBack.
 */
package com.pelbezo.tunnel.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.adpater.MembersAdapter;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.presenter.ProjectMembersPresenter;
import com.pelbezo.tunnel.proj.MyProject;
import com.pelbezo.tunnel.proj.User;
import com.pelbezo.tunnel.view.IProjectMembersView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 项目成员列表
 */
public class ProjectMembersActivity extends BaseActivity<ProjectMembersPresenter> implements IProjectMembersView, OnRefreshListener {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private MyProject myProject;
    private MembersAdapter membersAdapter;

    @Override
    protected ProjectMembersPresenter createPresenter() {
        return new ProjectMembersPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_members;
    }

    @Override
    public void initView() {
        setTitle("编辑人员");
        setRight("添加人员");
        refresh.setOnRefreshListener(this);
        // Cast from the serializable extra. onRefresh dereferences it, so it is read before
        // autoRefresh starts the first load.
        myProject = (MyProject) getIntent().getSerializableExtra("bean");
        membersAdapter = new MembersAdapter();
        recycler.setAdapter(membersAdapter);

        // The first load goes through onRefresh, not through a separate request in initData.
        refresh.autoRefresh();
    }

    @Override
    public void initData() {

    }

    @Override
    protected int titleBarType() {
        return 2;
    }

    @Override
    public void membersBack(List<User> data) {
    }

    @OnClick(R.id.tvRight)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvRight:
                break;
            default:
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The query is keyed by the project's organization id, not by a project id.
        presenter.getProjectMembers(myProject.getOrganizationId());
    }
}
