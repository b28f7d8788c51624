/*
 * Backs the monitor screen: it loads the monitors of the project held by ProjectManager, stars and
 * unstars single monitors, and fetches a ys7 accessToken. Each call is an asynchronous Kalle
 * request whose callback parses the body with gson and answers IMmMonitorView with a list, a
 * boolean or a token, with null or false meaning failure. The user and project getters are
 * dereferenced while a request is built, so both managers must hold values before these calls.
 * star and notStar show a toast with the server's errorMsg, or a network message, before they
 * report false.
 */
package com.pelbezo.tunnel.presenter;

import com.pelbezo.tunnel.App;
import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.manager.ProjectManager;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.proj.AssessTokenBean;
import com.pelbezo.tunnel.proj.BaseBean;
import com.pelbezo.tunnel.proj.MonitorBean;
import com.pelbezo.tunnel.utils.L;
import com.pelbezo.tunnel.utils.Urls;
import com.pelbezo.tunnel.view.IMmMonitorView;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

/**
 * 监控画面
 */
public class MmMonitorPresenter extends BasePresenter<IMmMonitorView> {

    /**
     * 获取当前工程的监控列表
     */
    public void getMonitorList() {
        // The project id and user id are read when the request is built, so changing the current
        // project before the call changes which list comes back.
        Kalle.get(Urls.URL_GET_MONITOR_LIST)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("projectId", ProjectManager.getInstance().getProject().getId())
                .param("userId", UserManager.getInstance().getUser().getUserId())
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            MonitorBean bean = gson.fromJson(response.succeed(), MonitorBean.class);
                            if (bean.isSuccess()) {
                                getView().monitorListBack(bean.getResult());
                            } else {
                                showToast("获取监控失败：" + bean.getErrorMsg());
                                getView().monitorListBack(null);
                            }
                        } else {
                            showToast("网络异常");
                            getView().monitorListBack(null);
                        }
                    }
                });
    }

    /**
     * 收藏
     */
    public void star(long monitorId) {
        // Starring is a GET with the user and monitor ids as query parameters, the same shape as
        // the cancel call below with only the URL different.
        Kalle.get(Urls.URL_STAR)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("userId", UserManager.getInstance().getUser().getUserId())
                .param("monitorId", monitorId)
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            BaseBean bean = gson.fromJson(response.succeed(), BaseBean.class);
                            // On a server refusal the errorMsg toast appears first, and false
                            // still reaches the view through star.
                            if (!bean.isSuccess()) showToast("收藏失败：" + bean.getErrorMsg());
                            getView().star(bean.isSuccess());
                        } else {
                            showToast("网络异常，收藏失败");
                            getView().star(false);
                        }
                    }
                });
    }

    /**
     * 取消收藏
     */
    public void notStar(long monitorId) {
        // Same request as MeStarPresenter.notStar, but this one shows toasts for both kinds of
        // failure.
        Kalle.get(Urls.URL_CANCEL_STAR)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("userId", UserManager.getInstance().getUser().getUserId())
                .param("monitorId", monitorId)
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            BaseBean bean = gson.fromJson(response.succeed(), BaseBean.class);
                            if (!bean.isSuccess()) showToast("取消收藏失败：" + bean.getErrorMsg());
                            getView().notStar(bean.isSuccess());
                        } else {
                            showToast("网络异常，取消收藏失败");
                            getView().notStar(false);
                        }
                    }
                });
    }

    /**
     * 获取萤石 accessToken
     */
    public void getAssessToken() {
        // Same token request as the favourites presenter, sent with no authorization header.
        Kalle.post(Urls.URL_YS7_GET_TOKEN)
                .param("appKey", App.APP_KEY)
                .param("appSecret", App.APP_SECRET)
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            AssessTokenBean bean = gson.fromJson(response.succeed(), AssessTokenBean.class);
                            // Code "200" yields the data object. Any other code, or a transport
                            // failure, gives null.
                            getView().assessTokenBack("200".equals(bean.getCode()) ? bean.getData() : null);
                        } else {
                            getView().assessTokenBack(null);
                        }
                    }
                });
    }
}
