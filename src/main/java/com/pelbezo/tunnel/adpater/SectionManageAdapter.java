/*
 * Shows one section per row with its name, its creation time as year.month.day hour:minute, its
 * rock type name and its section type name. When rock type or section type is null, that cell
 * shows an empty string instead of failing.
 */
package com.pelbezo.tunnel.adpater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.proj.Section;
import com.pelbezo.tunnel.utils.DateUtils;

public class SectionManageAdapter extends BaseQuickAdapter<Section, BaseViewHolder> {

    public SectionManageAdapter() {
        super(R.layout.item_section_manage_recycler);
    }

    @Override
    protected void convert(BaseViewHolder helper, Section entity) {
        helper
                .setText(R.id.tvTitle, entity.getName())
                .setText(R.id.tvDate, DateUtils.convertToString(entity.getCreatTime(), "yyyy.MM.dd HH:mm"))
                .setText(R.id.tvRockType, entity.getRockType() == null ? "" : entity.getRockType().getName())
                .setText(R.id.tvSectionType, entity.getType() != null ? entity.getType().getName() : "")
        ;
    }
}
