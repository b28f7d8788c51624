/*
 * Callback contract extending BaseView: one method receives MyProject entries, one receives Member
 * entries, and four report boolean outcomes for member delete, role, edit and add.
 */
package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;
import com.pelbezo.tunnel.proj.Member;
import com.pelbezo.tunnel.proj.MyProject;

import java.util.List;

/**
 * 团队项目视图
 */
public interface IOrgProView extends BaseView {
    void orgProBack(List<MyProject> projects);

    void membersBack(List<Member> memberBeans);

    void membersDeleteBack(boolean isOk);

    void memberRoleBack(boolean isOk);

    void memberEditBack(boolean isOk);

    void membersAddBack(boolean isOk);
}
