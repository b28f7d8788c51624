/*
 * Shows a list of users, fetched through the presenter, for choosing project members or leaders,
 * and returns a user list to the caller. initView reads the passed list and a mode from the
 * intent, sets the title from the mode and starts a refresh. onRefresh asks the presenter for
 * users, and allUsersBack stops the refresh and fills the adapter. Pressing the confirm button
 * finishes with the mode as the result code and the users list as the "data" extra.
 */
package com.pelbezo.tunnel.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.adpater.SelectPersonCheckAdapter;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.presenter.ProjectMemberEditPresenter;
import com.pelbezo.tunnel.proj.User;
import com.pelbezo.tunnel.view.IProjectMemberEditView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ProjectPersonEditActivity extends BaseActivity<ProjectMemberEditPresenter> implements OnRefreshListener, IProjectMemberEditView {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Holds the mode passed by the caller under "type": 1 or 3 sets the leader title, 2 or 4 the
     * member title, and any other value, including the default 0, leaves the title unchanged. The
     * mode is also sent back as the result code.
     */
    private int type;
    /**
     * Replaced in initView by the caller's "data" extra, which is null when that extra is absent;
     * this is the list returned on confirm.
     */
    private ArrayList<User> users = new ArrayList<>();
    private SelectPersonCheckAdapter adapter;

    @Override
    protected int titleBarType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_person_edit;
    }

    @Override
    protected ProjectMemberEditPresenter createPresenter() {
        return new ProjectMemberEditPresenter();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        users = (ArrayList<User>) intent.getSerializableExtra("data");
        type = intent.getIntExtra("type", 0);
        if (type == 1 || type == 3) {
            setTitle("项目负责人");
        } else if (type == 2 || type == 4) {
            setTitle("项目成员");
        }
        refresh.setOnRefreshListener(this);
        // autoRefresh triggers onRefresh, which loads the user list; the listener has to be set on
        // the line before for that call to reach it.
        refresh.autoRefresh();
        adapter = new SelectPersonCheckAdapter();
        // Registers the checkbox id so that taps on it reach the child click listener below.
        adapter.addChildClickViewIds(R.id.cb);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CheckBox cb = (CheckBox) view;
                boolean isChecked = cb.isChecked();
            }
        });
        recycler.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_empty_data);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.btnSure})
    public void onClick(View v) {
        if (v.getId() == R.id.btnSure) {
            Intent intent = new Intent();
            intent.putExtra("data", users);
            // The result code is the mode rather than RESULT_OK, so the caller can tell which list
            // came back.
            setResult(type, intent);
            finish();
        }
    }

    @Override
    public void allUsersBack(List<User> users) {
        refresh.finishRefresh();
        // A null list leaves the adapter's current data in place; the refresh indicator is stopped
        // either way.
        if (users != null) {
            adapter.setNewInstance(users);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.getUserList();
    }
}
