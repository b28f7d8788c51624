/*
 * Edits the current user's profile: uploadLogo sends an image file and reports its photoUrl, and
 * editMe posts the user name and head-icon value for the logged-in user. Both calls carry the
 * token from UserManager and answer through one IMeEditView callback, passing null on every
 * failure without a toast.
 */
package com.pelbezo.tunnel.presenter;

import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.proj.MeEditReqBean;
import com.pelbezo.tunnel.proj.UserBean;
import com.pelbezo.tunnel.utils.L;
import com.pelbezo.tunnel.utils.Urls;
import com.pelbezo.tunnel.view.IMeEditView;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.io.File;

import org.json.JSONObject;

/**
 * 我-修改信息
 */
public class MeEditPresenter extends BasePresenter<IMeEditView> {

    /**
     * 修改用户信息
     */
    public void editMe(String userName, String headIcon) {
        // The request bean takes its id from the stored user, so only the logged-in user's profile
        // is edited; name and icon come straight from the arguments.
        MeEditReqBean bean = new MeEditReqBean();
        bean.setId(UserManager.getInstance().getUser().getUserId());
        bean.setUserName(userName);
        bean.setHeadIcon(headIcon);
        L.e(gson.toJson(bean));
        Kalle.post(Urls.URL_EDIT_ME)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .body(new JsonBody(gson.toJson(bean)))
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            // The reply is parsed as a UserBean, and its result goes to editBack,
                            // or null when either the exchange or the bean's success flag fails.
                            UserBean bean = gson.fromJson(response.succeed(), UserBean.class);
                            if (bean.isSuccess()) {
                                getView().editBack(bean.getResult());
                            } else {
                                getView().editBack(null);
                            }
                        } else {
                            getView().editBack(null);
                        }
                    }
                });
    }

    /**
     * 上传头像
     */
    public void uploadLogo(String path) {
        // Unlike the raw-body uploads in MainPresenter, the image is sent as a form file under the
        // field name file.
        Kalle.post(Urls.URL_UPLOAD_LOGO)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .file("file", new File(path))
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            try {
                                // The reply is read with org.json, expecting a success boolean and
                                // a result object holding photoUrl; a missing key or malformed
                                // body throws and lands in the catch, which passes null.
                                JSONObject object = new JSONObject(response.succeed());
                                if (object.getBoolean("success")) {
                                    JSONObject jsonObject = object.getJSONObject("result");
                                    getView().uploadLogoBack(jsonObject.getString("photoUrl"));
                                } else {
                                    getView().uploadLogoBack(null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                getView().uploadLogoBack(null);
                            }
                        } else {
                            getView().uploadLogoBack(null);
                        }
                    }
                });
    }

}
