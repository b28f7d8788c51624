/*
 * Callback contract extending BaseView: a Member list, an int role, and boolean outcomes for
 * member delete, role, edit and add.
 */
package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;
import com.pelbezo.tunnel.proj.Member;

import java.util.List;

/**
 * 团队管理视图
 */
public interface ITeamManageView extends BaseView {
    void membersBack(List<Member> memberBeans);

    void orgRoleBack(int role);

    void membersDeleteBack(boolean isOk);

    void memberRoleBack(boolean isOk);

    void memberEditBack(boolean isOk);

    void membersAddBack(boolean isOk);
}
