/*
 * Callback contract delivering Dictionary lists and a boolean outcome for adding a section.
 */
package com.pelbezo.tunnel.view;

import com.pelbezo.tunnel.base.BaseView;
import com.pelbezo.tunnel.proj.Dictionary;

import java.util.List;

/**
 * 添加断面视图
 */
public interface ISectionAddView extends BaseView {
    /**
     * Each list arrives paired with a type string naming which dictionary its entries belong to.
     */
    void getDictionaryBack(String type, List<Dictionary> dataList);

    void sectionAddBack(boolean result);
}
