/*
 * Requests the members of one organization by organizationId with a GET that carries no
 * authorization header. When the request succeeds, the response body is only logged. membersBack
 * is called, with null, only when the response fails.
 */
package com.pelbezo.tunnel.presenter;

import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.utils.L;
import com.pelbezo.tunnel.utils.Urls;
import com.pelbezo.tunnel.view.IProjectMembersView;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class ProjectMembersPresenter extends BasePresenter<IProjectMembersView> {
    public void getProjectMembers(long organizationId) {
        Kalle.get(Urls.URL_ME_GET_MEMBERS_BY_ORG).param("organizationId", organizationId)
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                        } else {
                            getView().membersBack(null);
                        }
                    }
                });
    }
}
