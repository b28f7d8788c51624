/*
 * Loads message pages and single-message details for the message screen. getMessage posts the
 * caller's MsgReqBean as JSON and returns the parsed list, or null after a toast. getMsgDetail
 * parses the reply by hand with org.json and gives the view only the raw JSON text of "result",
 * leaving the view to decide how to read it.
 */
package com.pelbezo.tunnel.presenter;

import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.proj.MessageBean;
import com.pelbezo.tunnel.proj.MsgReqBean;
import com.pelbezo.tunnel.utils.L;
import com.pelbezo.tunnel.utils.Urls;
import com.pelbezo.tunnel.view.IMessageView;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import org.json.JSONObject;

/**
 * 消息
 */
public class MessagePresenter extends BasePresenter<IMessageView> {

    /**
     * 分页获取消息列表
     */
    public void getMessage(MsgReqBean reqBean) {
        // Paging and filters come entirely from the caller's MsgReqBean, which gson serialises
        // into the request body.
        Kalle.post(Urls.URL_GET_MSG)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .body(new JsonBody(gson.toJson(reqBean)))
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            MessageBean bean = gson.fromJson(response.succeed(), MessageBean.class);
                            if (bean.isSuccess()) {
                                getView().msgListBack(bean.getResult());
                            } else {
                                showToast("获取消息失败：" + bean.getErrorMsg());
                                getView().msgListBack(null);
                            }
                        } else {
                            showToast("网络异常");
                            getView().msgListBack(null);
                        }
                    }
                });
    }

    /**
     * 获取消息详情（result 的 JSON 原文）
     */
    public void getMsgDetail(long msgId) {
        Kalle.get(Urls.URL_GET_MSG_DETAILS)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("id", msgId)
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        // detail stays null after a transport failure, a false "success", a
                        // missing key or a parse exception, and all of these reach the same
                        // failure branch.
                        String detail = null;
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            try {
                                JSONObject jsonObject = new JSONObject(response.succeed());
                                // getBoolean and getJSONObject throw when a key is missing or has
                                // another type, for example when "result" is an array. The catch
                                // turns this into a null detail.
                                if (jsonObject.getBoolean("success")) {
                                    detail = jsonObject.getJSONObject("result").toString();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (detail != null) {
                            getView().msgDetailBack(detail);
                        } else {
                            // msgDetailBack is not called on failure, so the presenter dismisses
                            // the loading indicator itself. On success it leaves the indicator
                            // alone.
                            dismissLoading();
                            showToast("获取消息详情失败");
                        }
                    }
                });
    }
}
