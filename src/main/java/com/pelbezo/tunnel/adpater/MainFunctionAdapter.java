/*
 * Shows function entries as an icon and a name. The icon is loaded through Glide from the item's
 * drawable resource id.
 */
package com.pelbezo.tunnel.adpater;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.proj.MainFunction;

public class MainFunctionAdapter extends BaseQuickAdapter<MainFunction, BaseViewHolder> {
    public MainFunctionAdapter() {
        super(R.layout.item_main_func_recycler);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainFunction item) {
        ImageView ivFunc = helper.getView(R.id.ivFunc);
        TextView tvName = helper.getView(R.id.tvName);
        // Glide accepts a resource id as its source, so the drawable is loaded into the image view
        // like any other image.
        Glide.with(getContext()).load(item.getDrawableId()).into(ivFunc);
        tvName.setText(item.getName());
    }

}
