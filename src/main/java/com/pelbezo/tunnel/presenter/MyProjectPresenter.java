/*
 * Loads one page of the user's projects. It fills an OrgProReqBean with a fixed page size, the
 * caller's page index and the stored user id, posts it as JSON with the user's token, and hands
 * the parsed result to myProjectsBack, or null after a toast.
 */
package com.pelbezo.tunnel.presenter;

import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.proj.MyProjectBean;
import com.pelbezo.tunnel.proj.OrgProReqBean;
import com.pelbezo.tunnel.utils.L;
import com.pelbezo.tunnel.utils.Urls;
import com.pelbezo.tunnel.view.IMyProjectView;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

/**
 * 我的工程
 */
public class MyProjectPresenter extends BasePresenter<IMyProjectView> {

    /**
     * 分页获取我的工程
     */
    public void getMyProjects(int pageIndex) {
        // pageIndex is passed through unchanged, so its numbering base is whatever the caller
        // uses.
        OrgProReqBean orgProReqBean = new OrgProReqBean();
        // With 10 per page and 1-based pages, page 3 would cover items 21 to 30.
        orgProReqBean.setPageCount(10);
        orgProReqBean.setPageIndex(pageIndex);
        orgProReqBean.setUserId(UserManager.getInstance().getUser().getUserId());
        Kalle.post(Urls.URL_ME_GET_PROJECTS)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .body(new JsonBody(gson.toJson(orgProReqBean)))
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            MyProjectBean bean = gson.fromJson(response.succeed(), MyProjectBean.class);
                            // Failure is signalled by null rather than by an empty list, for both
                            // server refusals and transport errors.
                            if (bean.isSuccess()) {
                                getView().myProjectsBack(bean.getResult());
                            } else {
                                showToast("获取工程失败：" + bean.getErrorMsg());
                                getView().myProjectsBack(null);
                            }
                        } else {
                            showToast("网络异常");
                            getView().myProjectsBack(null);
                        }
                    }
                });
    }
}
