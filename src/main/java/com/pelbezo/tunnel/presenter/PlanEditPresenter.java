/*
 * Loads and saves a project's monthly plan and changes the project's completion time. The requests
 * for the plan and for the time target the project held by ProjectManager, and every request is
 * authorised with the token from UserManager, so both must be set before a call. Results go back
 * through IPlanEditView. The save and time-update paths first show a toast with either the
 * server's error message or a network-failure message, then report false. The load path reports
 * null without a toast.
 */
package com.pelbezo.tunnel.presenter;

import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.manager.ProjectManager;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.proj.BaseBean;
import com.pelbezo.tunnel.proj.PlanEditBean;
import com.pelbezo.tunnel.proj.PlanEditReq;
import com.pelbezo.tunnel.utils.L;
import com.pelbezo.tunnel.utils.Urls;
import com.pelbezo.tunnel.view.IPlanEditView;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class PlanEditPresenter extends BasePresenter<IPlanEditView> {


    /**
     * time is put into the query string unchanged, next to the current project's id; no conversion
     * happens here.
     */
    public void getMonthPlan(long time){
        Kalle.get(Urls.URL_GET_PLAN)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("projectId", ProjectManager.getInstance().getProject().getId())
                .param("time",time)
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        // The body is logged before isSucceed is checked, so this line also runs
                        // for failed responses.
                        L.e(response.succeed());
                        if(response.isSucceed()){
                            PlanEditBean planEditBean = gson.fromJson(response.succeed(), PlanEditBean.class);
                            // A server-side failure and a network failure both end as
                            // monthPlanBack(null).
                            if(planEditBean.isSuccess()){
                                getView().monthPlanBack(planEditBean.getResult());
                            }else{
                                getView().monthPlanBack(null);
                            }
                        }else{
                            getView().monthPlanBack(null);
                        }
                    }
                });
    }


    /**
     * The caller builds the whole PlanEditReq and it is posted as JSON; unlike the GET requests
     * here, no current project id is added to it.
     */
    public void savePlan(PlanEditReq planEditReq){
        Kalle.post(Urls.URL_SAVE_PLAN)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .body(new JsonBody(gson.toJson(planEditReq)))
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if(response.isSucceed()){
                            BaseBean baseBean = gson.fromJson(response.succeed(), BaseBean.class);
                            if(baseBean.isSuccess()){
                                getView().savePlanBack(true);
                            }else{
                                // The toast adds the server's errorMsg so the user sees the
                                // reason; the view is still told false afterwards.
                                showToast("保存失败："+baseBean.getErrorMsg());
                                getView().savePlanBack(false);
                            }
                        }else{
                            showToast("网络错误，保存失败");
                            getView().savePlanBack(false);
                        }
                    }
                });


    }

    /**
     * 更改项目时间
     */
    public void updatePro(long time) {
        // completeTime carries the new time in the query string. It follows the same
        // toast-then-false pattern as savePlan, and updateTimeBack(true) means only that the
        // server accepted the change.
        Kalle.get(Urls.URL_UPDATE_TIME)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("projectId", ProjectManager.getInstance().getProject().getId())
                .param("completeTime",time)
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if(response.isSucceed()){
                            BaseBean baseBean = gson.fromJson(response.succeed(), BaseBean.class);
                            if(baseBean.isSuccess()){
                                getView().updateTimeBack(true);
                            }else{
                                showToast("更改失败："+baseBean.getErrorMsg());
                                getView().updateTimeBack(false);
                            }
                        }else{
                            showToast("网络错误，更改失败");
                            getView().updateTimeBack(false);
                        }
                    }
                });

    }
}
