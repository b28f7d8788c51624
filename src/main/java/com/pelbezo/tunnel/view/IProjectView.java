/*
 * Callback contract: one method receives a whole ProjectBean, the other a list of FilterOrg
 * entries.
 */
package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;
import com.pelbezo.tunnel.proj.FilterOrg;
import com.pelbezo.tunnel.proj.ProjectBean;

import java.util.List;

/**
 * 表示“项目管理界面”需要完成的所有事项
 */
public interface IProjectView extends BaseView {
	void projectsDate(ProjectBean result);

	void filterOrgsBack(List<FilterOrg> lev2Data);
}
