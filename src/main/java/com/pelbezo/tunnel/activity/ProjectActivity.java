/*
 * Shows the paged project list for an organization and lets the user switch the list to one of its
 * sub-organizations. Pull-to-refresh and load-more ask ProjectPresenter for a page of projects by
 * organization id and page index mIndex. projectsDate then puts the page into the adapter and
 * closes the refresh state. Tapping the title fetches sub-organizations, which filterOrgsBack
 * shows in a bottom dialog; picking one sets subOrg and reloads the list. The first load starts
 * from initData or onResume, guarded by isRefresh, and tapping a project stores it in
 * ProjectManager before ProjectDetailActivity opens.
 */
package com.pelbezo.tunnel.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.adpater.ProjectListAdapter;
import com.pelbezo.tunnel.adpater.SelectFilterOrgAdapter;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.manager.OrgManager;
import com.pelbezo.tunnel.manager.ProjectManager;
import com.pelbezo.tunnel.presenter.ProjectPresenter;
import com.pelbezo.tunnel.proj.Event;
import com.pelbezo.tunnel.proj.FilterOrg;
import com.pelbezo.tunnel.proj.Project;
import com.pelbezo.tunnel.proj.ProjectBean;
import com.pelbezo.tunnel.view.IProjectView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * 工程列表
 */
