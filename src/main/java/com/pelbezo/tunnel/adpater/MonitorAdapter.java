/*
 * Lists monitors with a captured frame image read from external storage, the monitor name and a
 * checkbox that shows the star flag. The image path is derived from the monitor's serial code.
 */
package com.pelbezo.tunnel.adpater;

import android.os.Environment;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.proj.Monitor;

public class MonitorAdapter extends BaseQuickAdapter<Monitor, BaseViewHolder> {

    public MonitorAdapter() {
        super(R.layout.item_mm_monitor_recycler);
    }

    @Override
    protected void convert(BaseViewHolder helper, Monitor item) {
        // The path is fixed by serial code: a monitor with code X reads <external
        // storage>/bnzk/captures/X.jpg.
        String imgPath = Environment.getExternalStorageDirectory().getPath() + "/bnzk/captures/" +
                item.getSerialCode() + ".jpg";

        TextView tvTitle = helper.getView(R.id.tvTitle);
        ImageView ivFrame = helper.getView(R.id.ivFrame);

        // 加载图片
        Glide.with(getContext()).load(imgPath)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivFrame);

        tvTitle.setText(item.getName());
        CheckBox cb = helper.getView(R.id.cb);
        // Both branches set the checkbox, so a recycled row never keeps another monitor's star
        // state.
        if (item.isStar()) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }
    }
}
