/*
 * Callback contract for a boolean save outcome and the last limits, passed as two doubles with the
 * lower first.
 */
package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;

/**
 * 警戒值设置视图
 */
public interface IWarningSetView extends BaseView {
    void warningSetBack(boolean result);

    void lastWarningBack(double lowerLimit, double upperLimit);
}
