/*
 * Builds menu rows with a title, an optional subtitle, a left icon taken from the item and a fixed
 * right arrow.
 */
package com.pelbezo.tunnel.adpater;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.proj.MainFunction;

public class MeAdapter extends BaseQuickAdapter<MainFunction, BaseViewHolder> {
    public MeAdapter() {
        super(R.layout.item_me_recycler);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainFunction item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvSubTitle = helper.getView(R.id.tvSubTitle);
        tvTitle.setText(item.getName());
        String subName = item.getSubName();
        // A null or empty subtitle hides the view. A non-empty one sets the text and makes it
        // visible again, so recycled rows stay consistent.
        if (TextUtils.isEmpty(subName)) {
            tvSubTitle.setVisibility(View.GONE);
        } else {
            tvSubTitle.setText(subName);
            tvSubTitle.setVisibility(View.VISIBLE);
        }

        // The item's drawable goes on the left and the arrow on the right, both drawn at their
        // intrinsic size; 0 leaves the top and bottom empty.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(item.getDrawableId(), 0, R.drawable.ic_right, 0);
    }
}
