/*
 * Lists users with name, phone and a checkbox that mirrors each user's selected flag. This adapter
 * only sets the checkbox from the data and attaches no listener to it.
 */
package com.pelbezo.tunnel.adpater;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.proj.User;

public class SelectPersonCheckAdapter extends BaseQuickAdapter<User, BaseViewHolder> {

    public SelectPersonCheckAdapter() {
        super(R.layout.item_member_recycler);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, User item) {
        baseViewHolder.setText(R.id.tvName, item.getUserName());
        baseViewHolder.setText(R.id.tvPhone, item.getPhone());
        CheckBox cb = baseViewHolder.getView(R.id.cb);
        cb.setChecked(item.isSelected());
    }
}
