package com.pelbezo.tunnel.adpater;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.proj.ProjectGas;
import com.pelbezo.tunnel.utils.DateUtils;

/**
 * Lists gas readings and marks the ones that reach the yellow or red threshold.
 */
public class SMGasAdapter extends BaseQuickAdapter<ProjectGas, BaseViewHolder> {

    public SMGasAdapter() {
        super(R.layout.item_sm_gas_recycler);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProjectGas gas) {

        TextView tvWarning = holder.getView(R.id.tvWarning);

        holder.setText(R.id.tvTime, DateUtils.convertToString(gas.getReportTime(), "yyyy.MM.dd HH:mm"));
        TextView tvValue = holder.getView(R.id.tvValue);
        tvValue.setText("浓度：" + gas.getGasValue()+"%");
        holder.setText(R.id.tvDis, "变化：" + gas.getDif()+"%");

        // A value below the yellow line clears a reused row's badge and color. The red check runs
        // after the yellow one, so a value at or above both lines ends with the red badge and color.
        if(gas.getGasValue() >= gas.getYellowLine()){ //黄色预警
            tvWarning.setVisibility(View.VISIBLE);
            tvWarning.setBackground(getContext().getResources().getDrawable(R.drawable.bg_tv_yellow_shape));
            tvWarning.setText("橙色预警");
            tvValue.setTextColor(Color.parseColor("#FF9500"));
        } else {
            tvWarning.setVisibility(View.GONE);
            tvValue.setTextColor(Color.parseColor("#333333"));
        }
        // Reaching the red line overrides the badge background, text and value color set by the
        // yellow check.
        if(gas.getGasValue() >= gas.getRedLine()){ //红色预警
            tvWarning.setVisibility(View.VISIBLE);
            tvWarning.setBackground(getContext().getResources().getDrawable(R.drawable.bg_tv_red_shape));
            tvWarning.setText("红色预警");
            tvValue.setTextColor(Color.parseColor("#FF3333"));
        }


    }
}
