/*
 * Renders second-level nodes of a node-tree list and tracks the last one tapped as selected.
 * convert paints each row's background from the node's selected flag. onClick moves that flag from
 * the node this provider last selected to the tapped node, then redraws the whole list so both
 * rows repaint.
 */
package com.pelbezo.tunnel.adpater;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.proj.SecondNode;

public class SecondProvider extends BaseNodeProvider {

    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
        final SecondNode secondNode = (SecondNode) baseNode;
        baseViewHolder.setText(R.id.tvName, secondNode.getTitle());
        LinearLayout layoutLev2 = baseViewHolder.getView(R.id.layoutLev2);
        if (secondNode.isSelected()) {
            layoutLev2.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_selected_shape));
        } else {
            layoutLev2.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_normal_shape));
        }
    }

    /** The row selected last, cleared when another is tapped */
    private SecondNode selected;

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        // Only the node this provider selected last is cleared. A node marked selected by other
        // code keeps its flag.
        if (selected != null) selected.setSelected(false);
        SecondNode node = (SecondNode) data;
        node.setSelected(true);
        selected = node;
        // A full refresh is used because two rows change at once: the old selection and the new
        // one.
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public int getItemViewType() {
        // The node adapter uses this provider for items that report view type 1.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_lev2_select_recycler;
    }
}
