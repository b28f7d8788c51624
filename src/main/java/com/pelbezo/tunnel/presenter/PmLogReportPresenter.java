/*
 * Submits a daily construction log report and tells the attached view whether the server accepted
 * it. reportLog serialises the report to JSON with the inherited gson and posts it with the
 * current user's token in the authorization header. The asynchronous callback reduces every
 * outcome to one boolean, which it passes to addLogResponse.
 */
package com.pelbezo.tunnel.presenter;

import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.proj.BaseBean;
import com.pelbezo.tunnel.proj.ProjectLogReport;
import com.pelbezo.tunnel.view.IPmLogAddView;
import com.pelbezo.tunnel.utils.Urls;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class PmLogReportPresenter extends BasePresenter<IPmLogAddView> {
    /**
     * The token is read when the request is built, so the call depends on UserManager already
     * holding a user.
     */
    public void reportLog(ProjectLogReport report) {
        Kalle.post(Urls.URL_REPORT_DAILY_LOG).addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .body(new JsonBody(gson.toJson(report)))
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        // There are two levels of failure. A transport failure shows a
                        // network-error toast, while a parsed body whose success flag is false
                        // shows the server's errorMsg. Both report false to the view.
                        if (response.isSucceed()) {
                            BaseBean bean = gson.fromJson(response.succeed(), BaseBean.class);
                            if (bean.isSuccess()) {
                                getView().addLogResponse(true);
                            } else {
                                showToast("施工日志上报失败："+bean.getErrorMsg());
                                getView().addLogResponse(false);
                            }
                        } else {
                            showToast("施工日志上报失败：网络异常");
                            getView().addLogResponse(false);
                        }
                    }
                });
    }

}
