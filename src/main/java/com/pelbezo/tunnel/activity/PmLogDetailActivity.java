/*
 * Shows one project log read-only: initView takes the ProjectLog passed in the intent extra "log",
 * and initData copies its fields into the text views. initData relies on initView having already
 * stored log.
 */
package com.pelbezo.tunnel.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.proj.ProjectLog;
import com.pelbezo.tunnel.utils.DateUtils;

import java.util.Date;

/**
 * 日志详情
 **/

public class PmLogDetailActivity extends BaseActivity {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPerson)
    TextView tvPerson;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvWeather)
    TextView tvDayWeather;
    @BindView(R.id.tvWind)
    TextView tvDayWind;
    @BindView(R.id.tvTemp)
    TextView tvDayTemp;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvScqk)
    TextView tvScqk;
    @BindView(R.id.tvJsaqzlhd)
    TextView tvJsaqzlhd;
    private ProjectLog log;
    /**
     * No presenter is used, so null is returned.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        setTitle("日志详情");
        // If the extra is missing, log stays null and initData throws a NullPointerException.
        log = (ProjectLog) getIntent().getSerializableExtra("log");
    }

    @Override
    public void initData() {
        tvName.setText(log.getLogNum());
        tvPerson.setText(log.getName());
        // The date line is the report time in "yyyy.MM.dd HH:mm", then the weekday, then the
        // report interval, separated by two spaces each.
        tvDate.setText(DateUtils.convertToString(log.getReportTime(), "yyyy.MM.dd HH:mm")+"  "
        +DateUtils.getWeekOfDate(new Date(log.getReportTime()))+"  "+log.getReportInterval());
        tvDayWeather.setText(log.getWeather());
        // String.valueOf turns the wind level into text whatever its type, so a number can be
        // passed to setText without being taken as a resource id.
        tvDayWind.setText(String.valueOf(log.getWindLevel()));
        // Minimum then maximum, so min 12 and max 20 display as "12/20℃".
        tvDayTemp.setText(log.getMinTemperature() + "/" + log.getMaxTemperature() + "℃");
        tvScqk.setText(log.getProductionRecord());
        tvJsaqzlhd.setText(log.getSafetyRecord());
        tvRemark.setText(log.getRemark());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pm_log_detail;
    }

    @Override
    protected int titleBarType() {
        return 2;
    }
}
