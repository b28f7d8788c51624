/*
 * Callback contract delivering an Org list, a boolean delete outcome, and an int request code
 * through editOrgBack.
 */
package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;
import com.pelbezo.tunnel.proj.Org;

import java.util.List;

/**
 * 我的企业视图
 */
public interface IMyOrgView extends BaseView {
    void myOrgsBack(List<Org> orgs);

    void deleteOrgsBack(boolean isOk);

    void editOrgBack(int requestCode);
}
