/*
 * Profile-edit callbacks: one receives a logo string, the other a User.
 */
package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;
import com.pelbezo.tunnel.proj.User;

/**
 * 编辑个人信息视图
 */
public interface IMeEditView extends BaseView {

    void uploadLogoBack(String logo);

    void editBack(User user);
}
