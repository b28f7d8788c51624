package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;
import com.pelbezo.tunnel.proj.Dictionary;
import com.pelbezo.tunnel.proj.FilterOrg;

import java.util.List;

/**
 * 新建项目页的视图
 */
public interface IProjectNewView extends BaseView {
    void proTypesBack(List<Dictionary> proTypeBeans);

    /**
     * The parameter is named lev3Data, while lev4OrgsBack takes lev4Data.
     */
    void filterOrgsBack(List<FilterOrg> lev3Data);

    void lev4OrgsBack(List<FilterOrg> lev4Data);

    void newProjectResponse(boolean success);

    /**
     * Carries two values: the success flag and the new project's id as a long.
     */
    void editOrgBack(boolean success, long newProId);

    void unitsBack(List<Dictionary> singleDic);
}
