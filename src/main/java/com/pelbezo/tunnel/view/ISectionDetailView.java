/*
 * Single-method callback reporting a boolean outcome for deleting a section.
 */
package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;

/**
 * 断面详情视图
 */
public interface ISectionDetailView extends BaseView {

    void deleteSectionBack(boolean isOk);
}
