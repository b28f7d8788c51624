/*
 * Single-method callback that hands a User to the splash view.
 */
package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;
import com.pelbezo.tunnel.proj.User;

/**
 * 闪屏视图需要完成的事项
 */
public interface ISplashView extends BaseView {

	void loginBack(User result);
}
