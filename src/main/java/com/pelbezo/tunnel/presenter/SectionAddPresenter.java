/*
 * Backs the add-section screen. addSection posts a new section as JSON and reports success through
 * sectionAddBack, and getExcavationType loads a dictionary for a given code. Both requests carry
 * the current user's token and run asynchronously, so the view may have several dictionary lookups
 * outstanding at once.
 */
package com.pelbezo.tunnel.presenter;

import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.proj.BaseBean;
import com.pelbezo.tunnel.proj.DictionaryBean;
import com.pelbezo.tunnel.proj.SectionReqBean;
import com.pelbezo.tunnel.utils.L;
import com.pelbezo.tunnel.utils.Urls;
import com.pelbezo.tunnel.view.ISectionAddView;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class SectionAddPresenter extends BasePresenter<ISectionAddView> {
    public void addSection(SectionReqBean bean) {
        // A false success flag appends the server's errorMsg to the toast, while a transport
        // failure shows the bare message. Either way sectionAddBack(false) follows.
        Kalle.post(Urls.URL_NEW_SECTION).addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .body(new JsonBody(gson.toJson(bean))).perform(new SimpleCallback<String>() {
            @Override
            public void onResponse(SimpleResponse<String, String> response) {
                if (response.isSucceed()) {
                    L.e(response.succeed());
                    BaseBean baseBean = gson.fromJson(response.succeed(), BaseBean.class);
                    if (baseBean.isSuccess()) {
                        getView().sectionAddBack(true);
                    } else {
                        showToast("新增断面失败" + baseBean.getErrorMsg());
                        getView().sectionAddBack(false);
                    }
                } else {
                    showToast("新增断面失败");
                    getView().sectionAddBack(false);
                }
            }
        });
    }

    /**
     * code is final so the callback can capture it and hand it back with the result. This lets one
     * getDictionaryBack method serve several dictionaries whose replies may arrive out of order.
     */
    public void getExcavationType(final String code) {
        Kalle.get(Urls.URL_GET_DIC_BY_CODE).param("code", code)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            DictionaryBean dictionaryBean = gson.fromJson(response.succeed(), DictionaryBean.class);
                            // On failure only a toast is shown and getDictionaryBack is not
                            // called, so the view receives nothing for that code.
                            if (dictionaryBean.isSuccess()) {
                                getView().getDictionaryBack(code, dictionaryBean.getResult());
                            } else {
                                showToast("获取数据失败");
                            }
                        } else {
                            showToast("获取数据失败");
                        }
                    }
                });
    }
}
