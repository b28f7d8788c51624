/*
 * Lists history records with the source type name, the project name and a date range. A record
 * with no end time shows only its start date.
 */
package com.pelbezo.tunnel.adpater;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.proj.DmHistory;
import com.pelbezo.tunnel.utils.DateUtils;

public class DmHistoryAdapter extends BaseQuickAdapter<DmHistory, BaseViewHolder> {

    public DmHistoryAdapter() {
        super(R.layout.item_dm_history_recycler);
    }

    @Override
    protected void convert(BaseViewHolder helper, DmHistory item) {
        // getFromType must return an object here, because its name is read on every bind.
        helper.setText(R.id.tvTypeName, item.getFromType().getName())
                .setText(R.id.tvProName, item.getProjectName());

        TextView tvTimeArea = helper.getView(R.id.tvTimeArea);
        long start = item.getStartTime();
        long end = item.getEndTime();
        // An end time of 0 shows only the start date; any other end value shows start and end
        // joined by " - ", each formatted yyyy.MM.dd.
        if (end == 0L) {
            tvTimeArea.setText(DateUtils.convertToString(start, "yyyy.MM.dd"));
        } else {
            tvTimeArea.setText(DateUtils.convertToString(start, "yyyy.MM.dd") + " - " + DateUtils.convertToString(end, "yyyy.MM.dd"));
        }
    }
}
