/*
 * Draws a filled horizontal bar whose length is progress divided by max across the view's width.
 * The progress number is drawn in white at the bar's right end. Both values are doubles and come
 * from XML attributes or the two setters, which redraw at once. All geometry is worked out again
 * on each draw from the view's current size.
 */
package com.pelbezo.tunnel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.pelbezo.tunnel.R;

public class HorizontalNumberProgressBar extends View {

    /**
     * The value shown as the label and used as the numerator of the fill fraction.
     */
    private double progress = 0;

    private double max = 100;

    private int reachedColor = Color.GRAY;

    private Paint paint = new Paint();
    private TextPaint textPaint = new TextPaint();

    public HorizontalNumberProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalNumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalNumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainStyledAttributes(attrs);
    }

    private void obtainStyledAttributes(AttributeSet attrs){
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HorizontalNumberProgressBar);
        reachedColor = typedArray.getColor(R.styleable.HorizontalNumberProgressBar_hnpb_reachedColor, reachedColor);
        max = typedArray.getInteger(R.styleable.HorizontalNumberProgressBar_hnpb_max,100);
        progress = typedArray.getInteger(R.styleable.HorizontalNumberProgressBar_hnpb_progress,0);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Point left = new Point(0, 0);
        Point right = new Point(getWidth(), getHeight());
        // The fill fraction covers the whole view, from the top-left corner to the bottom-right
        // corner.
        drawProgressBar(canvas, left, right, progress / max);
    }

    private void drawProgressBar(Canvas canvas, Point left, Point right, double proportion) {
        // A transparent hairline outline, so this rectangle leaves nothing visible.
        paint.setColor(Color.TRANSPARENT);//设置没有颜色
        paint.setStyle(Paint.Style.STROKE);//设置边框
        paint.setStrokeWidth(0);
        canvas.drawRect(new RectF(left.x, left.y, right.x, right.y), paint);

        // The label is the double as text, so 42 is shown as "42.0".
        String prog = String.valueOf(progress);
        textPaint.setTextSize(40);
        textPaint.setStrokeWidth(5);
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        float progWidth = textPaint.measureText(prog);
        paint.setColor(reachedColor);
        paint.setStyle(Paint.Style.FILL);
        RectF rectF;
        // The bar is never narrower than the label plus 5 px. For example, with a width of 500 and
        // progress 30 of 100 the bar is 150 px wide, which is more than a label 70 px wide, so the
        // bar ends at 150.
        if ((int) (right.x * proportion) <= progWidth) {
            rectF = new RectF(left.x, left.y, progWidth + 5, right.y);
        } else {
            rectF = new RectF(left.x, left.y, (int) (right.x * proportion), right.y);
        }
        canvas.drawRect(rectF, paint);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Adding this offset to the rectangle's centre line centres the glyph box vertically, not
        // just the baseline.
        float baseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        float centerY = rectF.centerY() + baseline;
        // The label is centre-aligned, so its centre sits half its width plus 5 px in from the
        // bar's end. That gives 150 - 35 - 5 = 110 in the example above.
        canvas.drawText(prog, rectF.right - progWidth / 2 - 5, centerY, textPaint);
    }

    public void setProgress(double progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMax(double max) {
        this.max = max;
        invalidate();
    }

}
