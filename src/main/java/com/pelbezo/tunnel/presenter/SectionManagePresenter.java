/*
 * Loads the sections of one project for the section management screen. getSectionList sends an
 * authorized GET with projectId, logs the raw body, parses it into SectionBean and passes its
 * result to setionsBack. A transport failure or a false success flag passes null instead, with no
 * toast, so the view alone decides how to present a failed load.
 */
package com.pelbezo.tunnel.presenter;

import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.proj.SectionBean;
import com.pelbezo.tunnel.utils.L;
import com.pelbezo.tunnel.utils.Urls;
import com.pelbezo.tunnel.view.ISectionManageView;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class SectionManagePresenter extends BasePresenter<ISectionManageView> {
    public void getSectionList(long projectId) {
        Kalle.get(Urls.URL_GET_SECTION).addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("projectId", projectId)
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            SectionBean sectionBean = gson.fromJson(response.succeed(), SectionBean.class);
                            // Null, not an empty list, marks failure to the view.
                            if (sectionBean.isSuccess()) {
                                getView().setionsBack(sectionBean.getResult());
                            } else {
                                getView().setionsBack(null);
                            }
                        } else {
                            getView().setionsBack(null);
                        }
                    }
                });
    }
}
