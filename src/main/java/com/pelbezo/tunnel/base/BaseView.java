/*
 * Callbacks a presenter makes on its screen: result states, the loading dialog, toasts and
 * context. Both base classes implement them.
 */
package com.pelbezo.tunnel.base;

import android.content.Context;

public interface BaseView {
    void onEmpty(Object requestCode);//返回无数据

    void onError(Object requestCode, String errorMsg);//返回错误类型

    void showLoading();//显示加载框

    void dismissLoading();//隐藏加载框

    void showToast(String message);//显示吐司

    Context getContext();//获取activity上下文

}
