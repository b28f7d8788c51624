/*
 * Pages through the current project's construction log, ten entries per request, and passes the
 * list to IPmLogView.logDataBack. The project comes from ProjectManager when the call is made. On
 * failure a toast is shown and then null is delivered.
 */
package com.pelbezo.tunnel.presenter;

import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.manager.ProjectManager;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.proj.InfoLogGasListReqBean;
import com.pelbezo.tunnel.proj.ProjectLogBean;
import com.pelbezo.tunnel.utils.L;
import com.pelbezo.tunnel.utils.Urls;
import com.pelbezo.tunnel.view.IPmLogView;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class PmLogPresenter extends BasePresenter<IPmLogView> {


    /**
     * Fills the same InfoLogGasListReqBean as PmInfoPresenter but leaves type unset and takes the
     * project from ProjectManager instead of a parameter; page goes to pageIndex with a fixed page
     * size of 10.
     */
    public void getLogList(long reporterId, long reportTime, int page) {
        InfoLogGasListReqBean reqBean = new InfoLogGasListReqBean();
        reqBean.setPageCount(10);
        reqBean.setPageIndex(page);
        reqBean.setProjectId(ProjectManager.getInstance().getProject().getId());
        reqBean.setReporterId(reporterId);
        reqBean.setReportTime(reportTime);
        Kalle.post(Urls.URL_GET_PROJECT_LOG_LIST)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .body(new JsonBody(gson.toJson(reqBean)))
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            ProjectLogBean bean = gson.fromJson(response.succeed(), ProjectLogBean.class);
                            if (bean.isSuccess()) {
                                // The list is nested under the result's projectLog, and only that
                                // list reaches the view.
                                getView().logDataBack(bean.getResult().getProjectLog());
                            } else {
                                // Puts the server's errorMsg in the toast before reporting null,
                                // so the view gets null for both server and network failures.
                                showToast("获取施工日志失败："+bean.getErrorMsg());
                                getView().logDataBack(null);
                            }
                        } else {
                            showToast("网络异常");
                            getView().logDataBack(null);
                        }
                    }
                });
    }
}
