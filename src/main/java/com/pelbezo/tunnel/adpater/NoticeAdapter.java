/*
 * Shows a notice's title, source and creation time, the time formatted by DateUtils as "yyyy.MM.dd
 * HH:mm".
 */
package com.pelbezo.tunnel.adpater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.proj.Notice;
import com.pelbezo.tunnel.utils.DateUtils;

public class NoticeAdapter extends BaseQuickAdapter<Notice, BaseViewHolder> {

    public NoticeAdapter() {
        super(R.layout.item_main_notice_recycler);
    }

    @Override
    protected void convert(BaseViewHolder holder, Notice notice) {

        holder.setText(R.id.tvTitle, notice.getTitle());
        // The creation time is converted to a Long before it goes to DateUtils.
        holder.setText(R.id.tvTime, DateUtils.convertToString(Long.valueOf(notice.getCreatTime()), "yyyy.MM.dd HH:mm"));
        holder.setText(R.id.tvSouce, notice.getSource());

    }
}
