/*
 * Loads one page of settlement records for the project currently held by ProjectManager and passes
 * the list to the ISmSettleView. Unlike the gas list, the parameters go as query params on a GET
 * rather than as a JSON body. Failures show no toast; the view just receives null, whether the
 * server rejected the request or the request itself failed.
 */
package com.pelbezo.tunnel.presenter;

import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.manager.ProjectManager;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.proj.ProjectSettleBean;
import com.pelbezo.tunnel.utils.L;
import com.pelbezo.tunnel.utils.Urls;
import com.pelbezo.tunnel.view.ISmSettleView;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class SmSettlePresenter extends BasePresenter<ISmSettleView> {

    public void getSettleList(int pageIndex) {
        Kalle.get(Urls.URL_GET_PROJECT_SETTLE_LIST)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("projectId", ProjectManager.getInstance().getProject().getId())
                .param("pageCount", 10)
                .param("pageIndex", pageIndex)
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            ProjectSettleBean bean = gson.fromJson(response.succeed(), ProjectSettleBean.class);
                            if (bean.isSuccess()) {
                                getView().settleListBack(bean.getResult());
                            } else {
                                getView().settleListBack(null);
                            }
                        } else {
                            getView().settleListBack(null);
                        }
                    }
                });
    }

}
