/*
 * Callback contract with a single method that hands a VersionBean.Version to the view.
 */
package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;
import com.pelbezo.tunnel.proj.VersionBean;

/**
 * Me视图
 */
public interface IMeView extends BaseView {
    void versionBack(VersionBean.Version version);
}
