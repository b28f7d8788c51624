/*
 * Shows a project's plans as a pull-to-refresh list in one of three modes, kept in type: 1 lists
 * every day of a month, 2 lists year plans and 3 lists total plans. The intent extra or the radio
 * group picks the mode. A time selector, bounded by the project's creation and completion times,
 * picks the reference date. Each refresh asks the presenter for plans at dateTime; planBack caches
 * the result, and setRecyclerData rebuilds the adapter list from that cache for the current mode.
 * Switching radio buttons only re-renders the cache, while picking a time starts a new request.
 */
package com.pelbezo.tunnel.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.adpater.PlanAdapter;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.manager.ProjectManager;
import com.pelbezo.tunnel.presenter.PlanPresenter;
import com.pelbezo.tunnel.proj.Plan;
import com.pelbezo.tunnel.proj.PlanBean;
import com.pelbezo.tunnel.utils.DateUtils;
import com.pelbezo.tunnel.utils.L;
import com.pelbezo.tunnel.view.IPlanView;
import com.pelbezo.tunnel.widget.timeselector.TimeSelector;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PlanActivity extends BaseActivity<PlanPresenter> implements IPlanView, OnRefreshListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvTimeArea)
    TextView tvTimeArea;
    @BindView(R.id.rbMonth)
    RadioButton rbMonth;
    @BindView(R.id.rbTotal)
    RadioButton rbTotal;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rbYear)
    RadioButton rbYear;

    private PlanAdapter planAdapter;
    /**
     * View mode shared by the radio listener, the time picker and setRecyclerData: 1 is month by
     * day, 2 is year, 3 is total.
     */
    private int type;
    /**
     * Reference time in epoch milliseconds; it is sent with every plan request and shown in
     * tvTime.
     */
    private long dateTime;
    /**
     * Last non-null result from the presenter; it stays null until the first successful refresh.
     */
    private PlanBean.ResultBean resultBean;

    @Override
    protected PlanPresenter createPresenter() {
        return new PlanPresenter();
    }

    @Override
    public void initView() {
        dateTime = System.currentTimeMillis();
        // Clamps the start date so it never lies after the project's completion time, so a
        // finished project opens on its completion month rather than on today.
        if (dateTime > ProjectManager.getInstance().getProject().getCompleteTime()) {
            dateTime = ProjectManager.getInstance().getProject().getCompleteTime();
        }
        setTitle(ProjectManager.getInstance().getProject().getName());
        // A missing extra defaults to 1, the month view; a value other than 1, 2 or 3 checks no
        // button and leaves tvTime as the layout sets it.
        type = getIntent().getIntExtra("type", 1);
        switch (type) {
            case 1:
                rbMonth.setChecked(true);
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(DateUtils.convertToString(dateTime, "yyyy.MM"));
                break;
            case 2:
                rbYear.setChecked(true);
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(DateUtils.convertToString(dateTime, "yyyy"));
                break;
            case 3:
                rbTotal.setChecked(true);
                tvTime.setVisibility(View.GONE);
                break;
        }
        // Registered after the initial setChecked calls above, so the initial selection does not
        // fire this listener.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbMonth:
                        type = 1;
                        tvTime.setVisibility(View.VISIBLE);
                        tvTime.setText(DateUtils.convertToString(dateTime, "yyyy.MM"));
                        setRecyclerData();
                        break;
                    case R.id.rbYear:
                        type = 2;
                        tvTime.setVisibility(View.VISIBLE);
                        tvTime.setText(DateUtils.convertToString(dateTime, "yyyy"));
                        setRecyclerData();
                        break;
                    case R.id.rbTotal:
                        type = 3;
                        tvTime.setVisibility(View.GONE);
                        setRecyclerData();
                        break;
                }
            }
        });
        // Only month and year modes reach this, because total mode sets tvTime to GONE.
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeSelector timeSelector = new TimeSelector(PlanActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(Date time) {
                        // The picked time replaces the reference date, the label is reformatted
                        // for the current mode, and a refresh then fetches plans for that date.
                        dateTime = time.getTime();
                        if (type == 1) {
                            tvTime.setText(DateUtils.convertToString(dateTime, "yyyy.MM"));
                        } else if (type == 2) {
                            tvTime.setText(DateUtils.convertToString(dateTime, "yyyy"));
                        }
                        refresh.autoRefresh();
                    }
                }, ProjectManager.getInstance().getProject().getCreateTime(),
                        ProjectManager.getInstance().getProject().getCompleteTime());
                if (type == 1) {
                    timeSelector.setMode(TimeSelector.MODE.YM);
                } else if (type == 2) {
                    timeSelector.setMode(TimeSelector.MODE.Y);
                }
                // Opens the selector on the current reference date.
                timeSelector.setNowTime(dateTime);
                timeSelector.show();
            }
        });

        planAdapter = new PlanAdapter();
        recycler.setAdapter(planAdapter);

        refresh.setOnRefreshListener(this);
        // Fires onRefresh, which sends the first request.
        refresh.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan;
    }

    @Override
    public void initData() {
        // Shows the project's full span as start date to completion date, both formatted as
        // yyyy.MM.dd.
        tvTimeArea.setText(DateUtils.convertToString(ProjectManager.getInstance().getProject().getStartDate(), "yyyy.MM.dd")
                + " - " +
                DateUtils.convertToString(ProjectManager.getInstance().getProject().getCompleteTime(), "yyyy.MM.dd"));
    }

    @Override
    public void planBack(PlanBean.ResultBean resultBean) {
        // A null result marks the refresh as failed and keeps the previously cached data on
        // screen.
        if (resultBean != null) {
            refresh.finishRefresh(true);
            this.resultBean = resultBean;
            setRecyclerData();
        } else {
            refresh.finishRefresh(false);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The response comes back through planBack.
        presenter.getPlans(dateTime);
    }

    private void setRecyclerData() {
        // Nothing loaded yet (request pending or failed)
        if (resultBean == null) {
            return;
        }
        // The month case builds a fresh list. The year and total cases hand over the cached
        // result's own list after setting each item's type to the current mode.
        switch (type) {
            case 1:
                List<Plan> dayPlans = new ArrayList<>();
                int dayOfMonth = DateUtils.getDayOfMonth(dateTime);
                L.e(dayOfMonth);
                // Builds one entry per day from 1 to dayOfMonth, each with zero completion and the
                // shared day plan. For example, if getDayOfMonth returns 30, the list holds 30
                // entries with dateTime 1 to 30.
                for (int i = 1; i <= dayOfMonth; i++) {
                    Plan plan = new Plan();
                    plan.setCompletion(0);
                    plan.setDateTime(i);
                    plan.setType(1);
                    plan.setPlan(resultBean.getDayPlan());
                    dayPlans.add(plan);
                }
                List<Plan> monthPlans = resultBean.getMonthPlans();
                if (monthPlans != null) {
                    for (int i = 0; i < monthPlans.size(); i++) {
                        Plan plan = monthPlans.get(i);
                        // A month plan's dateTime is a 1-based day, so day 5 overwrites the
                        // completion at index 4; days with no month plan keep 0.
                        dayPlans.get(plan.getDateTime() - 1).setCompletion(plan.getCompletion());
                    }
                    planAdapter.setNewInstance(dayPlans);
                } else {
                    planAdapter.setNewInstance(dayPlans);
                }
                break;
            case 2:
                // These are the cached objects themselves, so setType changes the cached items in
                // place.
                List<Plan> yearPlans = resultBean.getYearPlans();
                for (int i = 0; i < yearPlans.size(); i++) {
                    yearPlans.get(i).setType(2);
                }
                planAdapter.setNewInstance(yearPlans);
                break;
            case 3:
                List<Plan> totalPlans = resultBean.getTotalPlans();
                for (int i = 0; i < totalPlans.size(); i++) {
                    totalPlans.get(i).setType(3);
                }
                planAdapter.setNewInstance(totalPlans);
                break;
        }
    }

    @Override
    protected int titleBarType() {
        return 2;
    }
}
