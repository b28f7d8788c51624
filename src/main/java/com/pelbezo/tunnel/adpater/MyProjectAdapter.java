/*
 * Shows each of the user's projects as a card with a role badge, project and organization names,
 * start date, address and the name returned by getChargeManName.
 */
package com.pelbezo.tunnel.adpater;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.proj.MyProject;
import com.pelbezo.tunnel.utils.DateUtils;

public class MyProjectAdapter extends BaseQuickAdapter<MyProject, BaseViewHolder> {


    public MyProjectAdapter() {
        super(R.layout.item_my_project_recycler);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyProject myProject) {

        TextView tvType = holder.getView(R.id.tvType);

        // Roles 1 to 4 each set both the badge text and its background shape; any other role
        // changes neither, so a reused row keeps its previous badge.
        switch (myProject.getRole()) {
            case 1:
                tvType.setText("管理员");
                tvType.setBackground(getContext().getResources().getDrawable(R.drawable.tv_guanliyuan_shape));
                break;
            case 2:
                tvType.setText("普通成员");
                tvType.setBackground(getContext().getResources().getDrawable(R.drawable.tv_chengyuan_shape));
                break;
            case 3:
                tvType.setText("访客");
                tvType.setBackground(getContext().getResources().getDrawable(R.drawable.tv_fangke_shape));
                break;
            case 4:
                tvType.setText("负责人");
                tvType.setBackground(getContext().getResources().getDrawable(R.drawable.tv_fuzeren_shape));
                break;
        }

        // The start time is formatted by DateUtils with the pattern "yyyy.MM.dd", so a project
        // started on the fifth of March shows as a date like 2024.03.05 with no time part.
        holder.setText(R.id.tvProjectName, myProject.getProjectName())
                .setText(R.id.tvCompanyName, myProject.getOrganizationName())
                .setText(R.id.tvStartTime, DateUtils.convertToString(myProject.getStartTime(), "yyyy.MM.dd"))
                .setText(R.id.tvAddress, myProject.getAddress())
                .setText(R.id.tvChargeMen, myProject.getChargeManName());


    }
}
