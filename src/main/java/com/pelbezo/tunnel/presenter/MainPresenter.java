/*
 * Backs the home view: fetches version info, notices, permissions, first-level organizations and
 * the message count, and uploads cover and logo images. Each method fires one asynchronous Kalle
 * request carrying the current user's token from UserManager, then answers, where it answers at
 * all, through one IMainView callback. Most replies are parsed with gson into beans whose success
 * flag decides between the result and null, while getMsgNum reads the JSON with org.json and falls
 * back to 0. Failure handling differs per method: some only pass null, some add a toast, and the
 * two uploads only toast.
 */
package com.pelbezo.tunnel.presenter;

import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.proj.BaseBean;
import com.pelbezo.tunnel.proj.FilterOrgBean;
import com.pelbezo.tunnel.proj.NoticeBean;
import com.pelbezo.tunnel.proj.VersionBean;
import com.pelbezo.tunnel.utils.L;
import com.pelbezo.tunnel.utils.Urls;
import com.pelbezo.tunnel.view.IMainView;
import com.yanzhenjie.kalle.FileBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.io.File;

import org.json.JSONObject;

/**
 * 主页
 */
public class MainPresenter extends BasePresenter<IMainView> {

    /**
     * 获取版本更新信息
     */
    public void getVersion() {
        // Sends only the token, with no user id, and hands the parsed VersionBean result or null
        // to versionBack.
        Kalle.get(Urls.URL_GET_APP_VERSION)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        // isSucceed is Kalle's flag for the exchange; bean.isSuccess is the status
                        // within the server's JSON, and only both together let the result through.
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            VersionBean bean = gson.fromJson(response.succeed(), VersionBean.class);
                            if (bean.isSuccess()) {
                                getView().versionBack(bean.getResult());
                            } else {
                                getView().versionBack(null);
                            }
                        } else {
                            getView().versionBack(null);
                        }
                    }
                });
    }

    /**
     * 获取公告列表
     */
    public void getNotices(long companyId) {
        // Page index and page size are fixed at 1 and 5, so only the first page for the given
        // company id is ever requested.
        Kalle.get(Urls.URL_GET_NOTICES)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("conpanyId", companyId)
                .param("pageIndex", 1)
                .param("pageCount", 5)
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        // Only an HTTP-level failure shows a toast; a reply whose bean reports no
                        // success passes null to noticesData without one.
                        if (response.isSucceed()) {
                            NoticeBean bean = gson.fromJson(response.succeed(), NoticeBean.class);
                            L.e(response.succeed());
                            if (bean.isSuccess()) {
                                getView().noticesData(bean.getResult());
                            } else {
                                getView().noticesData(null);
                            }
                        } else {
                            showToast("网络异常，获取公告失败");
                            getView().noticesData(null);
                        }
                    }
                });
    }

    /**
     * 获取首页权限
     */
    public void getPermission() {
        Kalle.get(Urls.URL_INDEX_PERMISSION)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("userId", UserManager.getInstance().getUser().getUserId())
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        // 仅在请求失败时回调
                        if (!response.isSucceed()) {
                            showToast("网络异常，获取权限失败");
                            // null is the only value this method ever passes to permission, and it
                            // signals the failed lookup.
                            getView().permission(null);
                        }
                    }
                });
    }


    /**
     * 上传封面
     */
    public void replaceCover(String path) {
        // The image file at path is sent as the raw request body through FileBody, not as a named
        // multipart form field.
        Kalle.post(Urls.URL_REPLACE_COVER)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .body(new FileBody(new File(path)))
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            BaseBean bean = gson.fromJson(response.succeed(), BaseBean.class);
                            if (bean.isSuccess()) {
                                // The result is turned into a String with toString and passed to
                                // cover; a server-side failure shows errorMsg and does not call
                                // the view.
                                getView().cover(bean.getResult().toString());
                            } else {
                                showToast("上传失败：" + bean.getErrorMsg());
                            }
                        } else {
                            showToast("网络异常，上传失败");
                        }
                    }
                });
    }


    /**
     * 上传Logo
     */
    public void replaceLogo(String path) {
        // Same raw-body upload as replaceCover, against the logo endpoint, with the result string
        // passed to logo.
        Kalle.post(Urls.URL_REPLACE_LOGO)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .body(new FileBody(new File(path)))
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            BaseBean bean = gson.fromJson(response.succeed(), BaseBean.class);
                            if (bean.isSuccess()) {
                                getView().logo(bean.getResult().toString());
                            } else {
                                showToast("上传失败：" + bean.getErrorMsg());
                            }
                        } else {
                            showToast("网络异常，上传失败");
                        }
                    }
                });
    }

    /**
     * 获取一级组织
     */
    public void getLev1Orgs() {
        // Sends the user id and token; the parsed FilterOrgBean result goes to lev1OrgsBack, and
        // any failure passes null with no toast.
        Kalle.get(Urls.URL_INDEX_ORGS)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("userId", UserManager.getInstance().getUser().getUserId())
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        L.e(response.succeed());
                        if (response.isSucceed()) {
                            FilterOrgBean bean = gson.fromJson(response.succeed(), FilterOrgBean.class);
                            if (bean.isSuccess()) {
                                getView().lev1OrgsBack(bean.getResult());
                            } else {
                                getView().lev1OrgsBack(null);
                            }
                        } else {
                            getView().lev1OrgsBack(null);
                        }
                    }
                });
    }

    /**
     * 获取消息数
     */
    public void getMsgNum() {
        // Reads the count with org.json instead of gson: for a body such as {"result":3}
        // msgNumBack gets 3.
        Kalle.get(Urls.URL_GET_MSG_NUM)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("userId", UserManager.getInstance().getUser().getUserId())
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        L.e(response.succeed());
                        if (response.isSucceed()) {
                            JSONObject object = null;
                            try {
                                object = new JSONObject(response.succeed());
                                int num = object.getInt("result");
                                getView().msgNumBack(num);
                            } catch (Exception e) {
                                getView().msgNumBack(0);
                            }
                        } else {
                            getView().msgNumBack(0);
                        }
                    }
                });
    }

}