public class ProjectActivity extends BaseActivity<ProjectPresenter> implements IProjectView,
        OnRefreshLoadMoreListener, com.chad.library.adapter.base.listener.OnItemClickListener {
    /**
     * These views are filled in by ProjectActivity_ViewBinding, which also routes taps on tvTitle
     * and tvRight to onClick; they are null again after unbind.
     */
    @BindView(R.id.ivLeft)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Holds the project rows: a refresh replaces its data, a load-more appends to it, and
     * onItemClick reads the tapped row back from it by position.
     */
    private ProjectListAdapter projectListAdapter;
    /**
     * ownOrg is the user's own organization from OrgManager. subOrg is the
     * sub-organization picked in the dialog. Once subOrg is set, every project query uses it
     * instead of ownOrg.
     */
    private FilterOrg ownOrg, subOrg;
    /**
     * Last non-empty list received by filterOrgsBack; the dialog and its item listener read and
     * mark entries in it by index.
     */
    private List<FilterOrg> filterOrgs = new ArrayList<>();
    private SelectFilterOrgAdapter selectFilterOrgAdapter;
    /**
     * Index in filterOrgs of the entry marked as selected; the dialog marks it when it opens and
     * the item listener moves it.
     */
    private int pos = 0;
    /**
     * 默认第一完成网络获取
     */
    private boolean isRefresh = true;

    @Override
    protected ProjectPresenter createPresenter() {
        return new ProjectPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_project;
    }

    @Override
    public void initView() {
        setRight("新增工程");
        // Read once here. If it is null, the title keeps its default, a title tap does nothing,
        // and a refresh finishes at once without a request.
        ownOrg = OrgManager.getInstance().getOrg();
        projectListAdapter = new ProjectListAdapter();
        projectListAdapter.setOnItemClickListener(this);
        recycler.setAdapter(projectListAdapter);
        projectListAdapter.setEmptyView(R.layout.layout_empty_data);
        // The layout calls back onRefresh and onLoadMore, which send the presenter requests.
        refresh.setOnRefreshLoadMoreListener(this);
        if (ownOrg != null) {
            setTitle(ownOrg.getName());
        }
    }

    @Override
    public void initData() {
        // initData and onResume share this guard. Whichever runs first while isRefresh is true
        // shows loading and starts a refresh, then clears the flag so the other does not start a
        // second one.
        if (isRefresh) {
            showLoading();
            refresh.autoRefresh();
            isRefresh = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also picks up isRefresh when an event with code 2 sets it again, so the list reloads
        // when the user comes back to this screen.
        if (isRefresh) {
            showLoading();
            refresh.autoRefresh();
            isRefresh = false;
        }
    }

    @Override
    protected int titleBarType() {
        return 2;
    }

    @OnClick({R.id.tvTitle, R.id.tvRight})
    public void onClick(View view) {
        if (view.getId() == R.id.tvTitle) {
            if (ownOrg == null) return;
            // Asks for the organizations under the user's own organization, not under subOrg; the
            // answer arrives through filterOrgsBack.
            presenter.getOrganizations(ownOrg.getId());
        } else if (view.getId() == R.id.tvRight) {
            Intent intent = new Intent(this, ProjectNewActivity.class);
            // The new-project screen always gets ownOrg, even while a sub-organization's projects
            // are shown.
            intent.putExtra("org", ownOrg);
            startActivity(intent);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Code 1 reloads the first page at once; code 2 only marks the list stale, so onResume
        // reloads it later.
        if (event.getCode() == 1) {
            refresh.autoRefresh();
        }
        if (event.getCode() == 2) {
            isRefresh = true;
        }
    }

    @Override
    public void filterOrgsBack(List<FilterOrg> filterOrgs) {
        // A null list means the request failed and an empty list means there are no
        // sub-organizations; both cases only show a toast and open no dialog.
        if (filterOrgs != null) {
            if (filterOrgs.size() > 0) {
                this.filterOrgs = filterOrgs;
                // The list may have changed since the last pick, so pos is found again by the
                // chosen sub-organization's id (the first entry if it is gone or none was chosen).
                pos = 0;
                for (int i = 0; subOrg != null && i < filterOrgs.size(); i++) {
                    if (filterOrgs.get(i).getId() == subOrg.getId()) pos = i;
                }
                dialogSelectFilterOrg();
            } else {
                showToast("没有下级组织");
            }
        } else {
            showToast("获取筛选列表失败，请稍后重试");
        }
    }

    @Override
    public void projectsDate(ProjectBean bean) {
        if (bean != null) {
            List<Project> projects = bean.getResult().getProjects();
            if (projects != null) {
                // Page 1 comes from onRefresh, so it replaces the list; later pages come from
                // onLoadMore and are appended.
                if (mIndex == 1) {
                    projectListAdapter.setNewInstance(projects);
                    refresh.finishRefresh(true);
                    // A page shorter than 10 is taken as the last one. For example, 7 items mark
                    // no more data, while 10 items leave load-more open.
                    if (projects.size() < 10) {
                        refresh.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    projectListAdapter.addData(projects);
                    if (projects.size() < 10) {
                        refresh.finishLoadMoreWithNoMoreData();
                    } else {
                        refresh.finishLoadMore();
                    }
                }
            } else {
                // It is unknown whether a refresh or a load-more is pending, so both are finished
                // as failed, and a failed page is asked for again by the next load-more.
                if (mIndex > 1) mIndex--;
                refresh.finishRefresh(false);
                refresh.finishLoadMore(false);
            }
        } else {
            if (mIndex > 1) mIndex--;
            refresh.finishRefresh(false);
            refresh.finishLoadMore(false);
        }
        // Hides the loading indicator whatever the outcome.
        dismissLoading();
    }

    /**
     * 筛选组织
     */
    private void dialogSelectFilterOrg() {
        // Bottom dialog listing filterOrgs. Closing it by tapping outside, pressing Back or
        // tapping ivClose leaves the selection unchanged.
        AnyLayer.dialog(this)
                .contentView(R.layout.dialog_select_recycler)
                .gravity(Gravity.BOTTOM)
                .backgroundColorRes(R.color.colorAnyLayer)
                .cancelableOnTouchOutside(true)
                .cancelableOnKeyBack(true)
                .bindData(new Layer.DataBinder() {
                    @Override
                    public void bindData(Layer layer) {
                        ((TextView) layer.getView(R.id.tvTitle)).setText("下级列表");
                        RecyclerView recycler = layer.getView(R.id.recycler);
                        // The current pick is marked before the adapter is built, so the adapter
                        // shows it as selected.
                        filterOrgs.get(pos).setSelected(true);
                        selectFilterOrgAdapter = new SelectFilterOrgAdapter(filterOrgs);
                        selectFilterOrgAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Tapping the entry already selected keeps the dialog open and
                                // sends no request.
                                if (pos == position) {
                                    return;
                                }
                                filterOrgs.get(pos).setSelected(false);
                                filterOrgs.get(position).setSelected(true);
                                pos = position;
                                selectFilterOrgAdapter.notifyDataSetChanged();
                                tvTitle.setText(filterOrgs.get(pos).getName());
                                // From here on onRefresh and onLoadMore query subOrg, and the
                                // autoRefresh below reloads page 1 for it.
                                subOrg = filterOrgs.get(pos);
                                layer.dismiss();
                                refresh.autoRefresh();
                            }
                        });
                        recycler.setAdapter(selectFilterOrgAdapter);
                    }
                })
                .onClickToDismiss(R.id.ivClose)
                .show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // ProjectDetailActivity reads this project back from ProjectManager in its initView, so it
        // is stored before that activity starts.
        ProjectManager.getInstance().setProject(projectListAdapter.getData().get(position));
        Intent intent = new Intent(this, ProjectDetailActivity.class);
        startActivity(intent);
    }

    /******************* SmartRefreshLayout ************************/
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is advanced before the request is sent, and stepped back by projectsDate
        // if the page fails. If neither organization is set, no request is made.
        mIndex++;
        // subOrg takes precedence over ownOrg, the same order as in onRefresh.
        if (subOrg != null) {
            presenter.getProjects(subOrg.getId(), mIndex);
        } else if (ownOrg != null) {
            presenter.getProjects(ownOrg.getId(), mIndex);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Setting the page back to 1 makes projectsDate replace the list rather than append to it.
        mIndex = 1;
        if (subOrg != null) {
            presenter.getProjects(subOrg.getId(), mIndex);
        } else if (ownOrg != null) {
            presenter.getProjects(ownOrg.getId(), mIndex);
        } else {
            // No organization: nothing is asked for, so the loading shown by initData ends here.
            refresh.finishRefresh(false);
            dismissLoading();
        }
    }
}
