/*
 * Shows one level of an organisation tree and lets the user add, rename or delete entries in it.
 * The Org passed in the "bean" extra picks the level: with none, the top-level list is loaded;
 * otherwise that Org's children are loaded. A pull-to-refresh fires onRefresh, the presenter
 * fetches, and myOrgsBack sorts the result into sections for MyOrgAdapter. Tapping a row opens
 * another MyTeamActivity one level down, or an OrgProActivity for type 4. The edit, delete and new
 * dialogs send their changes through the presenter, whose callbacks close the dialog held in a
 * field and refresh the list.
 */
package com.pelbezo.tunnel.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.adpater.MyOrgAdapter;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.presenter.MyOrgPresenter;
import com.pelbezo.tunnel.proj.Org;
import com.pelbezo.tunnel.proj.OrgSectionEntity;
import com.pelbezo.tunnel.view.IMyOrgView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.Layer;

/**
 * Acts as the presenter's view, the refresh listener and the adapter's row click listener, so all
 * three callback paths land in this one instance.
 */
public class MyTeamActivity extends BaseActivity<MyOrgPresenter> implements IMyOrgView, OnRefreshListener, MyOrgAdapter.OnClickListener {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ivRight)
    ImageView ivRight;

    private MyOrgAdapter myOrgAdapter;
    /**
     * The level being shown; null means the top level. Its role is copied onto every child so that
     * permission checks keep working further down.
     */
    private Org org;
    /**
     * The latest dialog of each kind, kept so the presenter callbacks can dismiss it after a
     * success. Each new open replaces the previous reference.
     */
    private DialogLayer dialogDelete;
    private DialogLayer dialogEdit;
    private DialogLayer dialogNew;

    @Override
    protected MyOrgPresenter createPresenter() {
        return new MyOrgPresenter();
    }

    @Override
    protected int titleBarType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_team;
    }

    @Override
    public void initView() {
        // A missing extra yields null, which switches the whole screen into top-level mode.
        org = (Org) getIntent().getSerializableExtra("bean");

        setTitle(org == null ? "公司架构" : org.getName());
        setRight("");

        refresh.setOnRefreshListener(this);
        myOrgAdapter = new MyOrgAdapter();
        myOrgAdapter.setOnClickListener(this);

        recycler.setAdapter(myOrgAdapter);
        myOrgAdapter.setEmptyView(R.layout.layout_empty_data);
    }

    @Override
    public void initData() {
        // autoRefresh drives the refresh listener, so the first load goes through onRefresh just
        // like a pull. dismissLoading in myOrgsBack closes this loader.
        showLoading();
        refresh.autoRefresh();
    }

    @OnClick({R.id.ivRight})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivRight:
                showTeamManageDialog();
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The top level has no id to query by, so it uses a separate presenter call.
        if (org == null) {
            presenter.getOrgs();
        } else {
            presenter.getOrgsByOrgId(org.getId());
        }
    }

    private void showTeamManageDialog() {
        AnyLayer.popup(ivRight)
                .contentView(R.layout.dialog_team_manage)
                .backgroundColorRes(R.color.colorAnyLayer)
                .bindData(new Layer.DataBinder() {
                    @Override
                    public void bindData(Layer layer) {
                        TextView tvAddCompany = layer.getView(R.id.tvAddCompany);
                        TextView tvAddChildCompany = layer.getView(R.id.tvAddChildCompany);
                        TextView tvAddDep = layer.getView(R.id.tvAddDep);
                        TextView tvAddPro = layer.getView(R.id.tvAddPro);
                        TextView tvPersonManage = layer.getView(R.id.tvPersonManage);
                        // Which actions show depends on the level. At the top level only adding a
                        // company is offered. Type 1 hides adding a company, and type 2 also hides
                        // adding a sub-company. Type 3 leaves only adding a project and staff
                        // management. Any other type hides nothing.
                        if (org == null) {
                            tvAddChildCompany.setVisibility(View.GONE);
                            tvAddDep.setVisibility(View.GONE);
                            tvAddPro.setVisibility(View.GONE);
                            tvPersonManage.setVisibility(View.GONE);
                        } else {
                            switch (org.getType()) {
                                case 1:
                                    tvAddCompany.setVisibility(View.GONE);
                                    break;
                                case 2:
                                    tvAddChildCompany.setVisibility(View.GONE);
                                    tvAddCompany.setVisibility(View.GONE);
                                    break;
                                case 3:
                                    tvAddChildCompany.setVisibility(View.GONE);
                                    tvAddDep.setVisibility(View.GONE);
                                    tvAddCompany.setVisibility(View.GONE);
                                    break;
                            }
                        }

                    }
                })
                .onClick(new Layer.OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View v) {
                        // Each add action passes a type code from 1 to 4 to dialogNew, and that
                        // code becomes the new Org's type.
                        switch (v.getId()) {
                            case R.id.tvAddCompany:
                                dialogNew("新增公司", 1);
                                break;
                            case R.id.tvAddChildCompany:
                                if (org != null) {
                                    // Only role 1 may add below this level. Returning here skips
                                    // layer.dismiss, so the popup stays open after the toast.
                                    if (org.getRole() != 1) {
                                        showToast("您没有新增子公司权限");
                                        return;
                                    }
                                    dialogNew("新增子公司", 2);
                                }
                                break;
                            case R.id.tvAddDep:
                                if (org != null) {
                                    if (org.getRole() != 1) {
                                        showToast("您没有新增部门权限");
                                        return;
                                    }
                                    dialogNew("新增部门", 3);
                                } else {
                                    dialogNew("新增部门", 3);
                                }
                                break;
                            case R.id.tvAddPro:
                                if (org != null) {
                                    if (org.getRole() != 1) {
                                        showToast("您没有新增项目权限");
                                        return;
                                    }
                                    dialogNew("新增项目", 4);
                                } else {
                                    dialogNew("新增项目", 4);
                                }
                                break;
                            case R.id.tvPersonManage:
                                if (org != null) {
                                    int role = org.getRole();
                                    if (role != 1) {
                                        showToast("您没有人事管理权限");
                                        return;
                                    }
                                    // The staff screen gets the org id and the role so it can
                                    // apply the same check; type is fixed at 1 here.
                                    Intent intent = new Intent(MyTeamActivity.this, TeamManageActivity.class);
                                    intent.putExtra("orgId", org.getId());
                                    intent.putExtra("role", role);
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                }
                                break;
                        }
                        // Reached after any action that did not return early, and closes the
                        // popup.
                        layer.dismiss();
                    }
                }, R.id.tvAddCompany, R.id.tvAddChildCompany, R.id.tvAddDep, R.id.tvAddPro, R.id.tvPersonManage)
                .show();
    }

    /**
     * Called by the adapter for taps inside a row. The parameter org is the tapped row and shadows
     * the field, so the current level is reached through this.org.
     */
    @Override
    public void onClick(View view, final Org org) {
        switch (view.getId()) {
            case R.id.tvName:
                // Type 4 entries open the project screen with the current level as parent; all
                // other types open this screen again one level deeper. In both branches the tapped
                // Org first takes the current level's role, as myOrgsBack does, so the next screen
                // checks against the same role.
                if (org.getType() == 4) {
                    Intent intent = new Intent(getContext(), OrgProActivity.class);
                    if (this.org != null) {
                        org.setRole(this.org.getRole());
                    }
                    intent.putExtra("bean", org);
                    intent.putExtra("parent", this.org);
                    getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), MyTeamActivity.class);
                    if (this.org != null) {
                        org.setRole(this.org.getRole());
                    }
                    intent.putExtra("bean", org);
                    getContext().startActivity(intent);
                }
                break;
            case R.id.btnEdit:
                // A fresh dialog is built on every tap, and its reference is kept so editOrgBack
                // can dismiss it on success.
                dialogEdit = AnyLayer.dialog(this);
                dialogEdit.contentView(R.layout.dialog_org_edit)
                        .backgroundColorRes(R.color.colorAnyLayer)
                        .bindData(new Layer.DataBinder() {
                            @Override
                            public void bindData(Layer layer) {
                                TextView title = layer.getView(R.id.title);
                                TextView etName = layer.getView(R.id.etName);
                                etName.setText(org.getName());
                                title.setText("编辑信息");
                            }
                        })
                        .onClick(new Layer.OnClickListener() {
                            @Override
                            public void onClick(Layer layer, View v) {
                                EditText etName = layer.getView(R.id.etName);
                                // An empty name is rejected with a toast and the dialog stays
                                // open. The field is read at click time, not at bind time.
                                if (TextUtils.isEmpty(etName.getText().toString())) {
                                    showToast("名称不能为空");
                                    return;
                                }
                                if (v.getId() == R.id.sure) {
                                    // The tapped Org is changed in place and sent with mode 1.
                                    // editOrgBack closes dialogEdit when the result comes back as
                                    // 1.
                                    org.setName(etName.getText().toString());
                                    org.setOrganizationId(org.getId());
                                    presenter.editOrg(org, 1);
                                }
                            }
                        }, R.id.sure)
                        .onClickToDismiss(R.id.cancel)
                        .show();
                break;
            case R.id.btnDelete:
                // The confirm dialog stays open until deleteOrgsBack reports success, which closes
                // it through this field.
                dialogDelete = AnyLayer.dialog(this);
                dialogDelete.contentView(R.layout.dialog_alert)
                        .backgroundColorRes(R.color.colorAnyLayer)
                        .bindData(new Layer.DataBinder() {
                            @Override
                            public void bindData(Layer layer) {
                                TextView tv1 = layer.getView(R.id.tv1);
                                tv1.setText("您确定删除吗？");
                            }
                        })
                        .onClick(new Layer.OnClickListener() {
                            @Override
                            public void onClick(Layer layer, View v) {
                                if (v.getId() == R.id.sure) {
                                    // deleteOrg takes a list of ids, so the single id is wrapped
                                    // in one.
                                    List<Long> list = new ArrayList<>();
                                    list.add(org.getId());
                                    presenter.deleteOrg(list);
                                }
                            }
                        }, R.id.sure)
                        .onClickToDismiss(R.id.cancel)
                        .show();
                break;
        }
    }

    /**
     * Rebuilds the whole list from one response. Children are bucketed by type and laid out in a
     * fixed order: type 1 rows first with no header, then a header row before each non-empty group
     * of types 2, 3 and 4. Types outside 1 to 4 are dropped. For example, types [3, 1, 4, 3]
     * become the type 1 row, a header, two type 3 rows, a header and the type 4 row, six entries
     * in all. A null response keeps the old rows and ends the refresh as failed.
     */
    @Override
    public void myOrgsBack(List<Org> orgs) {
        if (orgs != null) {
            List<OrgSectionEntity> list = new ArrayList<>();
            List<OrgSectionEntity> companies = new ArrayList<>();
            List<OrgSectionEntity> subCompanies = new ArrayList<>();
            List<OrgSectionEntity> departments = new ArrayList<>();
            List<OrgSectionEntity> projects = new ArrayList<>();
            for (int i = 0; i < orgs.size(); i++) {
                Org childOrg = orgs.get(i);
                // Children take the current level's role; at the top level the role is left as
                // received.
                if (org != null) {
                    childOrg.setRole(org.getRole());
                }
                switch (childOrg.getType()) {
                    case 1:
                        companies.add(new OrgSectionEntity(childOrg));
                        break;
                    case 2:
                        subCompanies.add(new OrgSectionEntity(childOrg));
                        break;
                    case 3:
                        departments.add(new OrgSectionEntity(childOrg));
                        break;
                    case 4:
                        projects.add(new OrgSectionEntity(childOrg));
                        break;
                }
            }
            if (companies.size() > 0) list.addAll(companies);
            if (subCompanies.size() > 0) {
                list.add(new OrgSectionEntity(true, "子公司"));
                list.addAll(subCompanies);
            }
            if (departments.size() > 0) {
                list.add(new OrgSectionEntity(true, "项目部"));
                list.addAll(departments);
            }
            if (projects.size() > 0) {
                list.add(new OrgSectionEntity(true, "项目"));
                list.addAll(projects);
            }
            // setNewInstance replaces the data outright, so no rows from an earlier load remain.
            myOrgAdapter.setNewInstance(list);
            refresh.finishRefresh(true);
        } else {
            refresh.finishRefresh(false);
        }
        // Runs on both paths to close the loader opened in initData.
        dismissLoading();
    }

    /**
     * Result codes: -1 and -2 mean a failed edit and a failed create; each shows a toast and
     * leaves the dialog open for a retry. Results 1 and 2 close dialogEdit or dialogNew and reload
     * the list. Any other value does nothing.
     */
    @Override
    public void editOrgBack(int result) {
        if (result == -1) {
            showToast("编辑失败");
        } else if (result == -2) {
            showToast("新增失败");
        } else if (result == 1) {
            dialogEdit.dismiss();
            refresh.autoRefresh();
        } else if (result == 2) {
            dialogNew.dismiss();
            refresh.autoRefresh();
        }
    }

    @Override
    public void deleteOrgsBack(boolean isSuccess) {
        // On success the list reloads, so the deleted row disappears only when the new list
        // arrives.
        if (isSuccess) {
            dialogDelete.dismiss();
            refresh.autoRefresh();
        } else {
            showToast("删除失败");
        }
    }

    /**
     * Opens a name dialog whose confirm button creates an Org of the given type. The parent id is
     * set only below the top level, so top-level creates carry no parent. The creator is the
     * logged-in user and gets role 1. Mode 2 tells editOrgBack to close dialogNew on success.
     */
    private void dialogNew(final String title, final int type) {
        dialogNew = AnyLayer.dialog(this);
        dialogNew.contentView(R.layout.dialog_org_edit)
                .backgroundColorRes(R.color.colorAnyLayer)
                .bindData(new Layer.DataBinder() {
                    @Override
                    public void bindData(Layer layer) {
                        TextView tvTitle = layer.getView(R.id.title);
                        tvTitle.setText(title);
                    }
                })
                .onClick(new Layer.OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View v) {
                        EditText etName = layer.getView(R.id.etName);
                        if (TextUtils.isEmpty(etName.getText().toString())) {
                            showToast("名称不能为空");
                            return;
                        }
                        if (v.getId() == R.id.sure) {
                            Org newOrg = new Org();
                            newOrg.setType(type);
                            if (org != null) {
                                newOrg.setParentId(org.getId());
                            }
                            newOrg.setUserId(UserManager.getInstance().getUser().getUserId());
                            newOrg.setName(etName.getText().toString());
                            newOrg.setRole(1);
                            presenter.editOrg(newOrg, 2);
                        }
                    }
                }, R.id.sure)
                .onClickToDismiss(R.id.cancel)
                .show();
    }

}
