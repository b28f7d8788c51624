/*
 * Lists daily logs with log number, reporter and report date, plus a badge when DateUtils.isToday
 * says the report time falls today.
 */
package com.pelbezo.tunnel.adpater;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.proj.ProjectLog;
import com.pelbezo.tunnel.utils.DateUtils;

import java.util.Date;

public class PMLogAdapter extends BaseQuickAdapter<ProjectLog, BaseViewHolder> {

    public PMLogAdapter() {
        super(R.layout.item_pm_info_log_recycler);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProjectLog projectLog) {

        holder.setText(R.id.tvTitle, projectLog.getLogNum());
        holder.setText(R.id.tvPerson, projectLog.getName());
        holder.setText(R.id.tvDate, DateUtils.convertToString(projectLog.getReportTime(), "yyyy.MM.dd"));

        TextView tvIsNew = holder.getView(R.id.tvIsNew);
        // Both branches set visibility, so a reused row's badge always matches the current log.
        if (DateUtils.isToday(new Date(projectLog.getReportTime()))) {
            tvIsNew.setVisibility(View.VISIBLE);
        } else {
            tvIsNew.setVisibility(View.GONE);
        }

    }


}
