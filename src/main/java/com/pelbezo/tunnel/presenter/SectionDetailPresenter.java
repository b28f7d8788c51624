/*
 * Deletes a section by id and reports the outcome through deleteSectionBack. The request is an
 * authorized GET with sectionId as a query parameter. A true success flag in the parsed BaseBean
 * means the section was deleted; anything else shows a toast and reports false.
 */
package com.pelbezo.tunnel.presenter;

import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.proj.BaseBean;
import com.pelbezo.tunnel.view.ISectionDetailView;
import com.pelbezo.tunnel.utils.Urls;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class SectionDetailPresenter extends BasePresenter<ISectionDetailView> {
    public void deleteSection(long sectionId) {
        Kalle.get(Urls.URL_DELETE_SECTION).addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("sectionId", sectionId).perform(new SimpleCallback<String>() {
            @Override
            public void onResponse(SimpleResponse<String, String> response) {
                if (response.isSucceed()) {
                    BaseBean bean = gson.fromJson(response.succeed(), BaseBean.class);
                    // A server refusal shows its errorMsg, while a transport failure shows only
                    // the generic message.
                    if (bean.isSuccess()) {
                        getView().deleteSectionBack(true);
                    } else {
                        showToast("删除失败："+bean.getErrorMsg());
                        getView().deleteSectionBack(false);
                    }
                } else {
                    showToast("删除失败");
                    getView().deleteSectionBack(false);
                }
            }
        });
    }

}
