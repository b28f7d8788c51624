/*
 * Drives sign-in against the server with the Kalle HTTP client: requesting a verification code for
 * a mobile number, logging in with mobile and code, and creating a company for the logged-in user.
 * Replies are parsed with gson into beans, and a failure either at the HTTP level or in the bean's
 * success flag becomes a toast, with the view called back only on success. login and getCode send
 * no authorization header, while createCompany reads the token and user id from UserManager, so it
 * needs a stored user.
 */
package com.pelbezo.tunnel.presenter;

import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.proj.BaseBean;
import com.pelbezo.tunnel.proj.Org;
import com.pelbezo.tunnel.proj.UserBean;
import com.pelbezo.tunnel.utils.L;
import com.pelbezo.tunnel.utils.Urls;
import com.pelbezo.tunnel.view.ILoginView;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

/**
 * 登录、获取验证码、创建公司
 */
public class LoginPresenter extends BasePresenter<ILoginView> {

    /**
     * 手机号+验证码登录
     */
    public void login(String mobile, String code) {
        // The loading indicator shown here is cleared first thing in onResponse, so it goes away
        // on every branch of the reply.
        showLoading();
        // Mobile and code travel as query parameters of a GET request, without any authorization
        // header.
        Kalle.get(Urls.URL_LOGIN)
                .param("mobile", mobile)
                .param("code", code)
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        dismissLoading();
                        if (response.isSucceed()) {
                            UserBean bean = gson.fromJson(response.succeed(), UserBean.class);
                            if (bean.isSuccess()) {
                                L.e(bean.getResult().getUserName());
                                // The whole UserBean result goes to loginResult; this presenter
                                // does not keep the user itself.
                                getView().loginResult(bean.getResult());
                            } else {
                                showToast("登录失败：" + bean.getErrorMsg());
                            }
                        } else {
                            showToast("登录失败，网络异常");
                        }
                    }
                });
    }

    /**
     * 获取验证码
     */
    public void getCode(String mobile) {
        // Only success reaches getCodeResult, which takes no arguments; any failure ends in a
        // toast, including the server's errorMsg when the reply parsed.
        Kalle.get(Urls.URL_VERIFY_CODE)
                .param("mobile", mobile)
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            BaseBean bean = gson.fromJson(response.succeed(), BaseBean.class);
                            if (bean.isSuccess()) {
                                getView().getCodeResult();
                            } else {
                                showToast("获取验证码失败：" + bean.getErrorMsg());
                            }
                        } else {
                            showToast("获取验证码失败，网络异常");
                        }
                    }
                });
    }

    /**
     * 创建公司
     */
    public void createCompany(String name) {
        // The company name and the current user's id go as query parameters, with the stored token
        // as authorization.
        Kalle.get(Urls.URL_CREATE_COMPANY)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("name", name)
                .param("userId", UserManager.getInstance().getUser().getUserId())
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            BaseBean bean = gson.fromJson(response.succeed(), BaseBean.class);
                            if (bean.isSuccess()) {
                                Org org = gson.fromJson(bean.getResult().toString(), Org.class);
                            } else {
                                showToast("创建公司失败：" + bean.getErrorMsg());
                            }
                        } else {
                            showToast("创建公司失败，网络异常");
                        }
                    }
                });
    }
}
