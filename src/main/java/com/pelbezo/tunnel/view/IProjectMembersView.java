/*
 * Single-method callback delivering members as a list of User, not Member, entries.
 */
package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;
import com.pelbezo.tunnel.proj.User;

import java.util.List;

/**
 * 项目成员视图
 */
public interface IProjectMembersView extends BaseView {
    void membersBack(List<User> members);
}
