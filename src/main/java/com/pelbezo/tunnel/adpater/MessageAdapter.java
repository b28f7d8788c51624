/*
 * Lists messages with a category label, a title and the report time formatted to the minute.
 */
package com.pelbezo.tunnel.adpater;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.proj.Message;
import com.pelbezo.tunnel.utils.DateUtils;

public class MessageAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
    public MessageAdapter() {
        super(R.layout.item_message_recycler);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        TextView tvType = helper.getView(R.id.tvType);
        TextView tvDate = helper.getView(R.id.tvDate);
        TextView tvTitle = helper.getView(R.id.tvTitle);

        // Type codes 1 to 4 label the message as log, gas, progress or settlement. Any other code
        // leaves the label text as it was.
        switch (item.getType()) {
            case 1:
                tvType.setText("日志");
                break;
            case 2:
                tvType.setText("瓦斯");
                break;
            case 3:
                tvType.setText("进度");
                break;
            case 4:
                tvType.setText("沉降");
                break;
        }

        tvTitle.setText(item.getTitle());
        // DateUtils formats the report time with the pattern yyyy.MM.dd HH:mm.
        tvDate.setText(DateUtils.convertToString(item.getReportTime(), "yyyy.MM.dd HH:mm"));
    }
}
