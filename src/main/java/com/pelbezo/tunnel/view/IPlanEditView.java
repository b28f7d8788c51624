/*
 * Callback contract that delivers a PlanEdit and two boolean outcomes, one for the time update and
 * one for saving.
 */
package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;
import com.pelbezo.tunnel.proj.PlanEdit;

/**
 * 编辑计划视图
 */
public interface IPlanEditView extends BaseView {
    void monthPlanBack(PlanEdit planEdit);

    void updateTimeBack(boolean isOk);

    void savePlanBack(boolean isOk);
}
