/*
 * Builds a project dashboard card: name, address, start date, charge people, a circular monthly
 * progress, today and yesterday bars, percent, delay status, gas and settlement badges, and face
 * distances. Numeric values are rounded with Utils.doubleHalfDown, scaled by 100 and cast to int
 * for the progress widgets.
 */
package com.pelbezo.tunnel.adpater;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.proj.Project;
import com.pelbezo.tunnel.proj.User;
import com.pelbezo.tunnel.utils.DateUtils;
import com.pelbezo.tunnel.utils.Utils;
import com.pelbezo.tunnel.widget.CircularProgressView;

import java.util.List;

public class ProjectPageAdapter extends BaseQuickAdapter<Project, BaseViewHolder> {

    public ProjectPageAdapter() {
        super(R.layout.item_project_page_recycler);
    }

    @Override
    protected void convert(BaseViewHolder holder, Project project) {

        CircularProgressView cpv = holder.getView(R.id.cpv);
        ProgressBar pbToday = holder.getView(R.id.pbToday);
        ProgressBar pbYesterday = holder.getView(R.id.pbYesterday);

        holder.setText(R.id.tvName, project.getName());
        holder.setText(R.id.tvAddress, project.getAddress());
        holder.setText(R.id.tvDate, DateUtils.convertToString(project.getStartDate(), "yyyy.MM.dd"));


        TextView tvCharge = holder.getView(R.id.tvCharge);
        // Names are joined with a trailing space each; the list must not be null, and an empty
        // list leaves the text blank.
        List<User> chargeMen = project.getChargeMan();
        StringBuilder chargeNames = new StringBuilder();
        for (int i = 0; i < chargeMen.size(); i++) {
            chargeNames.append(chargeMen.get(i).getUserName() + " ");
        }
        tvCharge.setText(chargeNames.toString());

        // Times 100 keeps two decimals as whole units, e.g. 12.34 becomes 1234; the cast drops any
        // remaining fraction.
        int maxMonth = (int) (Utils.doubleHalfDown(project.getMonthPlan())*100);
        // A daily target: monthly plan times 100 divided by DateUtils.getDayOfMonth for the
        // current time, e.g. plan 300 and a result of 30 give 1000, against which 12.5 metres
        // today (1250) fills the bar.
        int avgProgress = (int) (Utils.doubleHalfDown(project.getMonthPlan())*100 / DateUtils.getDayOfMonth(System.currentTimeMillis()) );
        int monthDone = (int) (Utils.doubleHalfDown(project.getMonthDone())*100);
        int todayMeter = (int) (Utils.doubleHalfDown(project.getTodayMeters())*100);
        int yesterdayMeter =(int) (Utils.doubleHalfDown(project.getYesterdayMeters())*100);


        // Both day bars share the same daily target as their maximum, so today and yesterday are
        // directly comparable.
        pbToday.setMax(avgProgress);
        pbToday.setProgress(todayMeter);
        pbYesterday.setMax(avgProgress);
        pbYesterday.setProgress(yesterdayMeter);

        // The circle's maximum is the monthly plan; month done, today and yesterday are its three
        // layered progress values.
        cpv.setMaxProgress(maxMonth);
        cpv.setProgress(monthDone);
        cpv.setSecondProgress(todayMeter);
        cpv.setThirdProgress(yesterdayMeter);

        // Unlike the list adapter, getMonthPercent is shown without multiplying by 100.
        holder.setText(R.id.tvPercent, Utils.doubleHalfDown(project.getMonthPercent()) + "%");

        TextView tvStatus = holder.getView(R.id.tvStatus);
        if (project.isDelay()) {
            tvStatus.setText("延迟");
            tvStatus.setBackground(getContext().getResources().getDrawable(R.drawable.bg_tv_red_shape));
        } else {
            tvStatus.setText("正常");
            tvStatus.setBackground(getContext().getResources().getDrawable(R.drawable.bg_tv_green_shape));
        }

        TextView tvGas = holder.getView(R.id.tvGas);
        // A false gas state shows the badge; both branches set visibility for reused rows.
        if(!project.isGasState()){ //瓦斯异常

            tvGas.setVisibility(View.VISIBLE);
        } else {
            tvGas.setVisibility(View.GONE);
        }

        TextView tvSettle = holder.getView(R.id.tvSettle);
        // Same rule for settlement: false shows the badge.
        if(!project.isSettleState()){ //沉降异常

            tvSettle.setVisibility(View.VISIBLE);
        } else {
            tvSettle.setVisibility(View.GONE);
        }

        holder.setText(R.id.tvToday, project.getTodayMeters() + "m");
        holder.setText(R.id.tvYesterday, project.getYesterdayMeters() + "m");
        // Plain differences, neither rounded nor made absolute, so a lining ahead of the face
        // shows a negative value.
        holder.setText(R.id.tvLining, project.getExcavation() - project.getLining() + "m");
        holder.setText(R.id.tvInvert, project.getExcavation() - project.getInvert() + "m");

    }
}
