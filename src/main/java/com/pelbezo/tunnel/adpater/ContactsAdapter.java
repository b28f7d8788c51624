/*
 * Shows each member's name and phone. The row background marks whether that member's selected flag
 * is set.
 */
package com.pelbezo.tunnel.adpater;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.proj.Member;

public class ContactsAdapter extends BaseQuickAdapter<Member, BaseViewHolder> {
    public ContactsAdapter() {
        super(R.layout.item_contacts_recycler);
    }

    @Override
    protected void convert(BaseViewHolder helper, Member item) {
        helper.setText(R.id.tvName, item.getUserName())
                .setText(R.id.tvPhone, item.getPhone());

        LinearLayout layoutItem = helper.getView(R.id.layoutItem);
        // Both branches set a background, so a recycled row never keeps the previous member's
        // highlight.
        if (item.isSelected()) {
            layoutItem.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_selected_shape));
        } else {
            layoutItem.setBackground(getContext().getResources().getDrawable(R.drawable.bg_item_normal_shape));
        }
    }

}
