/*
 * Supplies the project list screen with paged projects and the organization filter choices.
 * getProjects requests one page at a time with a fixed page size and hands the whole ProjectBean
 * to projectsDate. getOrganizations fills filterOrgsBack. Both requests send the current user's
 * token and userId and give the view null when anything fails. The two requests are independent,
 * so their callbacks may arrive in either order.
 */
package com.pelbezo.tunnel.presenter;

import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.proj.FilterOrgBean;
import com.pelbezo.tunnel.proj.ProjectBean;
import com.pelbezo.tunnel.utils.L;
import com.pelbezo.tunnel.utils.Urls;
import com.pelbezo.tunnel.view.IProjectView;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class ProjectPresenter extends BasePresenter<IProjectView> {
    /**
     * pageCount is fixed at 10 and only pageIndex varies, so the caller moves between pages by
     * changing pageIndex. The whole bean is passed on rather than only its result.
     */
    public void getProjects(long organizationId, final int pageIndex) {
        Kalle.get(Urls.URL_GET_PROJECT_LIST).addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("userId", UserManager.getInstance().getUser().getUserId())
                .param("organizationId", organizationId).param("pageCount", 10).param("pageIndex", pageIndex)
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            ProjectBean bean = gson.fromJson(response.succeed(), ProjectBean.class);
                            // Both kinds of failure show a toast before projectsDate(null): the
                            // server's errorMsg for a refusal, or a network message for a
                            // transport failure.
                            if (bean.isSuccess()) {
                                getView().projectsDate(bean);
                            } else {
                                showToast("获取工程失败："+bean.getErrorMsg());
                                getView().projectsDate(null);
                            }
                        } else {
                            showToast("获取工程失败，网络异常");
                            getView().projectsDate(null);
                        }
                    }
                });
    }

    /**
     * Same request as getOrganizations in the new-project presenter; failures pass null without a
     * toast.
     */
    public void getOrganizations(long organizationId) {
        Kalle.get(Urls.URL_GET_ORGANIZATIONS).addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("userId", UserManager.getInstance().getUser().getUserId()).param("organizationId", organizationId)
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            FilterOrgBean bean = gson.fromJson(response.succeed(), FilterOrgBean.class);
                            if (bean.isSuccess()) {
                                getView().filterOrgsBack(bean.getResult());
                            } else {
                                getView().filterOrgsBack(null);
                            }
                        } else {
                            getView().filterOrgsBack(null);
                        }
                    }
                });
    }
}
