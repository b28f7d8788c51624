/*
 * Holds the view a presenter drives through a weak reference, so the presenter does not keep a
 * destroyed screen alive. attachView must run before getView or the loading, toast and context
 * helpers, since they use the reference without checking it. isViewAttached is the test that
 * tolerates a null or cleared reference, so callers can check it first.
 */
package com.pelbezo.tunnel.base;

import android.content.Context;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends BaseView> {
    public Gson gson;


    private WeakReference<V> weakReference;

    /*
    创建view与presenter的关联
     */
    public void attachView(V v) {
        gson = new Gson();
        weakReference = new WeakReference<>(v);
    }

    /*
    删除view与presenter的关联
     */
    public void detachView() {
        if (isViewAttached() && weakReference != null) {
            weakReference.clear();
            weakReference = null;
        }
    }

    /*
    是否已经关联
     */
    protected boolean isViewAttached() {
        return weakReference != null && weakReference.get() != null;
    }

    /*
    获得view接口
     */
    protected V getView() {
        return weakReference.get();
    }

    protected void showLoading() {
        getView().showLoading();
    }

    protected void dismissLoading() {
        getView().dismissLoading();
    }

    protected void showToast(String message) {
        getView().showToast(message);
    }

    protected Context getContext() {
        return getView().getContext();
    }

}
