/*
 * Posts a filled-in gas report as JSON with the current user's token and tells the
 * ISmGasReportView whether it was accepted. Each of the three outcomes (accepted, rejected by the
 * server, or a failed request) shows a toast and then calls gasReportBack exactly once, with true
 * only in the accepted case.
 */
package com.pelbezo.tunnel.presenter;

import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.proj.BaseBean;
import com.pelbezo.tunnel.proj.GasReport;
import com.pelbezo.tunnel.view.ISmGasReportView;
import com.pelbezo.tunnel.utils.Urls;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class SmGasReportPresenter extends BasePresenter<ISmGasReportView> {

    public void gasReport(GasReport gasReport) {
        Kalle.post(Urls.URL_REPORT_GAS)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .body(new JsonBody(gson.toJson(gasReport)))
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            // The reply is read only for its success flag and error message; any
                            // result payload it carries is ignored.
                            BaseBean bean = gson.fromJson(response.succeed(), BaseBean.class);
                            if (bean.isSuccess()) {
                                showToast("上报成功");
                                getView().gasReportBack(true);
                            } else {
                                showToast("上报失败：" + bean.getErrorMsg());
                                getView().gasReportBack(false);
                            }
                        } else {
                            // A request that never got a valid reply is reported as a network
                            // failure, which keeps it apart from the server's own rejection above.
                            showToast("网络异常，上报失败");
                            getView().gasReportBack(false);
                        }
                    }
                });
    }
}
