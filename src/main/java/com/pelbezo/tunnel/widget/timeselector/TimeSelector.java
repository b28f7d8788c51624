/*
 * show() reads the mode and the preset time, so setMode and setNowTime must come before it. On
 * confirm, the picker values go into a cleared Calendar and the result is clamped into the range
 * again; cancelling calls no handler.
 */
package com.pelbezo.tunnel.widget.timeselector;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 滚轮时间选择对话框：按模式显示年、月、日、时、分列，确定后回调所选时间（限定在起止范围内）
 */
public class TimeSelector {

    public interface ResultHandler {
        void handle(Date date);
    }

    public enum MODE {
        Y, YM, YMD, YMDHM
    }

    private final Context context;
    private final ResultHandler handler;
    private final long startMillis, endMillis;
    private MODE mode = MODE.YMDHM;
    private long nowMillis = System.currentTimeMillis();

    public TimeSelector(Context context, ResultHandler handler, long startMillis, long endMillis) {
        this.context = context;
        this.handler = handler;
        this.startMillis = startMillis;
        // An end before the start is raised to the start, so clamp always has a valid range.
        this.endMillis = Math.max(startMillis, endMillis);
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    public void setNowTime(long millis) {
        this.nowMillis = millis;
    }

    public void show() {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(clamp(nowMillis));
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(startMillis);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(endMillis);
        // Columns follow the enum order (Y 1, YM 2, YMD 3, YMDHM 5), so reordering MODE changes
        // which columns appear.
        int columns = mode.ordinal() == 3 ? 5 : mode.ordinal() + 1;
        // 年、月、日、时、分：对应Calendar字段、最小值、最大值
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
        int[] min = {start.get(Calendar.YEAR), 1, 1, 0, 0};
        int[] max = {end.get(Calendar.YEAR), 12, 31, 23, 59};
        LinearLayout layout = new LinearLayout(context);
        NumberPicker[] pickers = new NumberPicker[columns];
        for (int i = 0; i < columns; i++) {
            pickers[i] = new NumberPicker(context);
            pickers[i].setMinValue(min[i]);
            pickers[i].setMaxValue(max[i]);
            // The month column shows 1 to 12 while Calendar.MONTH is 0-based, hence +1 here and -1
            // on reading. The day column runs to 31 and is trimmed on confirm.
            pickers[i].setValue(now.get(fields[i]) + (i == 1 ? 1 : 0));
            layout.addView(pickers[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Calendar result = Calendar.getInstance();
                    // clear() zeroes every field no column sets, so year mode gives the first day
                    // of the picked year at 00:00.
                    result.clear();
                    result.set(Calendar.DAY_OF_MONTH, 1);
                    for (int i = 0; i < columns; i++) {
                        int value = pickers[i].getValue() - (i == 1 ? 1 : 0);
                        // Year and month are already set, so the limit is the picked month's
                        // length: day 31 in a 30-day month becomes 30.
                        if (i == 2) value = Math.min(value, result.getActualMaximum(Calendar.DAY_OF_MONTH));
                        result.set(fields[i], value);
                    }
                    // For example, year mode on the start year yields its first day, which is
                    // earlier than a mid-year start, so it is raised to startMillis.
                    handler.handle(new Date(clamp(result.getTimeInMillis())));
                })
                .show();
    }

    private long clamp(long millis) {
        return Math.max(startMillis, Math.min(millis, endMillis));
    }
}
