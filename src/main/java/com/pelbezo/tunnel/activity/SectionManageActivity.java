/*
 * Lists the current project's sections in a pull-to-refresh list and lets the user either open a
 * section's detail or pick it and return it to the caller. initView wires up the adapter and calls
 * autoRefresh, which runs onRefresh and asks the presenter for the list. The presenter answers
 * through setionsBack, which stops the refresh indicators and replaces the adapter data. Adding a
 * section and opening its detail both start screens with request code 2, and a result code 2 from
 * either reloads the list.
 */
package com.pelbezo.tunnel.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.adpater.SectionManageAdapter;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.manager.ProjectManager;
import com.pelbezo.tunnel.presenter.SectionManagePresenter;
import com.pelbezo.tunnel.proj.Section;
import com.pelbezo.tunnel.view.ISectionManageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SectionManageActivity extends BaseActivity<SectionManagePresenter>
        implements ISectionManageView, OnRefreshListener,OnItemChildClickListener {

    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private SectionManageAdapter manageAdapter;


    @Override
    protected SectionManagePresenter createPresenter() {
        return new SectionManagePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_section_manage;
    }

    @Override
    public void initView() {
        setTitle("断面管理");
        // setRight labels the title bar's right-hand text, which is the tvRight view whose click
        // listener is set next.
        setRight("新增断面");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SectionManageActivity.this, SectionAddActivity.class);
                startActivityForResult(intent, 2);
            }
        });
        manageAdapter = new SectionManageAdapter();
        // Only taps on these two child ids reach onItemChildClick: ivRight opens the detail
        // screen, and the other id selects the row.
        manageAdapter.addChildClickViewIds(R.id.layout,R.id.ivRight);
        manageAdapter.setOnItemChildClickListener(this);
        recycler.setAdapter(manageAdapter);
        manageAdapter.setEmptyView(R.layout.layout_empty_data);
        refresh.setOnRefreshListener(this);
        // autoRefresh fires onRefresh, so the first load happens here rather than in the empty
        // initData.
        refresh.autoRefresh();
    }

    @Override
    public void initData() {

    }




    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The list is scoped to the id of the project ProjectManager currently holds.
        presenter.getSectionList(ProjectManager.getInstance().getProject().getId());
    }

    @Override
    protected int titleBarType() {
        return 2;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 2, so a result of 2 from either the add screen or the detail screen
        // triggers a reload.
        if(requestCode==2&&resultCode==2){
            //新增断面成功
            refresh.autoRefresh();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(view.getId()==R.id.ivRight){
            Intent intent = new Intent(SectionManageActivity.this, SectionDetailActivity.class);
            intent.putExtra("section",manageAdapter.getData().get(position));
            startActivityForResult(intent, 2);
        }else {
            // Picking a row returns it under the "section" extra with result code 1, which is the
            // pair SmSettleReportActivity checks for its request code 1.
            Intent data = new Intent();
            data.putExtra("section", manageAdapter.getData().get(position));
            setResult(1, data);
            finish();
        }
    }

    @Override
    public void setionsBack(List<Section> sections) {
        // Both loading states are finished so the indicator stops whichever gesture started it;
        // setNewInstance replaces the whole list.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        manageAdapter.setNewInstance(sections);
    }
}
