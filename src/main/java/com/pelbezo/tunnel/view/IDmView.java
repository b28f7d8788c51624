/*
 * Callback contract extending BaseView whose four methods each deliver one result to a view: an
 * export result bean, DmHistory records, Dictionary entries and Organization entries.
 */
package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;
import com.pelbezo.tunnel.proj.Dictionary;
import com.pelbezo.tunnel.proj.DmHistory;
import com.pelbezo.tunnel.proj.ExportBean;
import com.pelbezo.tunnel.proj.Organization;

import java.util.List;

/**
 * DM视图
 */
public interface IDmView extends BaseView {
    void htmlExcelBack(ExportBean.ResultBean result);

    void dmHistoriesBack(List<DmHistory> histories);

    void excelTypeBack(List<Dictionary> types);

    void organizationsBack(List<Organization> organizations);
}
