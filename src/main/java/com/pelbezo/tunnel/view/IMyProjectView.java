/*
 * Callback contract with one method that passes a list of MyProject entries to the view.
 */
package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;
import com.pelbezo.tunnel.proj.MyProject;

import java.util.List;

/**
 * 我的项目视图
 */
public interface IMyProjectView extends BaseView {
    void myProjectsBack(List<MyProject> projects);
}
