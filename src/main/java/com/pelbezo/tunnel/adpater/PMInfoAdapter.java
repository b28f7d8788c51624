/*
 * Lists progress reports for a tunnel section, showing the mileage range, reporter, report time,
 * work type and a badge for reports made today.
 */
package com.pelbezo.tunnel.adpater;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.proj.ProjectInfo;
import com.pelbezo.tunnel.utils.DateUtils;

import java.util.Date;

public class PMInfoAdapter extends BaseQuickAdapter<ProjectInfo, BaseViewHolder> {

    public PMInfoAdapter() {
        super(R.layout.item_pm_info_log_recycler);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProjectInfo projectInfo) {

        // The layout is shared with PMLogAdapter, which never sets tvType; here the type label is
        // made visible on every bind.
        holder.setVisible(R.id.tvType, true);

        // A mileage is prefix, "+" and number, e.g. prefix "K12" and mileage 350 give "K12+350";
        // an empty prefix yields "" for that end, so the title can read "K12+350  ~  ".
        String startMileage = TextUtils.isEmpty(projectInfo.getStartMileagePrefix()) ? ""
                : projectInfo.getStartMileagePrefix() + "+" + projectInfo.getStartMileage();
        String endMileage = TextUtils.isEmpty(projectInfo.getEndMileagePrefix()) ? ""
                : projectInfo.getEndMileagePrefix() + "+" + projectInfo.getEndMileage();
        holder.setText(R.id.tvTitle, startMileage + "  ~  " + endMileage);

        holder.setText(R.id.tvPerson, projectInfo.getName());
        holder.setText(R.id.tvDate, DateUtils.convertToString(projectInfo.getReportTime(), "yyyy.MM.dd HH:mm"));
        // Types 1 to 3 map to their work stage labels; any other type leaves the reused text in
        // place.
        switch (projectInfo.getType()) {
            case 1:
                holder.setText(R.id.tvType, "开挖");
                break;
            case 2:
                holder.setText(R.id.tvType, "仰拱");
                break;
            case 3:
                holder.setText(R.id.tvType, "二衬");
                break;
        }
        TextView tvIsNew = holder.getView(R.id.tvIsNew);
        // The badge follows DateUtils.isToday on the report time, and both branches set visibility
        // so reused rows never keep a stale badge.
        if (DateUtils.isToday(new Date(projectInfo.getReportTime()))) {
            tvIsNew.setVisibility(View.VISIBLE);
        } else {
            tvIsNew.setVisibility(View.GONE);
        }

    }
}
