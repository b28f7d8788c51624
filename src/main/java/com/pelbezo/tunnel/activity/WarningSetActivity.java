/*
 * Loads the last saved two-level warning thresholds and lets the user edit and save them. initView
 * reads the "type" extra, sets the title and label, and wires the save button. initData asks the
 * presenter for the last values of the current type, and lastWarningBack puts them into the two
 * fields. On save, both fields are checked and a request goes to the presenter, whose callback
 * warningSetBack closes the screen on success.
 */
package com.pelbezo.tunnel.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.manager.ProjectManager;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.presenter.WarningSetPresenter;
import com.pelbezo.tunnel.proj.WarningSetReqBean;
import com.pelbezo.tunnel.view.IWarningSetView;

public class WarningSetActivity extends BaseActivity<WarningSetPresenter> implements IWarningSetView {
    /**
     * Threshold category sent to the presenter: 2 labels the screen for gas concentration and 1
     * for cumulative settlement. initView overwrites this default with the "type" extra, which is
     * -1 when the extra is missing, and then neither label branch runs.
     */
    private int type = 1;

    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.etLev2)
    EditText etLev2;
    @BindView(R.id.etLev1)
    EditText etLev1;
    @BindView(R.id.tvName)
    TextView tvName;

    @Override
    protected WarningSetPresenter createPresenter() {
        return new WarningSetPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gas_setting;
    }

    @Override
    public void initData() {
        // The loading indicator shown here is hidden again in lastWarningBack.
        showLoading();
        presenter.getLastWarning(type);
    }

    @Override
    public void initView() {
        type = getIntent().getIntExtra("type", -1);
        if (type == 2) {
            setTitle("瓦斯预警设置");
            tvName.setText("瓦斯浓度预警阈值 (%)");
        } else if (type == 1) {
            setTitle("沉降预警设置");
            tvName.setText("沉降累计预警阈值 (mm)");
        }
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String lev1Str = etLev1.getText().toString();
                String lev2Str = etLev2.getText().toString();
                if (TextUtils.isEmpty(lev1Str)) {
                    showToast("一级预警阈值未填");
                    return;
                }
                if (TextUtils.isEmpty(lev2Str)) {
                    showToast("二级预警阈值未填");
                    return;
                }

                // Both fields must parse as doubles for the comparison, but the request carries
                // the raw strings, so "1.50" is sent as typed rather than as 1.5.
                double lev1, lev2;
                try {
                    lev1 = Double.parseDouble(lev1Str);
                    lev2 = Double.parseDouble(lev2Str);
                } catch (NumberFormatException e) {
                    showToast("预警阈值格式错误");
                    return;
                }
                // Level 2 must be strictly greater than level 1: 1 and 2 pass, but 2 and 2 are
                // rejected.
                if (lev2 <= lev1) {
                    showToast("二级预警阈值必须大于一级预警阈值");
                    return;
                }

                showLoading();
                WarningSetReqBean itemBean = new WarningSetReqBean();
                // The modify time is sent as epoch milliseconds written as a decimal string.
                itemBean.setModifyTime(String.valueOf(System.currentTimeMillis()));
                itemBean.setProjectId(String.valueOf(ProjectManager.getInstance().getProject().getId()));
                // Level 2 is sent as the red line and level 1 as the yellow line.
                itemBean.setRedLine(lev2Str);
                itemBean.setYellowLine(lev1Str);
                itemBean.setType(String.valueOf(type));
                itemBean.setUserId(String.valueOf(UserManager.getInstance().getUser().getUserId()));
                presenter.waringSet(itemBean);
            }
        });
    }

    @Override
    protected int titleBarType() {
        return 2;
    }

    @Override
    public void warningSetBack(boolean result) {
        // On a false result only the loading indicator is dismissed, and the screen stays open
        // with no toast.
        dismissLoading();
        if (result) {
            showToast("保存成功");
            finish();
        }
    }

    @Override
    public void lastWarningBack(double lev1, double lev2) {
        dismissLoading();
        // String.valueOf on a double always includes a decimal point, so a stored 3 appears as
        // "3.0".
        etLev1.setText(String.valueOf(lev1));
        etLev2.setText(String.valueOf(lev2));
    }

}
