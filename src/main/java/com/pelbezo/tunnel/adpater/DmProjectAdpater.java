/*
 * Lists projects by name. The row background shows each project's selected flag.
 */
package com.pelbezo.tunnel.adpater;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.proj.Project;

import java.util.List;

public class DmProjectAdpater extends BaseQuickAdapter<Project, BaseViewHolder> {

    /**
     * The given list becomes the adapter's data; selection is read from each Project at bind time.
     */
    public DmProjectAdpater(List<Project> proData) {
        super(R.layout.item_lev2_select_recycler, proData);
    }

    @Override
    protected void convert(BaseViewHolder helper, Project item) {
        LinearLayout layoutLev2 = helper.getView(R.id.layoutLev2);

        // Both states set a background, so recycled rows drop any earlier highlight.
        if (item.isSelected()) {
            layoutLev2.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_selected_shape));
        } else {
            layoutLev2.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_normal_shape));
        }
        helper.setText(R.id.tvName, item.getName());

    }
}
