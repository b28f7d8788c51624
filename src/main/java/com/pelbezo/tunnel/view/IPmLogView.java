/*
 * Single-method callback that hands a list of ProjectLog entries to the view.
 */
package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;
import com.pelbezo.tunnel.proj.ProjectLog;

import java.util.List;

/**
 * 工作日志视图
 */
public interface IPmLogView extends BaseView {
    void logDataBack(List<ProjectLog> data);
}
