/*
 * Fetches a production plan for the current project at a given time and hands the parsed result to
 * IPlanView.planBack. It passes null when the request fails at network level or the server marks
 * it unsuccessful. The project id comes from ProjectManager and the token from UserManager when
 * the call is made.
 */
package com.pelbezo.tunnel.presenter;

import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.manager.ProjectManager;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.proj.PlanBean;
import com.pelbezo.tunnel.utils.L;
import com.pelbezo.tunnel.utils.Urls;
import com.pelbezo.tunnel.view.IPlanView;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class PlanPresenter extends BasePresenter<IPlanView> {

    /**
     * time and the current project id go into the GET query string unchanged.
     */
    public void getPlans(long time) {
        Kalle.get(Urls.URL_GET_PRODUCTION_PLAN)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("time", time)
                .param("projectId", ProjectManager.getInstance().getProject().getId())
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        // Logged before the isSucceed check, so failed responses are logged too.
                        L.e(response.succeed());
                        if (response.isSucceed()) {
                            PlanBean planBean = gson.fromJson(response.succeed(), PlanBean.class);
                            if (planBean.isSuccess()) {
                                getView().planBack(planBean.getResult());
                            } else {
                                getView().planBack(null);
                            }
                        } else {
                            getView().planBack(null);
                        }
                    }
                });
    }
}
