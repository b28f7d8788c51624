/*
 * Pages through a project's construction-info records, ten per request, and delivers the list to
 * IPmInfoView.infoData. On failure it shows a toast, with the server's message when there is one,
 * and then delivers null.
 */
package com.pelbezo.tunnel.presenter;

import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.proj.InfoLogGasListReqBean;
import com.pelbezo.tunnel.proj.ProjectInfoBean;
import com.pelbezo.tunnel.utils.L;
import com.pelbezo.tunnel.utils.Urls;
import com.pelbezo.tunnel.view.IPmInfoView;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class PmInfoPresenter extends BasePresenter<IPmInfoView> {


    /**
     * Every filter comes from the caller, including projectId, so this can query any project,
     * unlike the presenters that read ProjectManager. page becomes pageIndex with a fixed page
     * size of 10, so getting further rows means calling again with the next page.
     */
    public void getProjectInfo(long projectId, long reporterId, long reportTime, int type, int page) {
        InfoLogGasListReqBean reqBean = new InfoLogGasListReqBean();
        reqBean.setPageCount(10);
        reqBean.setPageIndex(page);
        reqBean.setProjectId(projectId);
        reqBean.setReporterId(reporterId);
        reqBean.setReportTime(reportTime);
        reqBean.setType(type);
        Kalle.post(Urls.URL_GET_PROJECT_INFO_LIST)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .body(new JsonBody(gson.toJson(reqBean)))
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            ProjectInfoBean bean = gson.fromJson(response.succeed(), ProjectInfoBean.class);
                            if (bean.isSuccess()) {
                                // The list sits one level down, under the result's projectInfo,
                                // and only that list is passed on.
                                getView().infoData(bean.getResult().getProjectInfo());
                            } else {
                                showToast("施工信息获取失败："+bean.getErrorMsg());
                                getView().infoData(null);
                            }
                        } else {
                            // A network failure gets a generic toast because there is no server
                            // message to show.
                            showToast("网络异常");
                            getView().infoData(null);
                        }
                    }
                });
    }
}
