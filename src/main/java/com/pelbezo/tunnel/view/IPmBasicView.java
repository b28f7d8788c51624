/*
 * Single-method callback that hands a PmBasicBean.PmBasic to the view.
 */
package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;
import com.pelbezo.tunnel.proj.PmBasicBean;

/**
 * 隧道基础信息视图
 */
public interface IPmBasicView extends BaseView {
    void basicInfoBack(PmBasicBean.PmBasic pmBasic);
}
