/*
 * Lists monitors by name, with every row's checkbox ticked.
 */
package com.pelbezo.tunnel.adpater;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.proj.Monitor;

public class MeStarAdapter extends BaseQuickAdapter<Monitor, BaseViewHolder> {
    public MeStarAdapter() {
        super(R.layout.item_mm_monitor_recycler);
    }

    @Override
    protected void convert(BaseViewHolder helper, Monitor item) {
        helper.setText(R.id.tvTitle, item.getName());
        CheckBox cb = helper.getView(R.id.cb);
        // The checkbox is ticked for every item, whatever the monitor's own state.
        cb.setChecked(true);
        ImageView ivFrame = helper.getView(R.id.ivFrame);
    }
}
