/*
 * Handles mobile-number-plus-code login. A tap on tvGetCode or btnLogin is checked here and then
 * passed to LoginPresenter. The presenter answers through getCodeResult, which locks tvGetCode for
 * a countdown, or loginResult, which stores the user and moves on to MainActivity. The countdown
 * timer is the only state this activity owns, and it is cancelled in onDestroy.
 */
package com.pelbezo.tunnel.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbezo.tunnel.App;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.presenter.LoginPresenter;
import com.pelbezo.tunnel.proj.User;
import com.pelbezo.tunnel.utils.Utils;
import com.pelbezo.tunnel.view.ILoginView;

/**
 * 手机号+验证码登录。成功后保存用户到App.spf的"user"，供SplashActivity自动登录。
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements ILoginView {

    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.btnLogin)
    Button btnLogin;

    /**
     * Kept so onDestroy can cancel a running countdown; each successful code request replaces it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected int titleBarType() {
        return 2;
    }

    @Override
    public void initView() {
        setTitle("登录");
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tvGetCode, R.id.btnLogin})
    public void onClick(View view) {
        // The mobile checks run before the switch, so both buttons need a non-empty, well-formed
        // number, while the code field is checked only for login.
        String mobile = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast("手机号码不能为空");
            return;
        }
        if (!Utils.matchMobile(mobile)) {
            showToast("手机号码格式错误");
            return;
        }
        switch (view.getId()) {
            case R.id.tvGetCode:
                presenter.getCode(mobile);
                break;
            case R.id.btnLogin:
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast("验证码不能为空");
                    return;
                }
                presenter.login(mobile, code);
                break;
        }
    }

    /**
     * 验证码已发送：60秒倒计时，期间不能再次获取
     */
    @Override
    public void getCodeResult() {
        tvGetCode.setEnabled(false);
        // 60000 ms total with a tick every 1000 ms; each tick shows the remaining whole seconds by
        // integer division, e.g. 42500 ms left shows "42秒后重新获取", until onFinish re-enables the
        // label.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("获取验证码");
            }
        }.start();
    }

    @Override
    public void loginResult(User result) {
        // Besides the persisted JSON copy, the user goes into UserManager, whose token the
        // presenters put in their request headers.
        App.spf.edit().putString("user", gson.toJson(result)).apply();
        UserManager.getInstance().setUser(result);
        startActivity(new Intent(this, MainActivity.class));
        // finish removes login from the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks no longer touch tvGetCode after the activity is gone.
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
