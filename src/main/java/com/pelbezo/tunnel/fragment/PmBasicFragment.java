/*
 * Shows a project's planned and completed amounts for today, yesterday and a chosen month, year or
 * whole project, with a five-step scale and a multi-part progress bar. An automatic or pull
 * refresh asks the presenter for data for monthTime and yearTime. The presenter answers through
 * basicInfoBack, which keeps the result in basic and redraws through setView. The radio group
 * picks the period setView draws (1 month, 2 year, 3 total), and the same number goes to
 * PlanActivity when the summary row is tapped. Tapping the date opens a TimeSelector bounded by
 * the project's start and completion times, and a picked date starts another refresh.
 */
package com.pelbezo.tunnel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.activity.PlanActivity;
import com.pelbezo.tunnel.activity.PlanEditActivity;
import com.pelbezo.tunnel.base.BaseFragment;
import com.pelbezo.tunnel.manager.ProjectManager;
import com.pelbezo.tunnel.presenter.PmBasicPresenter;
import com.pelbezo.tunnel.proj.PmBasicBean;
import com.pelbezo.tunnel.utils.DateUtils;
import com.pelbezo.tunnel.utils.Utils;
import com.pelbezo.tunnel.view.IPmBasicView;
import com.pelbezo.tunnel.widget.MultiProgressView;
import com.pelbezo.tunnel.widget.timeselector.TimeSelector;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

/**
 * @描述 项目管理基本
 */
