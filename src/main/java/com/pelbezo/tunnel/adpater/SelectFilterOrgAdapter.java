/*
 * Lists filter organisations by name and gives selected ones a highlighted background. The list is
 * supplied at construction. Selection is each FilterOrg's own flag, read only when a row is bound,
 * so code that toggles it must refresh the adapter before the background changes.
 */
package com.pelbezo.tunnel.adpater;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.proj.FilterOrg;

import java.util.List;

public class SelectFilterOrgAdapter extends BaseQuickAdapter<FilterOrg, BaseViewHolder> {

    public SelectFilterOrgAdapter(List<FilterOrg> orgs) {
        super(R.layout.item_lev2_select_recycler, orgs);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FilterOrg org) {
        LinearLayout layoutLev2 = baseViewHolder.getView(R.id.layoutLev2);
        if (org.isSelected()) {
            layoutLev2.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_selected_shape));
        } else {
            layoutLev2.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_normal_shape));
        }
        baseViewHolder.setText(R.id.tvName, org.getName());
    }
}
