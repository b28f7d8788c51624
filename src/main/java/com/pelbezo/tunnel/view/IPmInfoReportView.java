/*
 * Callback contract delivering Dictionary entries for rock types, a boolean report outcome, and a
 * LastReportInfoBean.ResultBean to the view.
 */
package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;
import com.pelbezo.tunnel.proj.Dictionary;
import com.pelbezo.tunnel.proj.LastReportInfoBean;

import java.util.List;

/**
 * 上报数据视图
 */
public interface IPmInfoReportView extends BaseView {
    void rockTypeBack(List<Dictionary> rockTypes);

    void reportBack(boolean result);

    void lastReportData(LastReportInfoBean.ResultBean data);
}
