package com.pelbezo.tunnel.adpater;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.proj.FirstNode;
import com.pelbezo.tunnel.utils.L;

/**
 * Provider for top-level FirstNode rows, registered as view type 0.
 */
public class FirstProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_lev1_select_recycler;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        // The cast assumes every node routed to view type 0 is a FirstNode.
        FirstNode entity = (FirstNode) data;
        helper.setText(R.id.tvName, entity.getTitle());
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        // Accordion behaviour: the tapped position is expanded and every other index in the
        // adapter data is collapsed, so one group is open at a time. The walk runs from the end,
        // so no collapse above the tapped position shifts it before it is expanded.
        for (int i = getAdapter().getData().size() - 1; i >= 0; i--) {
            if (i == position) {
                getAdapter().expand(position);
            } else {
                getAdapter().collapse(i);
            }
        }
    }

    @Override
    public void onChildClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        super.onChildClick(helper, view, data, position);
        // Logs the id of the clicked child view.
        L.e(view.getId());
    }
}
