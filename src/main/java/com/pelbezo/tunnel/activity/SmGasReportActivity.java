/*
 * Takes a gas concentration reading and submits it with the current project, the user and a
 * timestamp taken when the screen opens. onClick checks that a value was entered, shows loading
 * and passes a GasReport to the presenter. The presenter replies through gasReportBack, which
 * hides loading and, on success, posts Event(4) on the event bus and closes the screen.
 */
package com.pelbezo.tunnel.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.manager.ProjectManager;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.presenter.SmGasReportPresenter;
import com.pelbezo.tunnel.proj.Event;
import com.pelbezo.tunnel.proj.GasReport;
import com.pelbezo.tunnel.utils.DateUtils;
import com.pelbezo.tunnel.utils.EventBusUtil;
import com.pelbezo.tunnel.view.ISmGasReportView;

public class SmGasReportActivity extends BaseActivity<SmGasReportPresenter> implements ISmGasReportView {

    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.etGas)
    EditText etGas;
    @BindView(R.id.btnReport)
    Button btnReport;

    private long reportTime;

    @Override
    protected SmGasReportPresenter createPresenter() {
        return new SmGasReportPresenter();
    }

    @Override
    public void initView() {
        setTitle("瓦斯监测上报");
        // The time is captured once here, so the submitted time is when the screen opened, not
        // when Report was pressed; the label shows it to the minute while the sent value keeps
        // milliseconds.
        reportTime = System.currentTimeMillis();
        tvDate.setText(DateUtils.convertToString(reportTime,"yyyy.MM.dd HH:mm"));
    }

    @OnClick({R.id.btnReport, R.id.tvDate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnReport:
                String gas = etGas.getText().toString();
                // Only emptiness is checked; the text is sent exactly as typed, without being
                // parsed as a number.
                if (TextUtils.isEmpty(gas)) {
                    showToast("瓦斯浓度值未填");
                    return;
                }
                showLoading();
                GasReport gasReport = new GasReport();
                gasReport.setGasValue(gas);
                // Ids and the time are turned into strings by appending "", so a project id of 12
                // is sent as "12".
                gasReport.setProjectId(ProjectManager.getInstance().getProject().getId() + "");
                gasReport.setUserId(UserManager.getInstance().getUser().getUserId()+"");
                gasReport.setReportTime(reportTime+"");
                presenter.gasReport(gasReport);
                break;
            // Taps on tvDate are also routed here and do nothing.
            default:

                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gas_report;
    }

    @Override
    public void initData() {

    }

    @Override
    protected int titleBarType() {
        return 2;
    }

    @Override
    public void gasReportBack(boolean result) {
        dismissLoading();
        // On failure only the loading indicator is removed; the screen and its input stay as they
        // were.
        if(result){
            EventBusUtil.sendEvent(new Event(4));
            finish();
        }
    }
}
