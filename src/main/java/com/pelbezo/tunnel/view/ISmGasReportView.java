/*
 * Single-method callback reporting a boolean outcome through gasReportBack.
 */
package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;

public interface ISmGasReportView extends BaseView {
    void gasReportBack(boolean result);
}
