/*
 * Requests a project's plan summary for a month and a year in one call and passes the parsed
 * result to IPmBasicView.basicInfoBack, or null on any failure. The project and the token are read
 * from ProjectManager and UserManager when the call is made.
 */
package com.pelbezo.tunnel.presenter;

import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.manager.ProjectManager;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.proj.PmBasicBean;
import com.pelbezo.tunnel.utils.L;
import com.pelbezo.tunnel.utils.Urls;
import com.pelbezo.tunnel.view.IPmBasicView;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class PmBasicPresenter extends BasePresenter<IPmBasicView> {


    /**
     * monthTime and yearTime are sent as separate query parameters; the caller picks both, and
     * nothing here checks that they agree with each other.
     */
    public void getBasicInfo(long monthTime,long yearTime){
        Kalle.get(Urls.URL_GET_PROJECT_PLAN)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("projectId", ProjectManager.getInstance().getProject().getId())
                .param("monthTime",monthTime)
                .param("yearTime",yearTime)
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        // Logged before the isSucceed check, so failed responses reach the log as
                        // well.
                        L.e(response.succeed());
                        if(response.isSucceed()){
                            PmBasicBean pmBasicBean = gson.fromJson(response.succeed(), PmBasicBean.class);
                            if(pmBasicBean.isSuccess()){
                                getView().basicInfoBack(pmBasicBean.getResult());
                            }else{
                                getView().basicInfoBack(null);
                            }
                        }else{
                            getView().basicInfoBack(null);
                        }
                    }
                });
    }




}
