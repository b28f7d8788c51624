/*
 * Manages the members of one organization whose id arrives in the "orgId" extra. Pull to refresh,
 * and autoRefresh after each successful change, call getMembersByOrgId, whose answer fills
 * MembersAdapter in membersBack. initData asks for the current user's role in the organization;
 * orgRoleBack stores it and builds the role choices the role dialog shows. Edit, add, delete and
 * role change each open an AnyLayer dialog kept in a field, show loading and call the presenter;
 * the matching callback dismisses that dialog on success, shows a toast, reloads the list and
 * hides loading.
 */
package com.pelbezo.tunnel.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.adpater.DictionaryAdapter;
import com.pelbezo.tunnel.adpater.MembersAdapter;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.presenter.TeamManagePresenter;
import com.pelbezo.tunnel.proj.Dictionary;
import com.pelbezo.tunnel.proj.Member;
import com.pelbezo.tunnel.proj.MembersAddReqBean;
import com.pelbezo.tunnel.proj.MembersDeleteReqBean;
import com.pelbezo.tunnel.utils.Utils;
import com.pelbezo.tunnel.view.ITeamManageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.Layer;

public class TeamManageActivity extends BaseActivity<TeamManagePresenter>
        implements ITeamManageView, OnRefreshListener, OnItemChildClickListener {


    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tvRight)
    TextView tvRight;

    /**
     * Each dialog is kept so its result callback can dismiss it; the field is set when the dialog
     * opens, before any request it sends.
     */
    private DialogLayer dialogRole;
    private DialogLayer dialogAdd;
    private DialogLayer dialogEdit;
    private DialogLayer dialogDelete;


    private MembersAdapter membersAdapter;
    /**
     * Read from the "type" extra: 1 or 2 picks the role list built in orgRoleBack, any other value
     * leaves that list empty.
     */
    private int type;
    private long orgId;
    /**
     * Current user's role in the organization; it stays 0 until orgRoleBack runs, and 0 passes
     * every role 4 check below.
     */
    private int role;
    /**
     * Shared with each role dialog's adapter, so selected flags set there stay on these Dictionary
     * objects between dialogs.
     */
    private List<Dictionary> roles = new ArrayList<>();

    @Override
    protected int titleBarType() {
        return 2;
    }

    @Override
    protected TeamManagePresenter createPresenter() {
        return new TeamManagePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_project_members;
    }

    @Override
    public void initView() {
        setTitle("人员管理");
        setRight("添加人员");
        // Missing extras give orgId 0 and type 0.
        orgId = getIntent().getLongExtra("orgId", 0);
        type = getIntent().getIntExtra("type", 0);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMemberAdd();
            }
        });
        membersAdapter = new MembersAdapter();
        membersAdapter.addChildClickViewIds(R.id.tvEdit, R.id.tvRoleManage, R.id.tvDelete);
        membersAdapter.setOnItemChildClickListener(this);
        recycler.setAdapter(membersAdapter);
        refresh.setOnRefreshListener(this);
        // autoRefresh triggers onRefresh, so the first member load runs through the same path as a
        // pull.
        refresh.autoRefresh();
    }

    @Override
    public void initData() {
        presenter.getRoleByOrg(orgId);
    }

    @Override
    public void membersBack(List<Member> data) {
        // A null list marks a failed load and ends the refresh as failed; any list, even an empty
        // one, replaces the adapter data.
        if (data != null) {
            refresh.finishRefresh(true);
            membersAdapter.setNewInstance(data);
        } else {
            refresh.finishRefresh(false);
        }

    }

    @Override
    public void memberEditBack(boolean success) {
        if (success) {
            dialogEdit.dismiss();
            showToast("编辑成功");
            // Reloading shows the values the server saved rather than only the in-place edit.
            refresh.autoRefresh();
        } else {
            showToast("编辑失败");
            // The adapter's member already holds the refused values, so the saved ones are reloaded.
            refresh.autoRefresh();
        }
        dismissLoading();
    }

    @Override
    public void membersAddBack(boolean success) {
        if (success) {
            dialogAdd.dismiss();
            showToast("添加成功");
            refresh.autoRefresh();

        } else {
            // On failure the add dialog stays open with its input, so the user can send again.
            showToast("添加失败");
        }
        dismissLoading();
    }

    @Override
    public void membersDeleteBack(boolean success) {
        if (success) {
            dialogDelete.dismiss();
            showToast("删除成功");
            refresh.autoRefresh();
        } else {
            showToast("删除失败");
        }
        dismissLoading();
    }

    @Override
    public void memberRoleBack(boolean success) {
        if (success) {
            dialogRole.dismiss();
            showToast("修改权限成功");
            refresh.autoRefresh();
        } else {
            showToast("修改权限失败");
        }
        dismissLoading();
    }

    @Override
    public void orgRoleBack(int roleInt) {
        // Type 1 adds role ids 1 to 3 for anyone. Type 2 depends on the user's own role: role 1
        // adds ids 1 to 4, role 4 adds ids 2 to 4, any other role adds nothing. Example: type 2
        // with roleInt 4 gives the ids 2, 3, 4. Entries are appended to roles.
        role = roleInt;
        if (type == 1) {
            Dictionary dictionary1 = new Dictionary(1, "管理员", false);
            Dictionary dictionary2 = new Dictionary(2, "普通成员", false);
            Dictionary dictionary3 = new Dictionary(3, "访客", false);
            roles.add(dictionary1);
            roles.add(dictionary2);
            roles.add(dictionary3);
        } else if (type == 2) {
            if (roleInt == 1) {//管理员
                Dictionary dictionary1 = new Dictionary(1, "管理员", false);
                Dictionary dictionary2 = new Dictionary(2, "普通成员", false);
                Dictionary dictionary3 = new Dictionary(3, "访客", false);
                Dictionary dictionary4 = new Dictionary(4, "负责人", false);
                roles.add(dictionary1);
                roles.add(dictionary2);
                roles.add(dictionary3);
                roles.add(dictionary4);
            } else if (roleInt == 4) {//负责人
                Dictionary dictionary2 = new Dictionary(2, "普通成员", false);
                Dictionary dictionary3 = new Dictionary(3, "访客", false);
                Dictionary dictionary4 = new Dictionary(4, "负责人", false);
                roles.add(dictionary2);
                roles.add(dictionary3);
                roles.add(dictionary4);
            }
        }

    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.getMembersByOrgId(orgId);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // position indexes the adapter's current data, so this is the member of the tapped row.
        Member member = membersAdapter.getData().get(position);
        int memberRole = member.getRole();
        switch (view.getId()) {
            case R.id.tvEdit:
                // A role 4 user may not edit a role 1 member; every other pair is allowed,
                // including editing oneself.
                if (role == 4 && memberRole == 1) {
                    showToast("无法编辑比您权限高的人员信息");
                    return;
                }
                dialogMemberEdit(member);
                break;
            case R.id.tvRoleManage:
                // Compares the row's member id with the signed-in user's id from UserManager.
                if (membersAdapter.getData().get(position).getId()==UserManager.getInstance().getUser().getUserId()){
                    showToast("不能管理自己的权限");
                    return;
                }
                if (role == 4 && memberRole == 1) {
                    showToast("无法管理比您权限高的人员权限");
                    return;
                }
                roleSelectDialog(member);
                break;
            case R.id.tvDelete:
                if (membersAdapter.getData().get(position).getId()==UserManager.getInstance().getUser().getUserId()){
                    showToast("不能删除自己");
                    return;
                }
                if (role == 4 && memberRole == 1) {
                    showToast("无法删除比您权限高的人员");
                    return;
                }
                dialogMembersDelete(member);
                break;
            default:
                break;
        }
    }


    /**
     * Opens a bottom sheet listing roles; picking one sends updateMemberRole unless it equals the
     * member's current role, and memberRoleBack closes the sheet on success.
     */
    private void roleSelectDialog(Member member) {
        dialogRole = AnyLayer.dialog(this)
                .contentView(R.layout.dialog_select_recycler)
                .gravity(Gravity.BOTTOM)
                .backgroundColorRes(R.color.colorAnyLayer);
        dialogRole.bindData(new Layer.DataBinder() {
            @Override
            public void bindData(@NonNull Layer layer) {
                TextView tvTitle = layer.getView(R.id.tvTitle);
                tvTitle.setText("权限列表");
                RecyclerView recyclerView = layer.getView(R.id.recycler);
                DictionaryAdapter dictionaryAdapter = new DictionaryAdapter(roles);
                dictionaryAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        // rolePos keeps the last pick across openings, so the old flag is cleared
                        // before the tapped row is marked. Example: rolePos 0, tap row 2, roles[0]
                        // becomes false, roles[2] true and rolePos 2.
                        roles.get(rolePos).setSelected(false);
                        roles.get(position).setSelected(true);
                        rolePos = position;
                        dictionaryAdapter.notifyDataSetChanged();
                        int id = roles.get(rolePos).getId();
                        // Picking the role the member already has closes the sheet without a
                        // request.
                        if (id == member.getRole()) {
                            layer.dismiss();
                            return;
                        }
                        showLoading();
                        presenter.updateMemberRole(member.getId(), orgId, id);

                    }
                });
                recyclerView.setAdapter(dictionaryAdapter);
            }
        })
                .onClickToDismiss(R.id.ivClose)
                .show();
    }

    /**
     * Index into roles of the last picked entry; starts at 0 and keeps its value between dialogs.
     */
    private int rolePos;

    private void dialogMembersDelete(Member member) {

        dialogDelete = AnyLayer.dialog(this)
                .contentView(R.layout.dialog_alert);
        dialogDelete.backgroundColorRes(R.color.colorAnyLayer)
                .bindData(layer -> {
                    TextView tv1 = layer.getView(R.id.tv1);
                    tv1.setText("确定删除此人吗？");

                })
                .onClick((layer, view) -> {
                    // Only R.id.sure is registered with this listener, so the default branch is
                    // not reached.
                    switch (view.getId()) {
                        case R.id.sure:
                            // The delete request takes a list of user ids; here it holds this one
                            // member.
                            MembersDeleteReqBean bean = new MembersDeleteReqBean();
                            bean.setOrganizationId(orgId);
                            List<Long> userIds = new ArrayList<>();
                            userIds.add(member.getId());
                            bean.setUserIds(userIds);
                            showLoading();
                            presenter.deleteMembers(bean);
                            break;
                        default:
                            break;
                    }

                }, R.id.sure)
                .onClickToDismiss(R.id.cancel)
                .show();
    }


    private void dialogMemberEdit(Member member) {
        dialogEdit = AnyLayer.dialog(this)
                .contentView(R.layout.dialog_member_edit);
        dialogEdit.backgroundColorRes(R.color.colorAnyLayer)
                .bindData(layer -> {
                    EditText etName = layer.getView(R.id.etName);
                    EditText etPhone = layer.getView(R.id.etPhone);
                    etName.setText(member.getUserName());
                    // The fields start with the member's current name and phone.
                    etPhone.setText(member.getPhone());
                })
                .onClick((layer, view) -> {
                    EditText etName = layer.getView(R.id.etName);
                    EditText etPhone = layer.getView(R.id.etPhone);
                    String name = etName.getText().toString();
                    String phone = etPhone.getText().toString();
                    // Checks run in order: empty name, empty phone, then the phone format from
                    // Utils.matchMobile; the first failure shows a toast and sends nothing.
                    if (TextUtils.isEmpty(name)) {
                        showToast("名称不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(phone)) {
                        showToast("手机号码不能为空");
                        return;
                    }
                    if (!(Utils.matchMobile(phone))) {
                        showToast("手机号码格式错误");
                        return;
                    }
                    // The adapter's Member is changed in place before sending. A failed edit
                    // reloads the list, which drops these values.
                    member.setUserName(name);
                    member.setPhone(phone);
                    showLoading();
                    // memberEditBack reloads the list whichever way the edit ends.
                    presenter.editMember(member);

                }, R.id.sure)
                .onClickToDismiss(R.id.cancel)
                .show();
    }

    private void dialogMemberAdd() {
        dialogAdd = AnyLayer.dialog(this)
                .contentView(R.layout.dialog_member_add);
        dialogAdd.gravity(Gravity.BOTTOM)
                .backgroundColorRes(R.color.colorAnyLayer)
                .onClick((layer, view) -> {
                    // One listener serves both btnSure and tvContacts, told apart by view id.
                    if (view.getId() == R.id.btnSure) {
                        EditText etName = layer.getView(R.id.etName);
                        EditText etPhone = layer.getView(R.id.etPhone);
                        String name = etName.getText().toString();
                        String phone = etPhone.getText().toString();
                        // Same three checks, in the same order, as the edit dialog.
                        if (TextUtils.isEmpty(name)) {
                            showToast("名称不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(phone)) {
                            showToast("手机号码不能为空");
                            return;
                        }
                        if (!(Utils.matchMobile(phone))) {
                            showToast("手机号码格式错误");
                            return;
                        }
                        // The add request carries the organization, a role and a list of users;
                        // here it holds one user.
                        MembersAddReqBean bean = new MembersAddReqBean();
                        bean.setOrganizationId(orgId);
                        bean.setRole(3);//默认访客
                        Member member = new Member();
                        member.setUserName(name);
                        member.setPhone(phone);
                        List<Member> users = new ArrayList<>();
                        users.add(member);
                        bean.setUsers(users);
                        showLoading();
                        presenter.addMembers(bean);
                    } else if (view.getId() == R.id.tvContacts) {
                        // Picking from contacts closes this dialog and opens ContactsActivity for
                        // the same organization with request code 1.
                        layer.dismiss();
                        Intent intent = new Intent(TeamManageActivity.this, ContactsActivity.class);
                        intent.putExtra("orgId", orgId);
                        startActivityForResult(intent,1);
                    }

                }, R.id.btnSure, R.id.tvContacts)
                .onClickToDismiss(R.id.ivClose, R.id.btnCancel)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 reloads the list; any other result leaves it as
        // it is.
        if (requestCode==1&&resultCode==1){
            refresh.autoRefresh();
        }
    }
}
