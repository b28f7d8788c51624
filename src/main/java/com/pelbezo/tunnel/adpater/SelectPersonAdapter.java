/*
 * Lists users by name in the single-line selectable row layout. Selected users get the highlighted
 * background and all others the normal one, based on each User's flag at bind time.
 */
package com.pelbezo.tunnel.adpater;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.proj.User;

public class SelectPersonAdapter extends BaseQuickAdapter<User, BaseViewHolder> {

    public SelectPersonAdapter() {
        super(R.layout.item_lev2_select_recycler);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, User user) {
        baseViewHolder.setText(R.id.tvName, user.getUserName());
        LinearLayout layoutLev2 = baseViewHolder.getView(R.id.layoutLev2);
        if (user.isSelected()) {
            layoutLev2.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_selected_shape));
        } else {
            layoutLev2.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_normal_shape));
        }
    }
}
