/*
 * Single-method callback that hands a list of ProjectGas records to the view.
 */
package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;
import com.pelbezo.tunnel.proj.ProjectGas;

import java.util.List;

/**
 * 瓦斯数据视图
 */
public interface ISmGasView extends BaseView {

    void gasListBack(List<ProjectGas> gasRecord);
}
