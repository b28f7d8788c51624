/*
 * Single-method callback that hands a list of Section entries to the view.
 */
package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;
import com.pelbezo.tunnel.proj.Section;

import java.util.List;

/**
 * 断面管理视图
 */
public interface ISectionManageView extends BaseView {
    void setionsBack(List<Section> sections);
}
