/*
 * Shows one plan period per row: a date suffixed by day, month or year, planned and completed
 * amounts, the completion percentage and a bar with both amounts.
 */
package com.pelbezo.tunnel.adpater;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.proj.Plan;
import com.pelbezo.tunnel.utils.Utils;
import com.pelbezo.tunnel.widget.MultiProgressView;

public class PlanAdapter extends BaseQuickAdapter<Plan, BaseViewHolder> {

    public PlanAdapter() {
        super(R.layout.item_plan_recycler);
    }

    @Override
    protected void convert(BaseViewHolder holder, Plan plan) {

        MultiProgressView mpv = holder.getView(R.id.mpv);
        TextView tvDate = holder.getView(R.id.tvDate);
        TextView tvPlan = holder.getView(R.id.tvPlan);
        TextView tvDone = holder.getView(R.id.tvDone);
        TextView tvPercent = holder.getView(R.id.tvPercent);

        // Types 1, 2 and 3 append the day, month and year characters; other types leave the date
        // text untouched.
        switch (plan.getType()) {
            case 1:
                tvDate.setText(plan.getDateTime() + "日");
                break;
            case 2:
                tvDate.setText(plan.getDateTime() + "月");
                break;
            case 3:
                tvDate.setText(plan.getDateTime() + "年");
                break;
        }

        double planData = plan.getPlan();
        double donePlan = plan.getCompletion();
        // The bar's maximum is plan plus completion, so both segments fit; plan 200 and completion
        // 150 give a maximum of 350.
        double totalData = planData + donePlan;

        double percent = 0.0;
        // A zero plan would divide by zero, so the percent is shown as "0.0%" directly.
        if (planData == 0.0) {
            percent = 0.0;
            tvPercent.setText(percent + "%");
        } else {
            // Completion over plan times 100, e.g. 150 of 200 gives 75.0, then rounded by
            // Utils.doubleHalfDown.
            percent = donePlan * 100 / planData;
            tvPercent.setText(Utils.doubleHalfDown(percent) + "%");
        }

        tvPlan.setText(planData + "");
        tvDone.setText(donePlan + "");
        // The int casts truncate, so 12.7 becomes 12; the middle segment is always set to 0.
        mpv.setMaxProgress((int) totalData);
        mpv.setProgresses((int) planData, 0, (int) donePlan);


    }
}
