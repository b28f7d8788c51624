/*
 * Single-method callback contract that hands a list of Notice entries to a view.
 */
package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;
import com.pelbezo.tunnel.proj.Notice;

import java.util.List;

public interface INoticeListView extends BaseView {
    void noticesData(List<Notice> noticeList);
}
