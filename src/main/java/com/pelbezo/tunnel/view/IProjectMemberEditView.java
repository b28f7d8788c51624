/*
 * Single-method callback that passes a list of User entries to the view.
 */
package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;
import com.pelbezo.tunnel.proj.User;

import java.util.List;

/**
 * 编辑项目成员视图
 */
public interface IProjectMemberEditView extends BaseView {
    void allUsersBack(List<User> users);
}
