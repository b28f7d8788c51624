/*
 * Loads one page of a company's notices and passes the parsed list to noticesData. Unlike the
 * other list presenters it shows no toast: a transport failure and a false success flag both
 * arrive as null, leaving any message to the view.
 */
package com.pelbezo.tunnel.presenter;

import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.proj.NoticeBean;
import com.pelbezo.tunnel.utils.L;
import com.pelbezo.tunnel.utils.Urls;
import com.pelbezo.tunnel.view.INoticeListView;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

/**
 * 公告列表
 */
public class NoticeListPresenter extends BasePresenter<INoticeListView> {

    /**
     * 分页获取公告列表
     */
    public void getNotices(long companyId, int pageIndex) {
        // The company id, the page index and a fixed page count of 10 go as query parameters, with
        // the user's token as a header.
        Kalle.get(Urls.URL_GET_NOTICES)
                .addHeader("authorization", UserManager.getInstance().getUser().getToken())
                .param("conpanyId", companyId)
                .param("pageIndex", pageIndex)
                .param("pageCount", 10)
                .perform(new SimpleCallback<String>() {
                    @Override
                    public void onResponse(SimpleResponse<String, String> response) {
                        if (response.isSucceed()) {
                            L.e(response.succeed());
                            NoticeBean bean = gson.fromJson(response.succeed(), NoticeBean.class);
                            if (bean.isSuccess()) {
                                getView().noticesData(bean.getResult());
                            } else {
                                getView().noticesData(null);
                            }
                        } else {
                            getView().noticesData(null);
                        }
                    }
                });
    }
}
