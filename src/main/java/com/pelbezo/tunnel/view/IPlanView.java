/*
 * Single-method callback that passes a PlanBean.ResultBean to the view.
 */
package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;
import com.pelbezo.tunnel.proj.PlanBean;

/**
 * 月计划视图
 */
public interface IPlanView extends BaseView {
    void planBack(PlanBean.ResultBean planBean);
}
