/*
 * Loads the full user list for the member editing screen. getUserList sends an authorized GET,
 * logs the raw body through L, parses it into AllUserBean and hands the result list to
 * allUsersBack. Any failure shows a toast and passes null instead, so the view has to treat null
 * as no data.
 */
package com.pelbezo.tunnel.presenter;

import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.proj.AllUserBean;
import com.pelbezo.tunnel.utils.L;
import com.pelbezo.tunnel.utils.Urls;
import com.pelbezo.tunnel.view.IProjectMemberEditView;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class ProjectMemberEditPresenter extends BasePresenter<IProjectMemberEditView> {
    public void getUserList() {
        Kalle.get(Urls.URL_GET_USER_LIST).addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        // Success needs both a successful response and the body's own success
                        // flag. Otherwise the view receives null rather than an empty list.
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            AllUserBean bean = gson.fromJson(response.succeed(), AllUserBean.class);
                            if (bean.isSuccess()) {
                                getView().allUsersBack(bean.getResult());
                            } else {
                                showToast("获取人员列表失败："+bean.getErrorMsg());
                                getView().allUsersBack(null);
                            }
                        } else {
                            showToast("获取人员列表失败");
                            getView().allUsersBack(null);
                        }
                    }
                });
    }
}
