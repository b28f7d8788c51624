/*
 * Lists organisations with a type icon, plus a tick for those marked selected. convert shows or
 * hides the tick from the entity's selected flag. It then loads one of three bundled drawables
 * through Glide, chosen by the numeric type.
 */
package com.pelbezo.tunnel.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.proj.Organization;

public class SelectOrgAdapter extends BaseQuickAdapter<Organization, BaseViewHolder> {

    public SelectOrgAdapter() {
        super(R.layout.item_dm_org_recycler);
    }

    @Override
    protected void convert(BaseViewHolder helper, Organization entity) {
        ImageView ivType = helper.getView(R.id.ivType);
        ImageView ivRight = helper.getView(R.id.ivRight);
        // Visibility is set in both branches so a recycled row does not keep the tick from its
        // previous item.
        if (entity.isSelected()) {
            ivRight.setVisibility(View.VISIBLE);
        } else {
            ivRight.setVisibility(View.GONE);
        }
        TextView tvName = helper.getView(R.id.tvName);
        tvName.setText(entity.getName());
        // Types 1 and 2 share one icon. A type outside 1 to 4 matches no case and loads nothing
        // into ivType.
        switch (entity.getType()) {
            case 1:
            case 2:
                Glide.with(getContext()).load(R.drawable.ic_com).into(ivType);
                break;
            case 3:
                Glide.with(getContext()).load(R.drawable.ic_dep).into(ivType);
                break;
            case 4:
                Glide.with(getContext()).load(R.drawable.ic_pro).into(ivType);
                break;

        }
    }
}
