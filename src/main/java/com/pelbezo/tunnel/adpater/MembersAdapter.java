/*
 * Shows each member's name and phone, a role badge, and an action panel that opens and closes when
 * the row is tapped. Every bind resets the panel to closed and attaches a new tap listener bound
 * to that row's views.
 */
package com.pelbezo.tunnel.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.proj.Member;

public class MembersAdapter extends BaseQuickAdapter<Member, BaseViewHolder> {
    public MembersAdapter() {
        super(R.layout.item_member_recycler);
    }

    @Override
    protected void convert(BaseViewHolder helper, Member item) {
        helper.setText(R.id.tvName, item.getUserName())
                .setText(R.id.tvPhone, item.getPhone());

        TextView tvRole = helper.getView(R.id.tvRole);
        // Role codes 1 to 4 each set both the badge text and its background: administrator,
        // ordinary member, visitor and person in charge. No other code changes the badge.
        switch (item.getRole()) {
            case 1:
                tvRole.setText("管理员");
                tvRole.setBackground(getContext().getResources().getDrawable(R.drawable.tv_guanliyuan_shape));
                break;
            case 2:
                tvRole.setText("普通成员");
                tvRole.setBackground(getContext().getResources().getDrawable(R.drawable.tv_chengyuan_shape));
                break;
            case 3:
                tvRole.setText("访客");
                tvRole.setBackground(getContext().getResources().getDrawable(R.drawable.tv_fangke_shape));
                break;
            case 4:
                tvRole.setText("负责人");
                tvRole.setBackground(getContext().getResources().getDrawable(R.drawable.tv_fuzeren_shape));
                break;
        }

        LinearLayout layoutItem = helper.getView(R.id.layoutItem);
        LinearLayout layoutFunction = helper.getView(R.id.layoutFunction);
        ImageView ivArrow = helper.getView(R.id.ivArrow);
        // Each bind starts collapsed, so a reused holder never shows another member's open panel.
        layoutFunction.setVisibility(View.GONE);
        // The down arrow matches the closed panel set on the line above.
        ivArrow.setImageResource(R.drawable.ic_black_arrow_down);
        // The listener is replaced on each bind and uses this holder's views, so a tap only
        // affects the row that was tapped.
        layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open or closed is read from the panel's current visibility; nothing in Member
                // records it.
                boolean isVisible = layoutFunction.getVisibility() == View.VISIBLE;
                if (isVisible) {
                    layoutFunction.setVisibility(View.GONE);
                    ivArrow.setImageResource(R.drawable.ic_black_arrow_down);
                } else {
                    layoutFunction.setVisibility(View.VISIBLE);
                    ivArrow.setImageResource(R.drawable.ic_black_arrow_up);
                }
            }
        });
    }
}
