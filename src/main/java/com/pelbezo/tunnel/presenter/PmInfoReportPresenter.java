/*
 * Supports a progress-report screen. It loads the last report for a project, submits a new
 * ReportInfo, and fetches the dictionary list for the code CO_RT for rockTypeBack. Each call is an
 * independent asynchronous request that carries the user's token and reports to IPmInfoReportView.
 * A failed load of the last report returns null with no message, while submitting and the
 * dictionary lookup show toasts when they fail.
 */
package com.pelbezo.tunnel.presenter;

import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.proj.BaseBean;
import com.pelbezo.tunnel.proj.DictionaryBean;
import com.pelbezo.tunnel.proj.LastReportInfoBean;
import com.pelbezo.tunnel.proj.ReportInfo;
import com.pelbezo.tunnel.utils.L;
import com.pelbezo.tunnel.utils.Urls;
import com.pelbezo.tunnel.view.IPmInfoReportView;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class PmInfoReportPresenter extends BasePresenter<IPmInfoReportView> {


    /**
     * The caller supplies projectId. lastReportData(null) covers both failure kinds, so the view
     * must cope with having no previous report.
     */
    public void getLastReportInfo(long projectId) {
        Kalle.get(Urls.URL_GET_LAST_INFO)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("projectId", projectId)
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            LastReportInfoBean bean = gson.fromJson(response.succeed(), LastReportInfoBean.class);
                            if (bean.isSuccess()) {
                                getView().lastReportData(bean.getResult());
                            } else {
                                getView().lastReportData(null);
                            }
                        } else {
                            getView().lastReportData(null);
                        }
                    }
                });
    }


    /**
     * The caller's ReportInfo is posted as JSON unchanged; reportBack(true) means the server
     * accepted it.
     */
    public void reportInfo(ReportInfo reportInfo) {
        Kalle.post(Urls.URL_REPORT_PROGRESS)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .body(new JsonBody(gson.toJson(reportInfo)))
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            BaseBean baseBean = gson.fromJson(response.succeed(), BaseBean.class);
                            if (baseBean.isSuccess()) {
                                getView().reportBack(true);
                            } else {
                                // Shows the server's errorMsg before telling the view false.
                                showToast("上报失败："+baseBean.getErrorMsg());
                                getView().reportBack(false);
                            }
                        } else {
                            showToast("网络异常，上报失败");
                            getView().reportBack(false);
                        }
                    }
                });
    }

    /**
     * 获取围岩类别
     */
    public void getRockType() {
        Kalle.get(Urls.URL_GET_DIC_BY_CODE)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("code","CO_RT")
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if(response.isSucceed()){
                            DictionaryBean bean = gson.fromJson(response.succeed(), DictionaryBean.class);
                            if(bean.isSuccess()){
                                getView().rockTypeBack(bean.getResult());
                            }else{
                                // Unlike the other methods, a failure here only shows a toast and
                                // never calls rockTypeBack, so the view is not told that the load
                                // ended.
                                showToast("获取围岩类别失败："+bean.getErrorMsg());
                            }
                        }else{
                            showToast("获取围岩类别失败");
                        }
                    }
                });
    }
}
