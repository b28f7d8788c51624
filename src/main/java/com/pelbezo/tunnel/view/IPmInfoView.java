/*
 * Single-method callback that hands a list of ProjectInfo entries to the view.
 */
package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;
import com.pelbezo.tunnel.proj.ProjectInfo;

import java.util.List;

public interface IPmInfoView extends BaseView {
    void infoData(List<ProjectInfo> data);
}
