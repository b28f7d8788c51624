/*
 * Each row shows three sets of five readings: top, top-left, top-right, middle-left and
 * middle-right. It also flags how far each point has moved. convert reads the newest, next-newest
 * and first SettleBean and prints their raw values. It then passes each point's difference through
 * mark, which rounds the value, colours it and sets that point's badge. The highest level mark
 * returns drives the row badge through badge. The three static arrays are indexed by that level,
 * so the level must stay within 0 to 2.
 */
package com.pelbezo.tunnel.adpater;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.proj.ProjectSettle;
import com.pelbezo.tunnel.utils.DateUtils;

/**
 * Binds one ProjectSettle per row into item_sm_settle_recycler: name, rock type, the report times of
 * the newest and the next-newest settlement, the newest, previous and first readings of each point,
 * and each point's settlement marked against the warning lines.
 */
public class SMSettleAdapter extends BaseQuickAdapter<ProjectSettle, BaseViewHolder> {

    /**
     * Text, background and text colour for levels 0, 1 and 2, all read by the same index. Level 0
     * has no text and resource 0, which clears the background, and it uses the plain dark colour.
     */
    private static final String[] WARNINGS = {"", "橙色预警", "红色预警"};
    private static final int[] BADGES = {0, R.drawable.bg_tv_yellow_shape, R.drawable.bg_tv_red_shape};
    private static final String[] COLORS = {"#333333", "#FF9500", "#FF3333"};

    public SMSettleAdapter() {
        super(R.layout.item_sm_settle_recycler);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectSettle entity) {
        // Both report times are formatted with a line break so date and time stack in the cell.
        // getNewestSettle and getSubNewSettle are dereferenced directly here, so they must not be
        // null.
        helper
                .setText(R.id.tvName, entity.getSettleName())
                .setText(R.id.tvRockType, entity.getRockType())
                .setText(R.id.tvThisTime, DateUtils.convertToString(entity.getNewestSettle().getReportTime(),"yy.MM.dd\nHH:mm"))
                .setText(R.id.tvLastTime, DateUtils.convertToString(entity.getSubNewSettle().getReportTime(),"yy.MM.dd\nHH:mm"))
        ;
        // Views come in groups: warning badges, newest, next-newest and first readings, and
        // computed settlements, each group covering the same five points.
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

        // The same records are fetched again. The first one is the baseline that every settlement
        // below is measured from.
        ProjectSettle.SettleBean newestSettle = entity.getNewestSettle();
        ProjectSettle.SettleBean subNewSettle = entity.getSubNewSettle();
        ProjectSettle.SettleBean firstSettle = entity.getFirstSettle();

        // Raw readings are shown as String.valueOf gives them, without the two-decimal rounding
        // that mark applies to settlements.
        tvNewTop.setText(String.valueOf(newestSettle.getTop()));
        tvNewTopLeft.setText(String.valueOf(newestSettle.getTopLeft()));
        tvNewTopRight.setText(String.valueOf(newestSettle.getTopRight()));
        tvNewMiddleLeft.setText(String.valueOf(newestSettle.getMiddleLeft()));
        tvNewMiddleRight.setText(String.valueOf(newestSettle.getMiddleRight()));

        tvSubNewTop.setText(String.valueOf(subNewSettle.getTop()));
        tvSubNewTopLeft.setText(String.valueOf(subNewSettle.getTopLeft()));
        tvSubNewTopRight.setText(String.valueOf(subNewSettle.getTopRight()));
        tvSubNewMiddleLeft.setText(String.valueOf(subNewSettle.getMiddleLeft()));
        tvSubNewMiddleRight.setText(String.valueOf(subNewSettle.getMiddleRight()));

        tvFirstTop.setText(String.valueOf(firstSettle.getTop()));
        tvFirstTopLeft.setText(String.valueOf(firstSettle.getTopLeft()));
        tvFirstTopRight.setText(String.valueOf(firstSettle.getTopRight()));
        tvFirstMiddleLeft.setText(String.valueOf(firstSettle.getMiddleLeft()));
        tvFirstMiddleRight.setText(String.valueOf(firstSettle.getMiddleRight()));

        // Each point has settled by its newest reading less its first; the row's badge shows the
        // worst point.
        int level = mark(tvTopSettle, tvTopWarn, newestSettle.getTop() - firstSettle.getTop(), entity);
        // Math.max keeps the worst level seen so far. Every call to mark still runs for its side
        // effects, so each point's views are updated even after a red level has been found.
        level = Math.max(level, mark(tvTopLeftSettle, tvTopLeftWarn, newestSettle.getTopLeft() - firstSettle.getTopLeft(), entity));
        level = Math.max(level, mark(tvTopRightSettle, tvTopRightWarn, newestSettle.getTopRight() - firstSettle.getTopRight(), entity));
        level = Math.max(level, mark(tvMiddleLeftSettle, tvMiddleLeftWarn, newestSettle.getMiddleLeft() - firstSettle.getMiddleLeft(), entity));
        level = Math.max(level, mark(tvMiddleRightSettle, tvMiddleRightWarn, newestSettle.getMiddleRight() - firstSettle.getMiddleRight(), entity));
        // The row badge uses the same level tables. At level 0 it is also set to GONE, so it takes
        // no space in the row.
        badge(tvWarning, level);
        tvWarning.setVisibility(level == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows a point's settlement and marks it against the row's yellow and red lines, as SMGasAdapter
     * marks a gas reading. Returns 0 below the yellow line, 1 from it and 2 from the red line.
     */
    private int mark(TextView tvSettle, TextView tvWarn, double settle, ProjectSettle entity) {
        // Rounds to two decimals before comparing, so the value shown is the value judged. For
        // example, 3.456 gives Math.round(345.6) = 346, then 3.46. A value of 0.004 gives 0, shown
        // as 0.0.
        settle = Math.round(settle * 100) / 100.0;
        // Red is tested first, so a value at or above both lines is level 2. Both tests are
        // inclusive. With yellow 10 and red 20, a settlement of 15.0 gives 1 and 20.0 gives 2.
        // Below the yellow line, including any value less than a positive yellow line, the result
        // is 0.
        int level = settle >= entity.getRedLine() ? 2 : settle >= entity.getYellowLine() ? 1 : 0;
        tvSettle.setText(String.valueOf(settle));
        tvSettle.setTextColor(Color.parseColor(COLORS[level]));
        // The point's own badge follows its level. convert separately sets the row badge from the
        // maximum of these levels.
        badge(tvWarn, level);
        return level;
    }

    /**
     * Sets the text and background from the level tables. A level outside 0 to 2 would throw on
     * the array lookup.
     */
    private void badge(TextView tv, int level) {
        tv.setText(WARNINGS[level]);
        tv.setBackgroundResource(BADGES[level]);
    }
}
