/*
 * Single-method callback reporting a boolean outcome through reportBack.
 */
package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;

/**
 * 沉降上报视图
 */
public interface ISmSettleReportView extends BaseView {
    void reportBack(boolean result);
}
