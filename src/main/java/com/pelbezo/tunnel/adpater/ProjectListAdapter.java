/*
 * Shows a project summary row: camera count, monthly percent, yesterday's and today's metres,
 * delay status, start date, manager, abnormal-sensor label, two face distances and rock type.
 */
package com.pelbezo.tunnel.adpater;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.proj.Project;
import com.pelbezo.tunnel.utils.DateUtils;
import com.pelbezo.tunnel.utils.Utils;

public class ProjectListAdapter extends BaseQuickAdapter<Project, BaseViewHolder> {

    public ProjectListAdapter() {
        super(R.layout.item_project_list_recycler);
    }

    @Override
    protected void convert(BaseViewHolder holder, Project project) {

        TextView tvName = holder.getView(R.id.tvName);
        TextView tvMonitorNum = holder.getView(R.id.tvMonitorNum);

        tvMonitorNum.setText(String.valueOf(project.getCameraNum()));
        tvName.setText(project.getName());
        // getMonthPercent is multiplied by 100 before rounding, so 0.456 is shown as 45.6 percent,
        // subject to doubleHalfDown rounding.
        holder.setText(R.id.tvPercent, Utils.doubleHalfDown(project.getMonthPercent() * 100) + "%");
        holder.setText(R.id.tvYesterdayDis, "昨日施工：" + project.getYesterdayMeters());
        holder.setText(R.id.tvTodayDis, "今日施工：" + project.getTodayMeters());
        TextView tvStatus = holder.getView(R.id.tvStatus);
        // Both branches set text and background, keeping reused rows consistent.
        if (project.isDelay()) {
            tvStatus.setText("延迟");
            tvStatus.setBackground(getContext().getResources().getDrawable(R.drawable.bg_tv_red_shape));
        } else {
            tvStatus.setText("正常");
            tvStatus.setBackground(getContext().getResources().getDrawable(R.drawable.bg_tv_green_shape));
        }

        holder.setText(R.id.tvDate, DateUtils.convertToString(project.getStartDate(), "yyyy.MM.dd"));
        holder.setText(R.id.tvCharge, project.getManager());

        TextView abnormal = holder.getView(R.id.tvAbnormal);
        // A true gas or settle state counts as normal. The four checks cover every pair of states
        // exactly once, so the label is always set; gas false and settle true, for example, gives
        // the gas label.
        if (!project.isGasState() && project.isSettleState()) {
            abnormal.setText("瓦斯");
        }
        if (project.isGasState() && !project.isSettleState()) {
            abnormal.setText("沉降");
        }
        if (!project.isGasState() && !project.isSettleState()) {
            abnormal.setText("沉降/瓦斯");
        }
        if (project.isGasState() && project.isSettleState()) {
            abnormal.setText("暂无");
        }


        TextView tvDis1 = holder.getView(R.id.tvDis1);
        TextView tvDis2 = holder.getView(R.id.tvDis2);

        // Distances from the excavation face to the invert and to the lining, taken as absolute
        // values.
        double face = project.getExcavation();
        double invert = project.getInvert();
        double lining = project.getLining();
        // A zero invert is shown as "0.0m" instead of the full face value; otherwise face 120.5
        // and invert 100 give "20.5m".
        if (invert == 0.0) {
            tvDis1.setText("0.0m");
        } else {
            tvDis1.setText(Utils.doubleHalfDown(Math.abs(face - invert)) + "m");
        }
        // Same zero rule for the lining distance.
        if (lining == 0.0) {
            tvDis2.setText("0.0m");
        } else {
            tvDis2.setText(Utils.doubleHalfDown(Math.abs(face - lining)) + "m");
        }

        // An empty or null rock type shows the placeholder label.
        holder.setText(R.id.tvType, TextUtils.isEmpty(project.getRockType()) ? "暂无" : project.getRockType());

    }

}
