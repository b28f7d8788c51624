/*
 * Single-method callback that hands a list of ProjectSettle records to the view.
 */
package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;
import com.pelbezo.tunnel.proj.ProjectSettle;

import java.util.List;

/**
 * 沉降数据视图
 */
public interface ISmSettleView extends BaseView {
    void settleListBack(List<ProjectSettle> settles);
}
