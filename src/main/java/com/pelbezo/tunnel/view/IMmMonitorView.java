/*
 * Callback contract for a monitor view: a Monitor list, separate boolean outcomes for star and
 * notStar, and an AssessToken.
 */
package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;
import com.pelbezo.tunnel.proj.AssessTokenBean;
import com.pelbezo.tunnel.proj.Monitor;

import java.util.List;

/**
 * 监测画像视图
 */
public interface IMmMonitorView extends BaseView {
    void monitorListBack(List<Monitor> monitorList);

    void notStar(boolean isOk);

    void star(boolean isOk);

    void assessTokenBack(AssessTokenBean.AssessToken token);
}
