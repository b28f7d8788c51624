/*
 * Fetches one page of gas readings for a project and report time from the server and hands the
 * parsed list to the ISmGasView. The request bean is serialized to JSON and posted with the
 * current user's token. The callback parses the reply and ends by calling gasListBack in every
 * branch: with the result on success, or with null on any failure.
 */
package com.pelbezo.tunnel.presenter;

import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.proj.InfoLogGasListReqBean;
import com.pelbezo.tunnel.proj.ProjectGasBean;
import com.pelbezo.tunnel.utils.L;
import com.pelbezo.tunnel.utils.Urls;
import com.pelbezo.tunnel.view.ISmGasView;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class SmGasPresenter extends BasePresenter<ISmGasView> {

    public void getGasList(long projectId, long reportTime, int pageIndex) {
        InfoLogGasListReqBean bean = new InfoLogGasListReqBean();
        // The page size is fixed at 10, so pageIndex picks which block of ten records the server
        // returns.
        bean.setPageCount(10);
        bean.setPageIndex(pageIndex);
        bean.setProjectId(projectId);
        bean.setReportTime(reportTime);

        Kalle.post(Urls.URL_GET_PROJECT_GAS_LIST)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .body(new JsonBody(gson.toJson(bean)))
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            ProjectGasBean bean = gson.fromJson(response.succeed(), ProjectGasBean.class);
                            if (bean.isSuccess()) {
                                getView().gasListBack(bean.getResult());
                            } else {
                                showToast("获取瓦斯数据失败：" + bean.getErrorMsg());
                                getView().gasListBack(null);
                            }
                        } else {
                            showToast("网络异常");
                            getView().gasListBack(null);
                        }
                    }
                });
    }
}
