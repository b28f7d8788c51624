package com.pelbezo.tunnel.adpater;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.proj.ProjectSettle;
import com.pelbezo.tunnel.utils.DateUtils;

/**
 * Binds one ProjectSettle per row into item_sm_settle_recycler: name, rock type, and the report
 * times of the newest and the next-newest settlement.
 */
public class SMSettleAdapter extends BaseQuickAdapter<ProjectSettle, BaseViewHolder> {

    public SMSettleAdapter() {
        super(R.layout.item_sm_settle_recycler);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectSettle entity) {
        // getNewestSettle() and getSubNewSettle() must be non-null here. The "yy.MM.dd\nHH:mm"
        // pattern puts the date and the time on two lines in each cell.
        helper
                .setText(R.id.tvName, entity.getSettleName())
                .setText(R.id.tvRockType, entity.getRockType())
                .setText(R.id.tvThisTime, DateUtils.convertToString(entity.getNewestSettle().getReportTime(),"yy.MM.dd\nHH:mm"))
                .setText(R.id.tvLastTime, DateUtils.convertToString(entity.getSubNewSettle().getReportTime(),"yy.MM.dd\nHH:mm"))
        ;
        TextView tvWarning = helper.getView(R.id.tvWarning);
        TextView tvTopWarn = helper.getView(R.id.tvTopWarn);
        TextView tvMiddleLeftWarn = helper.getView(R.id.tvMiddleLeftWarn);
        TextView tvMiddleRightWarn = helper.getView(R.id.tvMiddleRightWarn);
        TextView tvTopLeftWarn = helper.getView(R.id.tvTopLeftWarn);
        TextView tvTopRightWarn = helper.getView(R.id.tvTopRightWarn);

        TextView tvNewTop = helper.getView(R.id.tvNewTop);
        TextView tvNewMiddleLeft = helper.getView(R.id.tvNewMiddleLeft);
        TextView tvNewMiddleRight = helper.getView(R.id.tvNewMiddleRight);
        TextView tvNewTopLeft = helper.getView(R.id.tvNewTopLeft);
        TextView tvNewTopRight = helper.getView(R.id.tvNewTopRight);

        TextView tvSubNewTop = helper.getView(R.id.tvSubNewTop);
        TextView tvSubNewMiddleLeft = helper.getView(R.id.tvSubNewMiddleLeft);
        TextView tvSubNewMiddleRight = helper.getView(R.id.tvSubNewMiddleRight);
        TextView tvSubNewTopLeft = helper.getView(R.id.tvSubNewTopLeft);
        TextView tvSubNewTopRight = helper.getView(R.id.tvSubNewTopRight);

        TextView tvFirstTop = helper.getView(R.id.tvFirstTop);
        TextView tvFirstMiddleLeft = helper.getView(R.id.tvFirstMiddleLeft);
        TextView tvFirstMiddleRight = helper.getView(R.id.tvFirstMiddleRight);
        TextView tvFirstTopLeft = helper.getView(R.id.tvFirstTopLeft);
        TextView tvFirstTopRight = helper.getView(R.id.tvFirstTopRight);

        TextView tvTopSettle = helper.getView(R.id.tvTopSettle);
        TextView tvMiddleLeftSettle = helper.getView(R.id.tvMiddleLeftSettle);
        TextView tvMiddleRightSettle = helper.getView(R.id.tvMiddleRightSettle);
        TextView tvTopLeftSettle = helper.getView(R.id.tvTopLeftSettle);
        TextView tvTopRightSettle = helper.getView(R.id.tvTopRightSettle);

        entity.getRedLine();
        entity.getYellowLine();
        // All three SettleBean values are dereferenced below, so getFirstSettle() must also be
        // non-null, or convert throws.
        ProjectSettle.SettleBean newestSettle = entity.getNewestSettle();
        ProjectSettle.SettleBean subNewSettle = entity.getSubNewSettle();
        ProjectSettle.SettleBean firstSettle = entity.getFirstSettle();

        newestSettle.getTop();
        newestSettle.getTopLeft();
        newestSettle.getTopRight();
        newestSettle.getMiddleLeft();
        newestSettle.getMiddleRight();

        subNewSettle.getTop();
        subNewSettle.getTopLeft();
        subNewSettle.getTopRight();
        subNewSettle.getMiddleLeft();
        subNewSettle.getMiddleRight();

        firstSettle.getTop();
        firstSettle.getTopLeft();
        firstSettle.getTopRight();
        firstSettle.getMiddleLeft();
        firstSettle.getMiddleRight();

    }
}
