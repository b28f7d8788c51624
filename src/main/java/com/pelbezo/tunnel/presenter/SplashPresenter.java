/*
 * Logs a returning user in by token at app start. It sends the given token as the authorization
 * header with the phone number as a query param, then passes the returned user to the ISplashView.
 */
package com.pelbezo.tunnel.presenter;

import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.proj.UserBean;
import com.pelbezo.tunnel.utils.L;
import com.pelbezo.tunnel.utils.Urls;
import com.pelbezo.tunnel.view.ISplashView;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class SplashPresenter extends BasePresenter<ISplashView> {

    /**
     * The token comes from the caller rather than from UserManager, so this call does not need a
     * current user to exist.
     */
    public void loginByToken(String phone, String token) {
        Kalle.get(Urls.URL_SPLASH)
                .addHeader("authorization", token)
                .param("mobile", phone)
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        L.e(response.succeed());
                        if (response.isSucceed()) {
                            UserBean bean = gson.fromJson(response.succeed(), UserBean.class);
                            if (bean.isSuccess()) {
                                getView().loginBack(bean.getResult());
                            } else {
                                // A rejected token gives loginBack(null) with no toast; only a
                                // failed request shows the network message.
                                getView().loginBack(null);
                            }
                        } else {
                            showToast("网络异常");
                            getView().loginBack(null);
                        }
                    }
                });
    }
}