public class PmBasicFragment extends BaseFragment<PmBasicPresenter> implements IPmBasicView, OnRefreshListener {


    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.progressbar_jd_1)
    MultiProgressView mpb;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.layoutToday)
    LinearLayout layoutToday;
    @BindView(R.id.layoutYesterday)
    LinearLayout layoutYesterday;
    @BindView(R.id.layoutMonth)
    LinearLayout layoutMonth;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvTodayPlan)
    TextView tvTodayPlan;
    @BindView(R.id.tvTodayDone)
    TextView tvTodayDone;
    @BindView(R.id.tvTodayPercent)
    TextView tvTodayPercent;
    @BindView(R.id.tvYesterdayPlan)
    TextView tvYesterdayPlan;
    @BindView(R.id.tvYesterdayDone)
    TextView tvYesterdayDone;
    @BindView(R.id.tvYesterdayPercent)
    TextView tvYesterdayPercent;
    @BindView(R.id.tvPlanTitle)
    TextView tvPlanTitle;
    @BindView(R.id.tvPlan)
    TextView tvPlan;
    @BindView(R.id.tvDone)
    TextView tvDone;
    @BindView(R.id.tvPlanEdit)
    TextView tvPlanEdit;
    @BindView(R.id.tvDoneTitle)
    TextView tvDoneTitle;
    @BindView(R.id.tvPercent)
    TextView tvPercent;
    @BindView(R.id.tvLastTime)
    TextView tvLastTime;
    @BindView(R.id.tvInvert)
    TextView tvInvert;
    @BindView(R.id.tvLining)
    TextView tvLining;
    @BindView(R.id.tvRockType)
    TextView tvRockType;
    @BindView(R.id.tvPlanTime)
    TextView tvPlanTime;
    @BindView(R.id.tv_kd_sb1_2)
    TextView tvSb2;
    @BindView(R.id.tv_kd_sb1_3)
    TextView tvSb3;
    @BindView(R.id.tv_kd_sb1_4)
    TextView tvSb4;
    @BindView(R.id.tv_kd_sb1_5)
    TextView tvSb5;
    @BindView(R.id.tv_kd_sb1_6)
    TextView tvSb6;


    /**
     * The chosen month and year, as epoch milliseconds. Both are always sent together to the
     * presenter, whichever tab is showing, and only the one matching the checked tab is changed by
     * the time selector.
     */
    private long monthTime;
    private long yearTime;

    /**
     * Last non-null result from the presenter. It stays null until the first successful load, and
     * setView draws nothing while it is null.
     */
    private PmBasicBean.PmBasic basic;

    @Override
    protected PmBasicPresenter createPresenter() {
        return new PmBasicPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pm_basic;
    }

    @Override
    public void bundleData(Bundle data) {

    }

    @Override
    public void initView() {

        // Today and yesterday rows show only in month mode, and the date label is hidden in total
        // mode, so the time selector cannot be opened there. Each branch passes setView the same
        // type number that basicInfoBack uses, so switching tabs redraws from cached data without
        // a new request.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rbMonth:
                        layoutToday.setVisibility(View.VISIBLE);
                        layoutYesterday.setVisibility(View.VISIBLE);
                        tvTime.setVisibility(View.VISIBLE);
                        tvTime.setText(DateUtils.convertToString(monthTime,"yyyy.MM"));
                        setView(1);
                        break;
                    case R.id.rbYear:
                        layoutToday.setVisibility(View.GONE);
                        layoutYesterday.setVisibility(View.GONE);
                        tvTime.setVisibility(View.VISIBLE);
                        tvTime.setText(DateUtils.convertToString(yearTime,"yyyy"));
                        setView(2);
                        break;
                    case R.id.rbTotal:
                        layoutToday.setVisibility(View.GONE);
                        layoutYesterday.setVisibility(View.GONE);
                        tvTime.setVisibility(View.GONE);
                        setView(3);
                        break;
                }
            }
        });

        // Pull-to-refresh and every autoRefresh call below go through onRefresh, which is the only
        // place a request is sent.
        refresh.setOnRefreshListener(this);

    }

    @Override
    public void initData() {
        // Both periods start at the current time and are clamped below, before the first request,
        // so that request never asks for a period after the project's completion time.
        monthTime = System.currentTimeMillis();
        yearTime = System.currentTimeMillis();

        //数据返回之前保证跳转正常，时间不会定位在项目结束后
        if (monthTime > ProjectManager.getInstance().getProject().getCompleteTime()){
            monthTime = ProjectManager.getInstance().getProject().getCompleteTime();
            yearTime = ProjectManager.getInstance().getProject().getCompleteTime();
        }
        tvTime.setText(DateUtils.convertToString(monthTime,"yyyy.MM"));

        // Starts the first load; its reply arrives later in basicInfoBack, so the fixed project
        // figures below are filled in before any reply.
        refresh.autoRefresh();

        //默认填充项目固定数据
        double excavation = ProjectManager.getInstance().getProject().getExcavation();     //开挖
        double invert = ProjectManager.getInstance().getProject().getInvert(); //仰拱
        double lining = ProjectManager.getInstance().getProject().getLining();     //二衬
        // Shows how far the invert trails excavation as the absolute difference, e.g. excavation
        // 520.5 and invert 480 give 40.5 before Utils.doubleHalfDown. A zero invert shows 0.0m
        // instead of the full excavation length.
        if (invert==0){
            tvInvert.setText("0.0m");    //仰拱
        } else {
            tvInvert.setText(Utils.doubleHalfDown(Math.abs(excavation-invert))+"m");
        }
        if (lining==0){
            tvLining.setText("0.0m");    //二衬
        } else {
            tvLining.setText(Utils.doubleHalfDown(Math.abs(excavation-lining))+"m"); //开挖-二衬
        }
        // An empty or null rock type shows the placeholder text instead of a blank.
        tvRockType.setText(TextUtils.isEmpty(ProjectManager.getInstance().getProject().getRockType())? "暂无数据":ProjectManager.getInstance().getProject().getRockType());

    }


    @OnClick({R.id.tvPlanEdit, R.id.tvTime, R.id.layoutMonth})
    public void onClick(View view) {
        // Handles the three views bound by @OnClick; any other id does nothing.
        switch (view.getId()){
            case R.id.layoutMonth:
                // Opens PlanActivity with type 1, 2 or 3 for month, year or total, the same
                // numbering setView uses. With no radio button checked, nothing opens.
                switch (rg.getCheckedRadioButtonId()){
                    case R.id.rbMonth:  //跳转月度计划
                        Intent intent1 = new Intent(context, PlanActivity.class);
                        intent1.putExtra("type", 1);
                        startActivity(intent1);
                        break;
                    case R.id.rbYear:   //跳转年度计划
                        Intent intent2 = new Intent(context, PlanActivity.class);
                        intent2.putExtra("type", 2);
                        startActivity(intent2);
                        break;
                    case R.id.rbTotal:
                        Intent intent3 = new Intent(context, PlanActivity.class);
                        intent3.putExtra("type", 3);
                        startActivity(intent3);
                        break;
                }
                break;
            case R.id.tvPlanEdit:
                startActivity(new Intent(context, PlanEditActivity.class));
                break;
            case R.id.tvTime:
                // The selector is limited to the project's start date and completion time. Because
                // basicInfoBack updates the completion time, a later selector uses the value from
                // the last reply.
                TimeSelector selector = new TimeSelector(context, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(Date time) {
                        switch (rg.getCheckedRadioButtonId()){
                            case R.id.rbMonth:
                                monthTime = time.getTime();
                                tvTime.setText(DateUtils.convertToString(time.getTime(),"yyyy.MM"));
                                break;
                            case R.id.rbYear:
                                yearTime = time.getTime();
                                tvTime.setText(DateUtils.convertToString(time.getTime(),"yyyy"));
                                break;
                        }
                        // Refreshes in every case, so the new date is sent through onRefresh along
                        // with the unchanged other period.
                        refresh.autoRefresh();
                    }
                },ProjectManager.getInstance().getProject().getStartDate(),ProjectManager.getInstance().getProject().getCompleteTime());
                // Month mode picks year and month, year mode picks a year only; total mode sets no
                // mode, but the date label is hidden then.
                switch (rg.getCheckedRadioButtonId()){
                    case R.id.rbMonth:
                        selector.setMode(TimeSelector.MODE.YM);
                        break;
                    case R.id.rbYear:
                        selector.setMode(TimeSelector.MODE.Y);
                        break;
                }
                // Opens on the stored year in year mode and on the stored month otherwise.
                selector.setNowTime(rg.getCheckedRadioButtonId() == R.id.rbYear ? yearTime : monthTime);
                selector.show();

                break;
        }
    }

    @Override
    public void basicInfoBack(PmBasicBean.PmBasic basic) {
        // A failed load ends the refresh as failed and leaves the previous basic and screen as
        // they were.
        if (basic == null){
            refresh.finishRefresh(false);
        } else {

            this.basic = basic;

            double plan = basic.getDayPlan();
            double today = basic.getToday();
            double yesterday = basic.getYesterday();

            tvTodayPlan.setText(String.valueOf(plan));
            tvTodayDone.setText(String.valueOf(today));
            // Both percentages share the daily plan, e.g. today 12 and plan 40 give 12*100/40 = 30
            // before Utils.doubleHalfDown. A zero plan shows 0.0% rather than dividing by zero.
            if (plan!=0){
                tvTodayPercent.setText(Utils.doubleHalfDown(today*100/plan)+"%");   //此刻/计划
                tvYesterdayPercent.setText(Utils.doubleHalfDown(yesterday*100/plan)+"%");   //昨日/计划
            } else {
                tvTodayPercent.setText("0.0%");
                tvYesterdayPercent.setText("0.0%");
            }

            tvYesterdayPlan.setText(String.valueOf(plan));
            tvYesterdayDone.setText(String.valueOf(yesterday));

            tvLastTime.setText(DateUtils.convertToString(basic.getLastTime(),"yyyy.MM.dd HH:mm"));

            // Writes the returned end time and total into the shared project, so later selectors
            // and requests use the server's values.
            ProjectManager.getInstance().getProject().setCompleteTime(basic.getEndTime());
            ProjectManager.getInstance().getProject().setTotal(basic.getTotal());

            // Redraws the checked period with the new data; with no button checked, only the today
            // and yesterday figures change.
            switch (rg.getCheckedRadioButtonId()){
                case R.id.rbMonth:
                    setView(1);
                    break;
                case R.id.rbYear:
                    setView(2);
                    break;
                case R.id.rbTotal:
                    setView(3);
                    break;
            }

            // The refresh ends as successful only after every view has been updated.
            refresh.finishRefresh(true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Sends both periods on every refresh; the reply comes back through basicInfoBack.
        presenter.getBasicInfo(monthTime,yearTime);
    }

    /**
     * 比较坑的逻辑
     * @param type 1.月度  2.年度   3.总工程量
     */
    private void setView(int type){
        //数据尚未返回时不刷新
        if (basic == null){
            return;
        }
        // today and yesterday feed the progress bar in every mode. Only the period plan, done and
        // time span change with the mode.
        double today = basic.getToday();
        double yesterday = basic.getYesterday();
        double monthPlan = basic.getDayPlan();
        double monthEnd = basic.getMonth();
        double monthDayPlan = basic.getDayMonth();
        double yearEnd = basic.getYear();
        double yearPlan = basic.getYearPlan();
        double totalEnd = basic.getStart();
        double total = basic.getTotal();

        long startTime = basic.getStartTime();
        long endTime = basic.getEndTime();

        // Each case fills the same views: titles, plan, done, percent, five scale labels, progress
        // bar and date span. Any type other than 1 to 3 leaves the screen unchanged.
        switch (type){
            case 1:
                tvPlanTitle.setText("月度计划：");
                tvDoneTitle.setText("月度完成：");
                tvPlan.setText(String.valueOf(Utils.doubleHalfDown(monthDayPlan)));
                tvDone.setText(String.valueOf(Utils.doubleHalfDown(monthEnd)));
                // A zero plan shows 0.0%, as the today and yesterday figures do.
                if (monthDayPlan!=0){
                    tvPercent.setText(Utils.doubleHalfDown(monthEnd*100/monthDayPlan)+"%");   //此刻/计划
                } else {
                    tvPercent.setText("0.0%");
                }

                // The scale steps are fifths of the plan, cut to two decimals and then one. For
                // example, plan 123.4 gives a step of 24.68, so the labels read 24.6, 49.3, 74.0,
                // 98.7 and 123.4.
                BigDecimal distance1 = BigDecimal.valueOf(monthDayPlan).divide(BigDecimal.valueOf(5),2, RoundingMode.DOWN);
                BigDecimal bigDecimal1_2 = new BigDecimal(2);
                BigDecimal bigDecimal1_3 = new BigDecimal(3);
                BigDecimal bigDecimal1_4 = new BigDecimal(4);

                tvSb2.setText(distance1.setScale(1,RoundingMode.DOWN)+"");
                tvSb3.setText(distance1.multiply(bigDecimal1_2).setScale(1,RoundingMode.DOWN)+"");
                tvSb4.setText(distance1.multiply(bigDecimal1_3).setScale(1,RoundingMode.DOWN)+"");
                tvSb5.setText(distance1.multiply(bigDecimal1_4).setScale(1,RoundingMode.DOWN)+"");
                // The last label is the plan itself, cut to one decimal, not five steps, so
                // rounding in the steps never shifts the end of the scale.
                tvSb6.setText(BigDecimal.valueOf(monthDayPlan).setScale(1,RoundingMode.DOWN)+"");

                // The bar works in whole units, so the casts drop fractions; e.g. plan 123.4 and
                // done 30.9 become 123 and 30.
                mpb.setMaxProgress((int) monthDayPlan);
                mpb.setProgresses((int) monthEnd, (int) today, (int) yesterday);

                //计算时间
                long monthFrom = DateUtils.getStartDate(new Date(monthTime)).getTime();
                long monthTo = DateUtils.getEndDate(new Date(monthTime)).getTime();
                StringBuilder monthSpan = new StringBuilder();
                // The shown month span is clipped to the project, so the start never precedes the
                // project start time and the end never passes its end time.
                if (monthFrom < startTime){
                    monthSpan.append(DateUtils.convertToString(startTime,"yyyy.MM.dd"));
                } else {
                    monthSpan.append(DateUtils.convertToString(monthFrom,"yyyy.MM.dd"));
                }
                monthSpan.append(" - ");
                if (monthTo > endTime){
                    monthSpan.append(DateUtils.convertToString(endTime,"yyyy.MM.dd"));
                } else {
                    monthSpan.append(DateUtils.convertToString(monthTo,"yyyy.MM.dd"));
                }
                tvPlanTime.setText(monthSpan.toString());


                break;
            case 2:
                tvPlanTitle.setText("年度计划：");
                tvDoneTitle.setText("年度完成：");

                tvDone.setText(String.valueOf(yearEnd));
                tvPlan.setText(String.valueOf(Utils.doubleHalfDown(yearPlan)));
                if (yearPlan!=0){
                    tvPercent.setText(Utils.doubleHalfDown(yearEnd*100/yearPlan)+"%");   //此刻/计划
                } else {
                    tvPercent.setText("0.0%");
                }

                // Same fifth-step scale as month mode, based on the yearly plan.
                BigDecimal distance2 = BigDecimal.valueOf(yearPlan).divide(BigDecimal.valueOf(5),2, RoundingMode.DOWN);
                BigDecimal bigDecimal2_2 = new BigDecimal(2);
                BigDecimal bigDecimal2_3 = new BigDecimal(3);
                BigDecimal bigDecimal2_4 = new BigDecimal(4);

                tvSb2.setText(distance2.setScale(1,RoundingMode.DOWN)+"");
                tvSb3.setText(distance2.multiply(bigDecimal2_2).setScale(1,RoundingMode.DOWN)+"");
                tvSb4.setText(distance2.multiply(bigDecimal2_3).setScale(1,RoundingMode.DOWN)+"");
                tvSb5.setText(distance2.multiply(bigDecimal2_4).setScale(1,RoundingMode.DOWN)+"");
                tvSb6.setText(BigDecimal.valueOf(yearPlan).setScale(1,RoundingMode.DOWN)+"");

                // Casts to int as in month mode, with the year's done amount as the first progress
                // value.
                mpb.setMaxProgress((int) yearPlan);
                mpb.setProgresses((int) yearEnd, (int) today, (int) yesterday);

                //计算时间
                long yearFrom = DateUtils.convertToLong(tvTime.getText().toString()+".01.01","yyyy.MM.dd");
                // The year bounds are parsed from tvTime's text, so this relies on tvTime holding
                // a four-digit year, which the year tab and the year selector set. The result is
                // then clipped to the project start and end as in month mode.
                long yearTo = DateUtils.convertToLong(tvTime.getText().toString()+".12.31","yyyy.MM.dd");
                StringBuilder yearSpan = new StringBuilder();
                if (yearFrom < startTime){
                    yearSpan.append(DateUtils.convertToString(startTime,"yyyy.MM.dd"));
                } else {
                    yearSpan.append(DateUtils.convertToString(yearFrom,"yyyy.MM.dd"));
                }
                yearSpan.append(" - ");
                if (yearTo > endTime){
                    yearSpan.append(DateUtils.convertToString(endTime,"yyyy.MM.dd"));
                } else {
                    yearSpan.append(DateUtils.convertToString(yearTo,"yyyy.MM.dd"));
                }
                tvPlanTime.setText(yearSpan.toString());

                break;
            case 3:
                tvPlanTitle.setText("总工程量：");
                tvDoneTitle.setText("开累完成：");
                tvPlan.setText(String.valueOf(total));
                tvDone.setText(String.valueOf(totalEnd));
                // A zero total shows 0.0%.
                if (total!=0){
                    tvPercent.setText(Utils.doubleHalfDown(totalEnd*100/total)+"%");   //开累/总量
                } else {
                    tvPercent.setText("0.0%");
                }

                // Same fifth-step scale, based on the project total returned by the presenter.
                BigDecimal distance3 = BigDecimal.valueOf(total).divide(BigDecimal.valueOf(5),2, RoundingMode.DOWN);
                BigDecimal bigDecimal3_2 = new BigDecimal(2);
                BigDecimal bigDecimal3_3 = new BigDecimal(3);
                BigDecimal bigDecimal3_4 = new BigDecimal(4);

                tvSb2.setText(distance3.setScale(1,RoundingMode.DOWN)+"");
                tvSb3.setText(distance3.multiply(bigDecimal3_2).setScale(1,RoundingMode.DOWN)+"");
                tvSb4.setText(distance3.multiply(bigDecimal3_3).setScale(1,RoundingMode.DOWN)+"");
                tvSb5.setText(distance3.multiply(bigDecimal3_4).setScale(1,RoundingMode.DOWN)+"");
                tvSb6.setText(BigDecimal.valueOf(total).setScale(1,RoundingMode.DOWN)+"");

                // Cumulative done against the total; today and yesterday are the same values as in
                // the other modes.
                mpb.setMaxProgress((int) total);
                mpb.setProgresses((int) totalEnd, (int) today, (int) yesterday);

                // In total mode the span is the whole project, so no clipping is needed.
                tvPlanTime.setText(DateUtils.convertToString(startTime,"yyyy.MM.dd")+" - "+ DateUtils.convertToString(endTime,"yyyy.MM.dd"));
                break;
        }

    }

    @Override
    protected int titleBarType() {
        return 0;
    }

}
