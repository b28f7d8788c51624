/*
 * Callback contract extending BaseView for a main screen, receiving module name strings, a logo
 * URL, a version, an int message count, FilterOrg entries, Notice entries and a cover string.
 */
package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;
import com.pelbezo.tunnel.proj.FilterOrg;
import com.pelbezo.tunnel.proj.Notice;
import com.pelbezo.tunnel.proj.VersionBean;

import java.util.List;

/**
 * 主视图
 */
public interface IMainView extends BaseView {
	void permission(List<String> modules);

	void logo(String url);


	void versionBack(VersionBean.Version version);


	void msgNumBack(int msgNum);

	void lev1OrgsBack(List<FilterOrg> data);

	void noticesData(List<Notice> notices);

    void cover(String headPic);
}
