/*
 * Callback contract, extending BaseView, that hands a Member list and a boolean add-members
 * outcome to a view.
 */
package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;
import com.pelbezo.tunnel.proj.Member;

import java.util.List;

/**
 * 通讯录视图
 */
public interface IContactsView extends BaseView {
    void contactsBack(List<Member> members);

    void membersAddBack(boolean isOk);
}
