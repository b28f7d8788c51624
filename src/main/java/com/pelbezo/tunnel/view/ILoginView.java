/*
 * Login callbacks: one receives a User, the other carries no data.
 */
package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;
import com.pelbezo.tunnel.proj.User;

/**
 * 登录视图，限定登录中需要做的事
 */
public interface ILoginView extends BaseView {

	void loginResult(User result);

	void getCodeResult();
}
