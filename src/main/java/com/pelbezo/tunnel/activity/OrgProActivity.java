/*
 * Shows one project organisation: its project summary and a refreshable member list, and lets a
 * viewer with a high enough organisation role add, edit or delete members or change their roles.
 * initView reads the Org from the intent, asks the presenter for the organisation's projects and
 * sets up the member list. initData builds the list of roles the viewer may assign from the
 * viewer's own role, then starts a refresh. Each refresh asks the presenter for the members, and
 * each member action opens a dialog that calls the presenter. The matching callback closes that
 * dialog on success and refreshes again, so the dialog fields, the role list and rolePos are
 * shared between the dialogs and their callbacks.
 */
package com.pelbezo.tunnel.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.adpater.DictionaryAdapter;
import com.pelbezo.tunnel.adpater.MembersAdapter;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.manager.OrgManager;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.presenter.OrgProPresenter;
import com.pelbezo.tunnel.proj.Dictionary;
import com.pelbezo.tunnel.proj.FilterOrg;
import com.pelbezo.tunnel.proj.Member;
import com.pelbezo.tunnel.proj.MembersAddReqBean;
import com.pelbezo.tunnel.proj.MembersDeleteReqBean;
import com.pelbezo.tunnel.proj.MyProject;
import com.pelbezo.tunnel.proj.Org;
import com.pelbezo.tunnel.utils.DateUtils;
import com.pelbezo.tunnel.utils.Utils;
import com.pelbezo.tunnel.view.IOrgProView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.Layer;

/**
 * Implements IOrgProView so the presenter can hand results back through the ...Back methods, and
 * acts as its own refresh listener and row child-click listener.
 */
