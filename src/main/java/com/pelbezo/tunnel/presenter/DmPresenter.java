/*
 * Loads the lists and history this view shows and asks the server to generate an Excel report,
 * using the Kalle HTTP client. Every method sends one asynchronous request with the current user's
 * token in the authorization header, parses the JSON reply into a bean with gson, and hands the
 * bean's result to a single IDmView callback. HTTP failures and replies whose bean reports no
 * success both deliver null to that same callback, so the view has to accept null as "nothing".
 * All methods read the token from UserManager while building the request, so a user must already
 * be stored there.
 */
package com.pelbezo.tunnel.presenter;

import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.proj.DictionaryBean;
import com.pelbezo.tunnel.proj.DmHistoryBean;
import com.pelbezo.tunnel.proj.ExportBean;
import com.pelbezo.tunnel.proj.ExportReqBean;
import com.pelbezo.tunnel.proj.OrganizationBean;
import com.pelbezo.tunnel.utils.L;
import com.pelbezo.tunnel.utils.Urls;
import com.pelbezo.tunnel.view.IDmView;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

/**
 * 展点图
 */
public class DmPresenter extends BasePresenter<IDmView> {

    /**
     * 生成Excel
     */
    public void export(ExportReqBean bean) {
        // Posts the request bean serialized to JSON; the method returns at once and the outcome
        // arrives later in onResponse.
        Kalle.post(Urls.URL_DATA_EXPORT)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .body(new JsonBody(gson.toJson(bean)))
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        // isSucceed is Kalle's own flag for the exchange, while the parsed bean's
                        // isSuccess below is the status inside the server's JSON; both must hold
                        // before a result is passed on.
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            ExportBean bean = gson.fromJson(response.succeed(), ExportBean.class);
                            if(bean.isSuccess()) {
                                getView().htmlExcelBack(bean.getResult());
                            } else {
                                // On a server-side failure the toast carries the server's
                                // errorMsg, and htmlExcelBack still gets null, so the view is
                                // answered on both failure branches as well as on success.
                                showToast("生成报表失败：" + bean.getErrorMsg());
                                getView().htmlExcelBack(null);
                            }
                        } else {
                            showToast("网络异常");
                            getView().htmlExcelBack(null);
                        }
                    }
                });
    }

    /**
     * 获取Excel类型
     */
    public void getExcelType() {
        // Asks the dictionary endpoint for entries under the fixed code parameter; unlike export,
        // failures show no toast and only pass null to excelTypeBack.
        Kalle.get(Urls.URL_GET_DIC_BY_CODE)
                .param("code", "CO_FR")
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            DictionaryBean bean = gson.fromJson(response.succeed(), DictionaryBean.class);
                            if(bean.isSuccess()) {
                                getView().excelTypeBack(bean.getResult());
                            } else {
                                getView().excelTypeBack(null);
                            }
                        } else {
                            getView().excelTypeBack(null);
                        }
                    }
                });
    }

    /**
     * 获取工程列表
     */
    public void getOrganizations() {
        // Passes the current user's id as the userId query parameter besides the token; the parsed
        // OrganizationBean result, or null on any failure, goes to organizationsBack.
        Kalle.get(Urls.URL_FIND_PROS)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("userId", UserManager.getInstance().getUser().getUserId())
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            OrganizationBean bean = gson.fromJson(response.succeed(), OrganizationBean.class);
                            if(bean.isSuccess()) {
                                getView().organizationsBack(bean.getResult());
                            } else {
                                getView().organizationsBack(null);
                            }
                        } else {
                            getView().organizationsBack(null);
                        }
                    }
                });
    }

    /**
     * 获取历史记录
     */
    public void getHistories() {
        // Same request shape as getOrganizations, but against the histories endpoint, with
        // DmHistoryBean parsing the reply for dmHistoriesBack.
        Kalle.get(Urls.URL_GET_HISTORIES)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("userId", UserManager.getInstance().getUser().getUserId())
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            DmHistoryBean bean = gson.fromJson(response.succeed(), DmHistoryBean.class);
                            if(bean.isSuccess()) {
                                getView().dmHistoriesBack(bean.getResult());
                            } else {
                                getView().dmHistoriesBack(null);
                            }
                        } else {
                            getView().dmHistoriesBack(null);
                        }
                    }
                });
    }



}
