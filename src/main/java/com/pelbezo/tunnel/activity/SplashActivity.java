/*
 * Runs the splash screen: two seconds after initView it either shows a consent dialog on first
 * launch or routes straight away. The agree button stores the "first" flag as false and then
 * checks four runtime permissions through EasyPermissions, whose callbacks lead to
 * startMainOrLogin. startMainOrLogin sends users with no stored "user" JSON to LoginActivity;
 * otherwise it loads that user into UserManager and asks SplashPresenter to log in by token, and
 * loginBack opens MainActivity or LoginActivity from the answer. The handler field is shared with
 * onDestroy.
 */
package com.pelbezo.tunnel.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelbezo.tunnel.App;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.presenter.SplashPresenter;
import com.pelbezo.tunnel.proj.User;
import com.pelbezo.tunnel.view.ISplashView;

import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends BaseActivity<SplashPresenter> implements ISplashView, EasyPermissions.PermissionCallbacks {
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread creating the
     * activity, which is the main thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected int titleBarType() {
        return 0;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }


    @Override
    public void initView() {

        // Waits 2000 ms so the splash layout stays visible before the dialog or the routing
        // happens. onDestroy drops it when the screen is left sooner.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                alertDialog();

            }
        }, 2000);


    }

    private void alertDialog() {
        // A missing key reads as true, so a fresh install counts as a first launch; only the agree
        // button writes false, so disagreeing brings the dialog back on the next launch.
        boolean isFirstLaunch = App.spf.getBoolean("first", true);
        if (isFirstLaunch) {
            // Outside taps and the back key cannot close this dialog, so the user leaves it only
            // through agree or disagree.
            AnyLayer.dialog(this)
                    .contentView(R.layout.dialog_network_privacy)
                    .backgroundColorRes(R.color.colorAnyLayer)
                    .gravity(Gravity.CENTER)
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false)
                    .bindData(new Layer.DataBinder() {
                        @Override
                        public void bindData(Layer layer) {
                            TextView tip = layer.getView(R.id.tip);
                            SpannableStringBuilder builder = new SpannableStringBuilder();
                            builder.append("您好，在您使用本应用前，请您认真阅读并了解《用户协议》和《隐私政策》。点击“同意”即表示已阅 读并同意全部条款。");
                            ClickableSpan agreementSpan = new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View view) {
                                    // Opens a page bundled in the app's assets in WebActivity.
                                    WebActivity.startWebActivity(SplashActivity.this,"file:///android_asset/network.html");
                                }
                            };
                            ClickableSpan privacySpan = new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View view) {
                                    WebActivity.startWebActivity(SplashActivity.this,"file:///android_asset/privacy.html");
                                }
                            };
                            // Offsets are char indices into the text above. 21–27 covers
                            // "《用户协议》". Editing the sentence shifts these links.
                            builder.setSpan(agreementSpan, 21, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // End offsets are exclusive, so this span covers chars 29 to 33 of the
                            // sentence.
                            builder.setSpan(privacySpan, 29, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tip.setText(builder);
                            // The color span runs from 21 to 34, so both links and the char
                            // between them are drawn in the same green.
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1EDB75")), 21, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // ClickableSpan taps only reach their onClick when the TextView uses
                            // LinkMovementMethod.
                            tip.setMovementMethod(LinkMovementMethod.getInstance());
                            tip.setText(builder);
                        }
                    })
                    .onClick(new Layer.OnClickListener() {
                        @Override
                        public void onClick(@NonNull Layer layer, @NonNull View view) {
                            SharedPreferences.Editor edit = App.spf.edit();
                            edit.putBoolean("first", false);
                            // commit writes synchronously, so the flag is stored before the
                            // permission check starts.
                            edit.commit();
                            layer.dismiss();
                            permission();

                        }
                    }, R.id.agree)
                    .onClick(new Layer.OnClickListener() {
                        @Override
                        public void onClick(@NonNull Layer layer, @NonNull View view) {
                            layer.dismiss();
                            // Finishes the splash without storing the flag and without routing
                            // anywhere.
                            finish();
                        }
                    }, R.id.disagree)
                    .show();
        } else {
            // Returning users skip both the dialog and the permission check.
            startMainOrLogin();
        }
    }


    @Override
    public void initData() {

    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable and message on this handler, including the
        // delayed alertDialog call.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    private void permission() {

        //权限
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS};
        // hasPermissions is true only when all four are granted; then routing happens at once with
        // no prompt.
        if (EasyPermissions.hasPermissions(this, perms)) {

            startMainOrLogin();
        } else {
            // Request code 10001 tags this request; the text is the rationale EasyPermissions
            // shows when one is needed, and the answer returns through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, "请授予权限，否则影响部分使用功能", 10001, perms);


        }


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which reports back through onPermissionsGranted and
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

        startMainOrLogin();
        finish();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

        // Denied permissions do not block entry; after the toast the route is the same as when
        // granted.
        showToast("存在未授权权限，可能会影响应用某些功能的使用");

        startMainOrLogin();
        finish();

    }

    private void startMainOrLogin() {
        String loginMsg = App.spf.getString("user", null);
        // TextUtils.isEmpty treats both a missing and an empty stored string as logged out.
        if (TextUtils.isEmpty(loginMsg)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            // The JSON is parsed with the inherited gson and put into UserManager before the
            // network call, because loginBack reads the token back from there.
            User user = gson.fromJson(loginMsg, User.class);
            UserManager.getInstance().setUser(user);
            // The activity stays open until the presenter answers through loginBack.
            presenter.loginByToken(user.getPhone(),user.getToken());

        }
    }

    @Override
    public void loginBack(User user) {
        if (user != null) {
            // The user returned by the server takes the cached user's token before replacing it in
            // UserManager.
            user.setToken(UserManager.getInstance().getUser().getToken());
            UserManager.getInstance().setUser(user);
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();

        } else {
            // A null user means the token login failed, so the user must sign in again.
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