public class OrgProActivity extends BaseActivity<OrgProPresenter> implements IOrgProView,
        OnRefreshListener, OnItemChildClickListener {
    @BindView(R.id.layoutPro)
    LinearLayout layoutPro;
    @BindView(R.id.layoutProEmpty)
    LinearLayout layoutProEmpty;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvChargeMen)
    TextView tvChargeMen;
    /**
     * Organisation passed in under the "bean" extra; its id keys every presenter request, and its
     * role gates the member actions.
     */
    private Org org;
    /**
     * Roles the viewer may assign, filled in initData; the selected flag of each entry stays set
     * between role dialogs.
     */
    private List<Dictionary> roles = new ArrayList<>();
    private MembersAdapter membersAdapter;
    /**
     * Index into roles of the last role tapped in the role dialog; it starts at 0 and is not reset
     * when a new dialog opens.
     */
    private int rolePos;
    /**
     * Each dialog field holds the most recently opened dialog of its kind, so the matching
     * callback can dismiss it after a successful request.
     */
    private DialogLayer dialogEdit;
    private DialogLayer dialogRole;
    private DialogLayer dialogAdd;
    private DialogLayer dialogDelete;
    /**
     * The viewer's own role in this organisation, copied from org in initData and read by the add,
     * edit, delete and role checks.
     */
    private int role;

    @Override
    protected OrgProPresenter createPresenter() {
        return new OrgProPresenter();
    }

    @Override
    public void initView() {
        // Requires a Serializable Org under "bean"; every later step dereferences org.
        org = (Org) getIntent().getSerializableExtra("bean");
        setTitle(org.getName());
        // Shows the organisation name until orgProBack replaces it with the first project's name.
        tvName.setText(org.getName());
        // The project summary is fetched once here, not on each pull-to-refresh; the result
        // arrives in orgProBack.
        presenter.getProByOrgId(org.getId());

        membersAdapter = new MembersAdapter();
        // Only these three row views report clicks to onItemChildClick.
        membersAdapter.addChildClickViewIds(R.id.tvEdit, R.id.tvRoleManage, R.id.tvDelete);
        membersAdapter.setOnItemChildClickListener(this);
        recycler.setAdapter(membersAdapter);

        // Pulling down calls onRefresh, which reloads only the members.
        refresh.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        // Read here rather than in initView; org must already be set.
        role = org.getRole();
        //组织角色，1：管理员，2：普通会员，3：游客，4：负责人
        if (role == 1) {
            Dictionary dictionary1 = new Dictionary(1, "管理员", false);
            Dictionary dictionary2 = new Dictionary(2, "普通成员", false);
            Dictionary dictionary3 = new Dictionary(3, "访客", false);
            Dictionary dictionary4 = new Dictionary(4, "负责人", false);
            roles.add(dictionary1);
            roles.add(dictionary2);
            roles.add(dictionary3);
            roles.add(dictionary4);
        } else if (role == 4) {
            Dictionary dictionary2 = new Dictionary(2, "普通成员", false);
            Dictionary dictionary3 = new Dictionary(3, "访客", false);
            Dictionary dictionary4 = new Dictionary(4, "负责人", false);
            roles.add(dictionary2);
            roles.add(dictionary3);
            roles.add(dictionary4);
        }


        // autoRefresh fires onRefresh, so the first member load takes the same path as a manual
        // pull.
        refresh.autoRefresh();
    }

    @OnClick({R.id.btnNewPro, R.id.tvAddPerson})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNewPro:
                Intent intent = new Intent(this, ProjectNewActivity.class);
                // The new project belongs to the organisation that holds this project organisation.
                // At the top of the structure none is open, and the main screen's company is handed on.
                Org parent = (Org) getIntent().getSerializableExtra("parent");
                // When a parent is present it is copied into a fresh FilterOrg, so the object
                // OrgManager holds is not changed.
                FilterOrg filterOrg = OrgManager.getInstance().getOrg();
                if (parent != null) {
                    filterOrg = new FilterOrg();
                    filterOrg.setId(parent.getId());
                    filterOrg.setName(parent.getName());
                }
                intent.putExtra("org", filterOrg);
                startActivity(intent);
                break;
            case R.id.tvAddPerson:
                // Only roles 1 and 4 may add people; any other role gets a toast.
                if (role == 1 || role == 4) {
                    dialogMemberAdd();
                } else {
                    showToast("您没有添加人员的权限");
                }
                break;
        }
    }

    @Override
    public void orgProBack(List<MyProject> result) {
        // Only the first project in the list is shown; a null or empty list shows the empty layout
        // instead.
        if (result != null) {
            if (result.size() > 0) {
                MyProject myProject = result.get(0);
                layoutPro.setVisibility(View.VISIBLE);
                tvName.setText(myProject.getProjectName());
                // A blank address shows a placeholder text.
                tvAddress.setText(TextUtils.isEmpty(myProject.getAddress()) ? "暂无" : myProject.getAddress());
                tvDate.setText(DateUtils.convertToString(myProject.getStartTime(), "yyyy.MM.dd"));
                tvChargeMen.setText(myProject.getChargeManName());
            } else {
                layoutProEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            layoutProEmpty.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The four action callbacks share one pattern: on success they close the dialog that sent the
     * request and reload the members; on failure the dialog stays open with its input for another
     * try. Loading is dismissed in both cases.
     */
    @Override
    public void memberEditBack(boolean result) {
        if (result) {
            // dialogMemberEdit sets dialogEdit before it sends the request, so the field is
            // non-null here.
            dialogEdit.dismiss();
            showToast("编辑成功");
            refresh.autoRefresh();
        } else {
            showToast("编辑失败");
        }
        dismissLoading();
    }

    @Override
    public void membersAddBack(boolean result) {
        if (result) {
            dialogAdd.dismiss();
            showToast("添加成功");
            refresh.autoRefresh();
        } else {
            showToast("添加失败");
        }
        dismissLoading();
    }

    @Override
    public void membersDeleteBack(boolean result) {
        if (result) {
            dialogDelete.dismiss();
            showToast("删除成功");
            refresh.autoRefresh();
        } else {
            showToast("删除失败");
        }
        dismissLoading();
    }

    @Override
    public void memberRoleBack(boolean result) {
        if (result) {
            dialogRole.dismiss();
            showToast("修改权限成功");
            refresh.autoRefresh();
        } else {
            showToast("修改权限失败");
        }
        dismissLoading();
    }

    @Override
    public void membersBack(List<Member> result) {
        // A null list counts as a failed load: the refresh ends unsuccessfully and the current
        // rows stay. A non-null list, even an empty one, replaces all rows.
        if (result != null) {
            refresh.finishRefresh(true);
            membersAdapter.setNewInstance(result);
        } else {
            refresh.finishRefresh(false);
        }
        dismissLoading();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The loading indicator started here is closed in membersBack.
        showLoading();
        presenter.getMembersByOrgId(org.getId());
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // position indexes the adapter's current data, so member is the tapped row.
        Member member = membersAdapter.getData().get(position);
        int memberRole = member.getRole();
        switch (view.getId()) {
            case R.id.tvRoleManage:
                //组织角色，1：管理员，2：普通会员，3：游客，4：负责人
                if (role == 2 || role == 3) {
                    showToast("您没有权限管理权限");
                    return;
                }
                Member memberBean = membersAdapter.getData().get(position);
                // The member's id is compared with the logged-in user's userId, so member ids are
                // user ids here, matching the userIds list the delete request sends.
                if (memberBean.getId() == UserManager.getInstance().getUser().getUserId()) {
                    showToast("不能管理自己的权限");
                    return;
                }
                if (role == 4 && memberRole == 1) {
                    showToast("无法管理比您权限高的人员权限");
                    return;
                }
                roleSelectDialog(member);
                break;
            case R.id.tvEdit:
                //组织角色，1：管理员，2：普通会员，3：游客，4：负责人
                if (role == 2 || role == 3) {
                    showToast("您没有权限编辑信息");
                    return;
                }
                if (role == 4 && memberRole == 1) {
                    showToast("无法编辑比您权限高的人员信息");
                    return;
                }
                dialogMemberEdit(member);
                break;
            case R.id.tvDelete:
                //组织角色，1：管理员，2：普通会员，3：游客，4：负责人
                if (role == 2 || role == 3) {
                    showToast("您没有权限删除人员");
                    return;
                }
                if (membersAdapter.getData().get(position).getId() == UserManager.getInstance().getUser().getUserId()) {
                    showToast("不能删除自己");
                    return;
                }
                if (role == 4 && memberRole == 1) {
                    showToast("无法删除比您权限高的人员");
                    return;
                }
                dialogMembersDelete(member);
                break;
        }
    }

    /**
     * Opens a bottom sheet of roles. Picking the member's current role just closes it; picking
     * another sends updateMemberRole and leaves the sheet open until memberRoleBack closes it on
     * success.
     */
    private void roleSelectDialog(Member member) {
        dialogRole = AnyLayer.dialog(this).contentView(R.layout.dialog_select_recycler).
                gravity(Gravity.BOTTOM).backgroundColorRes(R.color.colorAnyLayer);
        dialogRole.bindData(new Layer.DataBinder() {
            @Override
            public void bindData(@NonNull Layer layer) {
                TextView tvTitle = layer.getView(R.id.tvTitle);
                tvTitle.setText("权限列表");
                RecyclerView recycler = layer.getView(R.id.recycler);
                DictionaryAdapter rolesAdapter = new DictionaryAdapter(roles);
                rolesAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        // The previous pick is cleared through rolePos before the tapped entry is
                        // marked, so one entry at most is selected. Because rolePos and the flags
                        // outlive the dialog, the last pick still shows as selected next time; for
                        // example, tapping entry 2 after entry 0 clears 0, sets 2 and stores 2.
                        roles.get(rolePos).setSelected(false);
                        roles.get(position).setSelected(true);
                        rolePos = position;
                        rolesAdapter.notifyDataSetChanged();
                        int id = roles.get(rolePos).getId();
                        // Compares role ids, not list positions: for a role-4 viewer, position 0
                        // holds role 2.
                        if (id == member.getRole()) {
                            layer.dismiss();
                        } else {
                            showLoading();
                            presenter.updateMemberRole(member.getId(), org.getId(), id);
                        }
                    }
                });
                recycler.setAdapter(rolesAdapter);
            }
        }).onClickToDismiss(R.id.ivClose).show();

    }

    /**
     * Confirmation dialog. The sure button sends the request, and the dialog stays open until
     * membersDeleteBack closes it on success; cancel just closes it.
     */
    private void dialogMembersDelete(Member member) {
        dialogDelete = AnyLayer.dialog(this).contentView(R.layout.dialog_alert);
        dialogDelete.backgroundColorRes(R.color.colorAnyLayer)
                .bindData(new Layer.DataBinder() {
                    @Override
                    public void bindData(@NonNull Layer layer) {
                        TextView tvContent = layer.getView(R.id.tv1);
                        tvContent.setText("确定删除此人吗？");
                    }
                })
                .onClick(new Layer.OnClickListener() {
                    @Override
                    public void onClick(@NonNull Layer layer, @NonNull View v) {
                        // Only R.id.sure is registered below, so it is the only id this switch
                        // receives.
                        switch (v.getId()) {
                            case R.id.sure:
                                MembersDeleteReqBean bean = new MembersDeleteReqBean();
                                bean.setOrganizationId(org.getId());
                                List<Long> userIds = new ArrayList<>();
                                // The request takes a list of ids; this sends the one member's.
                                userIds.add(member.getId());
                                bean.setUserIds(userIds);
                                showLoading();
                                presenter.deleteMembers(bean);
                                break;
                        }
                    }
                }, R.id.sure)
                .onClickToDismiss(R.id.cancel)
                .show();
    }

    /**
     * Edit dialog prefilled with the member's current name and phone.
     */
    private void dialogMemberEdit(Member member) {
        dialogEdit = AnyLayer.dialog(this).contentView(R.layout.dialog_member_edit);
        dialogEdit.backgroundColorRes(R.color.colorAnyLayer)
                .bindData(new Layer.DataBinder() {
                    @Override
                    public void bindData(@NonNull Layer layer) {
                        EditText name = layer.getView(R.id.etName);
                        EditText phone = layer.getView(R.id.etPhone);
                        name.setText(member.getUserName());
                        phone.setText(member.getPhone());

                    }
                })
                .onClick(new Layer.OnClickListener() {
                    @Override
                    public void onClick(@NonNull Layer layer, @NonNull View v) {
                        switch (v.getId()) {
                            case R.id.sure:
                                EditText name = layer.getView(R.id.etName);
                                EditText phone = layer.getView(R.id.etPhone);
                                String nameStr = name.getText().toString();
                                String phoneStr = phone.getText().toString();
                                // Validation stops at the first failure: an empty name, then an
                                // empty phone, then a phone that Utils.matchMobile rejects. The
                                // dialog stays open after each toast.
                                if (TextUtils.isEmpty(nameStr)) {
                                    showToast("名称不能为空");
                                    return;
                                }
                                if (TextUtils.isEmpty(phoneStr)) {
                                    showToast("手机号码不能为空");
                                    return;
                                }
                                if (!Utils.matchMobile(phoneStr)) {
                                    showToast("手机号码格式错误");
                                    return;
                                }
                                // The new values are written into the list's own Member object,
                                // and that same object is what editMember sends.
                                member.setUserName(nameStr);
                                member.setPhone(phoneStr);
                                showLoading();
                                presenter.editMember(member);
                                break;
                        }
                    }
                }, R.id.sure)
                .onClickToDismiss(R.id.cancel)
                .show();
    }

    /**
     * Bottom-sheet add form with two paths: type a name and phone to add one person, or open the
     * contacts screen.
     */
    private void dialogMemberAdd() {
        dialogAdd = AnyLayer.dialog(this);
        dialogAdd.contentView(R.layout.dialog_member_add)
                .gravity(Gravity.BOTTOM)
                .backgroundColorRes(R.color.colorAnyLayer)
                .onClick(new Layer.OnClickListener() {
                         @Override
                         public void onClick(@NonNull Layer layer, @NonNull View v) {
                             switch (v.getId()) {
                                 case R.id.btnSure:
                                     EditText name = layer.getView(R.id.etName);
                                     EditText phone = layer.getView(R.id.etPhone);
                                     String nameStr = name.getText().toString();
                                     String phoneStr = phone.getText().toString();
                                     if (TextUtils.isEmpty(nameStr)) {
                                         showToast("名称不能为空");
                                         return;
                                     }
                                     if (TextUtils.isEmpty(phoneStr)) {
                                         showToast("手机号码不能为空");
                                         return;
                                     }
                                     if (!Utils.matchMobile(phoneStr)) {
                                         showToast("手机号码格式错误");
                                         return;
                                     }

                                     // A typed-in person is always added with role 3, wrapped in a
                                     // one-element users list.
                                     MembersAddReqBean bean = new MembersAddReqBean();
                                     bean.setOrganizationId(org.getId());
                                     bean.setRole(3);
                                     Member member = new Member();
                                     member.setUserName(nameStr);
                                     member.setPhone(phoneStr);
                                     List<Member> users = new ArrayList<>();
                                     users.add(member);
                                     bean.setUsers(users);
                                     showLoading();
                                     presenter.addMembers(bean);
                                     break;
                                 case R.id.tvContacts:
                                     // This dialog closes before the contacts screen opens;
                                     // request code 1 marks the result for onActivityResult.
                                     layer.dismiss();
                                     Intent intent = new Intent(OrgProActivity.this, ContactsActivity.class);
                                     intent.putExtra("orgId", org.getId());
                                     startActivityForResult(intent, 1);
                                     break;
                             }
                         }
                     },
                        R.id.btnSure, R.id.tvContacts)
                .onClickToDismiss(R.id.ivClose, R.id.btnCancel)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request 1 with result code 1, which is not Activity.RESULT_OK (-1).
        if (requestCode == 1 && resultCode == 1) {
            refresh.autoRefresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_org_pro;
    }

    @Override
    protected int titleBarType() {
        return 2;
    }
}
