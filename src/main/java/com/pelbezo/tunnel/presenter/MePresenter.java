/*
 * Fetches app version information for the Me view through one Kalle GET carrying the current
 * user's token, handing the parsed VersionBean result to versionBack, or null when the exchange or
 * the bean's success flag fails.
 */
package com.pelbezo.tunnel.presenter;

import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.proj.VersionBean;
import com.pelbezo.tunnel.utils.L;
import com.pelbezo.tunnel.utils.Urls;
import com.pelbezo.tunnel.view.IMeView;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

/**
 * 我
 */
public class MePresenter extends BasePresenter<IMeView> {

    /**
     * 获取版本更新信息
     */
    public void getVersion() {
        // Same request and handling as MainPresenter.getVersion, with no toast on any failure; the
        // token is read from UserManager while the request is built, so a user must already be
        // stored.
        Kalle.get(Urls.URL_GET_APP_VERSION)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            VersionBean bean = gson.fromJson(response.succeed(), VersionBean.class);
                            if (bean.isSuccess()) {
                                getView().versionBack(bean.getResult());
                            } else {
                                getView().versionBack(null);
                            }
                        } else {
                            getView().versionBack(null);
                        }
                    }
                });
    }

}
