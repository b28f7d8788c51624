/*
 * Serves the favourites screen: it loads the starred monitors, unstars one, and fetches a ys7
 * accessToken. Each method starts an asynchronous Kalle request, parses the body with gson and
 * reports back to the IMeStarView, passing null or false when the transport or the server fails.
 * The two favourite calls send the stored user's token as "authorization", so UserManager must
 * hold a user first.
 */
package com.pelbezo.tunnel.presenter;

import com.pelbezo.tunnel.App;
import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.proj.AssessTokenBean;
import com.pelbezo.tunnel.proj.BaseBean;
import com.pelbezo.tunnel.proj.MonitorBean;
import com.pelbezo.tunnel.utils.L;
import com.pelbezo.tunnel.utils.Urls;
import com.pelbezo.tunnel.view.IMeStarView;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

/**
 * 我的收藏（监控）
 */
public class MeStarPresenter extends BasePresenter<IMeStarView> {

    /**
     * 获取收藏的监控列表
     */
    public void getStarList(long userId) {
        // Here userId comes from the caller, while notStar reads it from UserManager.
        Kalle.get(Urls.URL_GET_STAR_LIST)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("userId", userId)
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        // When Kalle reports success, the body's own success flag is still
                        // checked, so a server refusal shows errorMsg and hands null to
                        // starListBack.
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            MonitorBean bean = gson.fromJson(response.succeed(), MonitorBean.class);
                            if (bean.isSuccess()) {
                                getView().starListBack(bean.getResult());
                            } else {
                                showToast("获取收藏失败：" + bean.getErrorMsg());
                                getView().starListBack(null);
                            }
                        } else {
                            showToast("网络异常");
                            getView().starListBack(null);
                        }
                    }
                });
    }

    /**
     * 取消收藏
     */
    public void notStar(long monitorId) {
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
                            // The server's success flag is passed straight through, and unlike the
                            // list call no toast is shown on either kind of failure.
                            getView().notStar(bean.isSuccess());
                        } else {
                            getView().notStar(false);
                        }
                    }
                });
    }

    /**
     * 获取萤石 accessToken
     */
    public void getAssessToken() {
        // Posts the app key and secret as form parameters with no authorization header, so this
        // call does not need a logged-in user.
        Kalle.post(Urls.URL_YS7_GET_TOKEN)
                .param("appKey", App.APP_KEY)
                .param("appSecret", App.APP_SECRET)
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            AssessTokenBean bean = gson.fromJson(response.succeed(), AssessTokenBean.class);
                            // Only code "200" yields the token data. Any other code, like a
                            // transport failure, passes null, so assessTokenBack must accept null.
                            getView().assessTokenBack("200".equals(bean.getCode()) ? bean.getData() : null);
                        } else {
                            getView().assessTokenBack(null);
                        }
                    }
                });
    }
}
