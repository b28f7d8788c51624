/*
 * Lists the phone's contacts once READ_CONTACTS is granted, lets the user tick people, and submits
 * the ticked ones as members of the organization named in the launch intent. initData asks for the
 * permission. Granting it, at once or later, starts a pull-to-refresh whose handler asks the
 * presenter to load the contacts, and contactsBack ends the refresh and shows the list. Taps
 * toggle a Member's selected flag and keep checkedMembers in step with it, and the add button
 * sends that list through the presenter, whose reply arrives in membersAddBack.
 */
package com.pelbezo.tunnel.activity;

import android.Manifest;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.adpater.ContactsAdapter;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.proj.ContactsPresenter;
import com.pelbezo.tunnel.proj.Member;
import com.pelbezo.tunnel.proj.MembersAddReqBean;
import com.pelbezo.tunnel.view.IContactsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 读取手机通讯录
 */

public class ContactsActivity extends BaseActivity<ContactsPresenter> implements IContactsView, EasyPermissions.PermissionCallbacks, OnRefreshListener, OnItemClickListener {

    private ContactsAdapter contactsAdapter;
    /**
     * Holds the same Member objects the adapter shows, in the order they were tapped; it is
     * emptied whenever a new list is loaded.
     */
    private List<Member> checkedMembers = new ArrayList<>();
    @BindView(R.id.btnAdd)
    Button btnAdd;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Organization the picked contacts are added to, read from the "orgId" intent extra, or 0 if
     * the extra is absent.
     */
    private long orgId;

    @Override
    protected ContactsPresenter createPresenter() {
        return new ContactsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    public void initView() {
        setTitle("手机通讯录");
        orgId = getIntent().getLongExtra("orgId", 0);
        contactsAdapter = new ContactsAdapter();
        recycler.setAdapter(contactsAdapter);
        contactsAdapter.setEmptyView(R.layout.layout_empty_data);
        contactsAdapter.setOnItemClickListener(this);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No request is sent with an empty selection; the loading indicator shown below is
                // hidden again in membersAddBack.
                int size = checkedMembers.size();
                if (size == 0) {
                    showToast("未选择任何人员");
                } else {
                    showLoading();
                    MembersAddReqBean addBean = new MembersAddReqBean();
                    addBean.setOrganizationId(orgId);
                    addBean.setRole(3);
                    addBean.setUsers(checkedMembers);
                    presenter.addMembers(addBean);
                }
            }
        });
        refresh.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        permission();
    }

    @Override
    protected int titleBarType() {
        return 2;
    }

    private void permission() {
        String[] perms = new String[]{Manifest.permission.READ_CONTACTS};
        // If the permission is already held, autoRefresh triggers onRefresh, which loads the
        // contacts; otherwise the dialog's result comes back through onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(this, perms)) {
            refresh.autoRefresh();
        } else {
            EasyPermissions.requestPermissions(this, "请授予权限读取手机通讯录，否则无法获取通讯录", 10001, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result on so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The request code is not checked, because this screen makes a single permission request.
        refresh.autoRefresh();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // After a denial no load runs, so the list keeps showing its empty view.
        showToast("没有读取手机通讯录的权限，功能受限");
    }

    @Override
    public void contactsBack(List<Member> members) {
        // A null list marks a failed load: the refresh finishes as failed, and the current list
        // and selection stay as they were.
        if (members != null) {
            refresh.finishRefresh(true);
            // The new list is unselected, so the picks made on the old one are dropped too.
            checkedMembers.clear();
            contactsAdapter.setNewInstance(members);
        } else {
            refresh.finishRefresh(false);
        }
    }

    @Override
    public void membersAddBack(boolean isSuccess) {
        if (isSuccess) {
            showToast("添加成功");
            // Result code 1 tells the launching screen that members were added before this screen
            // closes.
            setResult(1);
            finish();
        } else {
            showToast("添加失败");
        }
        // Runs on both outcomes so the indicator started by the add button is always cleared.
        dismissLoading();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.getAllContacts(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<Member> data = contactsAdapter.getData();
        // Toggles the tapped contact. For example, tapping row 2 twice first selects it and adds
        // it to checkedMembers, then unselects it and removes it again; notifyItemChanged redraws
        // only that row.
        Member bean = data.get(position);
        boolean selected = bean.isSelected();
        if (selected) {
            bean.setSelected(false);
            checkedMembers.remove(bean);
        } else {
            bean.setSelected(true);
            checkedMembers.add(bean);
        }
        contactsAdapter.notifyItemChanged(position);
    }
}
