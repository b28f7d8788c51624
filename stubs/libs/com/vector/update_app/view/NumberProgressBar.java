/*
 * Stand-in for the update dialog's NumberProgressBar (com.vector.update_app.view): a horizontal
 * bar with the reached part drawn in proportion to progress/max, the rest in grey, and an
 * optional "NN%" label at the reached end.
 */
package com.vector.update_app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class NumberProgressBar extends View {

    public enum ProgressTextVisibility {
        VISIBLE, INVISIBLE
    }

    private int max = 100;
    private int progress;
    private float reachedHeight;
    private float unreachedHeight;
    private boolean textVisible = true;
    private final float offset;
    private final Paint reached = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreached = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    /**
     * This stub ignores the XML attributes for colours, bar heights, text size and text
     * visibility, unlike the library, which applies them from attrs. Only the setters change the
     * look here, and the label has no prefix or suffix besides the fixed percent sign.
     */
    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        reachedHeight = 1.5f * dp;
        unreachedHeight = dp;
        offset = 3 * dp;
        reached.setColor(Color.rgb(66, 145, 241));
        unreached.setColor(Color.rgb(204, 204, 204));
        text.setColor(reached.getColor());
        text.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    /** Values outside 0..max are ignored. */
    public void setProgress(int progress) {
        if (progress >= 0 && progress <= max) {
            this.progress = progress;
            invalidate();
        }
    }

    public void setReachedBarHeight(float height) {
        reachedHeight = height;
    }

    public void setUnreachedBarHeight(float height) {
        unreachedHeight = height;
    }

    public void setProgressTextVisibility(ProgressTextVisibility visibility) {
        textVisible = visibility == ProgressTextVisibility.VISIBLE;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float h = Math.max(reachedHeight, unreachedHeight);
        if (textVisible) h = Math.max(h, text.descent() - text.ascent());
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize((int) Math.ceil(h) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String label = progress * 100 / max + "%";
        float labelWidth = textVisible ? text.measureText(label) + 2 * offset : 0;
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        float cy = getHeight() / 2f;
        float x = left + (right - left - labelWidth) * progress / max;
        if (progress > 0) canvas.drawRect(left, cy - reachedHeight / 2, x, cy + reachedHeight / 2, reached);
        if (textVisible) canvas.drawText(label, x + offset, cy - (text.ascent() + text.descent()) / 2, text);
        if (x + labelWidth < right) {
            canvas.drawRect(x + labelWidth, cy - unreachedHeight / 2, right, cy + unreachedHeight / 2, unreached);
        }
    }
}
