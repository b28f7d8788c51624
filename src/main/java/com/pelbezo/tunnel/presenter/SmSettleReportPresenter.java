/*
 * Submits a settlement report as JSON with the current user's token and reports the outcome to the
 * ISmSettleReportView through reportBack. Success calls back with true and shows nothing. A server
 * rejection toasts the server's error message, and a failed request toasts only the failure
 * prefix; both then call back with false.
 */
package com.pelbezo.tunnel.presenter;

import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.proj.BaseBean;
import com.pelbezo.tunnel.proj.SettleReportReqBean;
import com.pelbezo.tunnel.view.ISmSettleReportView;
import com.pelbezo.tunnel.utils.Urls;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class SmSettleReportPresenter extends BasePresenter<ISmSettleReportView> {


    public void settleReport(SettleReportReqBean bean) {
        Kalle.post(Urls.URL_REPORT_SETTLE)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .body(new JsonBody(gson.toJson(bean)))
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            // This local bean shadows the method parameter, so from here on it is
                            // the parsed reply, not the report that was sent.
                            BaseBean bean = gson.fromJson(response.succeed(), BaseBean.class);
                            if (bean.isSuccess()) {
                                getView().reportBack(true);
                            } else {
                                showToast("上报失败：" + bean.getErrorMsg());
                                getView().reportBack(false);
                            }
                        } else {
                            showToast("上报失败：");
                            getView().reportBack(false);
                        }
                    }
                });
    }
}
