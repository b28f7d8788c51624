/*
 * Saves warning thresholds for the project and reads back the last saved yellow and red levels for
 * one type, reporting both to the IWarningSetView. Saving posts the request bean as JSON and
 * toasts on failure. Loading sends the current project id and type as query params and never
 * toasts.
 */
package com.pelbezo.tunnel.presenter;

import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.manager.ProjectManager;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.proj.BaseBean;
import com.pelbezo.tunnel.proj.WarningSetReqBean;
import com.pelbezo.tunnel.utils.L;
import com.pelbezo.tunnel.utils.Urls;
import com.pelbezo.tunnel.view.IWarningSetView;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import org.json.JSONObject;

public class WarningSetPresenter extends BasePresenter<IWarningSetView> {

    //预警值设置
    public void waringSet(WarningSetReqBean bean) {
        // Success calls back with true and shows nothing; both kinds of failure toast and then
        // call back with false.
        Kalle.post(Urls.URL_WARN_VALUES)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .body(new JsonBody(gson.toJson(bean)))
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            BaseBean bean = gson.fromJson(response.succeed(), BaseBean.class);
                            if (bean.isSuccess()) {
                                getView().warningSetBack(true);
                            } else {
                                showToast("保存失败：" + bean.getErrorMsg());
                                getView().warningSetBack(false);
                            }
                        } else {
                            showToast("网络异常，保存失败");
                            getView().warningSetBack(false);
                        }
                    }
                });
    }

    /**
     * Fetches the latest yellow and red thresholds for one type of the currently selected project.
     * Every path that lacks a usable pair ends in lastWarningBack(0, 0): a failed request, a
     * server refusal, a null result, or JSON without both numbers.
     */
    public void getLastWarning(int type) {
        Kalle.get(Urls.URL_GET_LAST_WARN_VALUES)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("projectId", ProjectManager.getInstance().getProject().getId())
                .param("type", type)
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            BaseBean bean = gson.fromJson(response.succeed(), BaseBean.class);
                            if (bean.isSuccess()) {
                                L.e(response.succeed());
                                if (bean.getResult() != null) {
                                    try {
                                        // The result field is turned into text with toString and
                                        // reparsed with org.json. This only yields values if that
                                        // text is JSON with numeric yellow and red keys; otherwise
                                        // the catch sends zeros. For example, a result with yellow
                                        // 0.8 and red 1.0 reaches the view as (0.8, 1.0).
                                        JSONObject object = new JSONObject(bean.getResult().toString());
                                        double yellow = object.getDouble("yellow");
                                        double red = object.getDouble("red");
                                        getView().lastWarningBack(yellow, red);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // Zeros double as the no-data value, so a saved threshold
                                        // of 0 and a failed load look the same to the view.
                                        getView().lastWarningBack(0, 0);
                                    }
                                } else {
                                    getView().lastWarningBack(0, 0);
                                }
                            } else {
                                getView().lastWarningBack(0, 0);
                            }
                        } else {
                            getView().lastWarningBack(0, 0);
                        }
                    }
                });
    }
}
