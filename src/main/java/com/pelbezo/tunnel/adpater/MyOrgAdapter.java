/*
 * Binds a sectioned list of organizations: header rows show only their title, and normal rows show
 * a type icon, the name and a swipe menu with edit and delete buttons. All three tap handlers on a
 * normal row first close its swipe menu, then pass the tapped view and the row's Org to the one
 * listener set through setOnClickListener. Because the interface carries only the view and the
 * Org, the view is how a listener tells a name tap from an edit or delete tap. Edit and delete
 * reach the listener only when the Org's role is 1; any other role gets a toast instead.
 */
package com.pelbezo.tunnel.adpater;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.proj.Org;
import com.pelbezo.tunnel.proj.OrgSectionEntity;
import com.pelbezo.tunnel.utils.Utils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class MyOrgAdapter extends BaseSectionQuickAdapter<OrgSectionEntity, BaseViewHolder> {

    /**
     * May stay null; taps then only close the swipe menu, and the role toasts still appear.
     */
    private OnClickListener listener;

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public MyOrgAdapter() {
        // The constructor's layout is the one used for section headers, while setNormalLayout
        // supplies the layout for ordinary organization rows.
        super(R.layout.item_my_org_title_recycler);
        setNormalLayout(R.layout.item_my_org_recycler);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrgSectionEntity myOrgBean) {

        ImageView ivType = holder.getView(R.id.ivType);
        // Types 1 and 2 share the company icon; any other type loads nothing, so the reused
        // ImageView keeps what it already shows.
        switch (myOrgBean.getOrg().getType()) {
            case 3:
                Glide.with(getContext()).load(R.drawable.ic_dep).into(ivType);
                break;
            case 4:
                Glide.with(getContext()).load(R.drawable.ic_pro).into(ivType);
                break;
            case 1:
            case 2:
                Glide.with(getContext()).load(R.drawable.ic_com).into(ivType);
                break;
        }

        TextView tvName = holder.getView(R.id.tvName);
        SwipeMenuLayout itemLayout = holder.getView(R.id.itemLayout);
        tvName.setText(myOrgBean.getOrg().getName());
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the menu before forwarding means the row is back in its resting state
                // whatever the listener does next.
                itemLayout.smoothClose();
                if (listener != null) {
                    listener.onClick(v, myOrgBean.getOrg());
                }
            }
        });

        Button btnEdit = holder.getView(R.id.btnEdit);
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemLayout.smoothClose();
                Org org = myOrgBean.getOrg();
                // Only role 1 may edit; for role 2, for example, the toast shows and the listener
                // is never called.
                if (org.getRole() != 1) {
                    Utils.showToast(getContext(), "您没有编辑权限");
                    return;
                }
                if (listener != null) {
                    listener.onClick(v, org);
                }
            }
        });

        Button btnDelete = holder.getView(R.id.btnDelete);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemLayout.smoothClose();
                Org org = myOrgBean.getOrg();
                // Same role 1 rule as editing, with its own toast text.
                if (org.getRole() != 1) {
                    Utils.showToast(getContext(), "您没有删除权限");
                    return;
                }
                if (listener != null) {
                    listener.onClick(v, org);
                }
            }
        });

    }


    @Override
    protected void convertHeader(BaseViewHolder helper, OrgSectionEntity item) {
        // Header rows only set tvName, so the header layout must contain a view with that id.
        helper.setText(R.id.tvName, item.getHeader());
    }

    /**
     * One callback serves name, edit and delete taps.
     */
    public interface OnClickListener {
        void onClick(View view, Org org);
    }


}
