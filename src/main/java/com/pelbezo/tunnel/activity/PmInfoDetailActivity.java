/*
 * Shows one construction progress report as read-only text, received as a serialized ProjectInfo.
 * initView pulls the report from the launching intent, and initData fills each text view from it,
 * so initView must run first. A "name" extra, when present, overrides the project name shown at
 * the top. No presenter is created for this screen.
 */
package com.pelbezo.tunnel.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.manager.ProjectManager;
import com.pelbezo.tunnel.proj.ProjectInfo;
import com.pelbezo.tunnel.utils.DateUtils;

public class PmInfoDetailActivity extends BaseActivity {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvReportTime)
    TextView tvReportTime;
    @BindView(R.id.tvReporter)
    TextView tvReporter;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.tvRockType)
    TextView tvRockType;
    @BindView(R.id.tvThisProgress)
    TextView tvThisProgress;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvCycleTime)
    TextView tvCycleTime;
    @BindView(R.id.tvPlanTime)
    TextView tvPlanTime;
    @BindView(R.id.tvMonthMileage)
    TextView tvMonthMileage;
    @BindView(R.id.tvYearMileage)
    TextView tvYearMileage;
    @BindView(R.id.tvStartMileage)
    TextView tvStartMileage;

    /**
     * Null until initView reads the "info" extra; initData dereferences it without a check, so a
     * missing extra makes initData throw.
     */
    private ProjectInfo info;

    @Override
    public void initView() {
        setTitle("施工信息详情");
        Intent intent = getIntent();
        info = (ProjectInfo) intent.getSerializableExtra("info");
    }

    @Override
    public void initData() {
        // An empty or absent "name" extra falls back to the current project's name from
        // ProjectManager.
        if (TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
            tvName.setText(ProjectManager.getInstance().getProject().getName());
        } else {
            tvName.setText(getIntent().getStringExtra("name"));
        }
        tvReportTime.setText(DateUtils.convertToString(info.getReportTime(), "yyyy.MM.dd HH:mm"));
        tvReporter.setText(info.getName());
        // Only type codes 1, 2 and 3 set a label; any other code leaves tvType with whatever text
        // the layout gave it.
        if (info.getType() == 1) {
            tvType.setText("开挖");
        } else if (info.getType() == 2) {
            tvType.setText("仰拱");
        } else if (info.getType() == 3) {
            tvType.setText("二衬");
        }
        // A mileage is shown as prefix, "+", then number: prefix "K10" with start mileage 250
        // gives "K10+250". An empty prefix blanks the field even when a number exists.
        tvStart.setText(TextUtils.isEmpty(info.getStartMileagePrefix()) ? "" : info.getStartMileagePrefix() + "+" + info.getStartMileage());
        tvEnd.setText(TextUtils.isEmpty(info.getEndMileagePrefix()) ? "" : info.getEndMileagePrefix() + "+" + info.getEndMileage());
        tvRockType.setText(info.getRockTypeName());
        // Progress and the three running totals are shown in metres by appending "m" to the raw
        // value, with no formatting of the number.
        tvThisProgress.setText(info.getThisTimeProgress() + "m");
        tvStartTime.setText(DateUtils.convertToString(info.getStartTime(), "yyyy.MM.dd HH:mm"));
        tvEndTime.setText(DateUtils.convertToString(info.getEndTime(), "yyyy.MM.dd HH:mm"));
        tvCycleTime.setText(info.getCycleTime());
        tvPlanTime.setText(info.getPlanTime());
        tvMonthMileage.setText(info.getMonthTotal() + "m");
        tvYearMileage.setText(info.getYearTotal() + "m");
        tvStartMileage.setText(info.getStartTotal() + "m");
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is built, since the screen only displays the data it was handed.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pm_info_detail;
    }

    @Override
    protected int titleBarType() {
        return 2;
    }
}
