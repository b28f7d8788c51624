/*
 * Draws a filled background rectangle and then three adjoining filled bars from left to right
 * across the view's full height. The first bar's width is scaled by the maximum, while the second
 * and third widths are added as raw pixel counts after it. The values come from attributes at
 * construction and are changed together through setProgresses, or through setMaxProgress, and each
 * setter redraws.
 */
package com.pelbezo.tunnel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pelbezo.tunnel.R;

public class MultiProgressView extends View {

    private Context context;

    private Paint mPaint;
    private Paint mPaint1;
    private Paint mPaint2;
    private Paint mPaint3;

    private int mProgress;
    private int mSecondProgress;
    private int mThirdProgress;
    private int maxProgress;

    public MultiProgressView(Context context) {
        this(context, null);
    }

    public MultiProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        // Reads the circular view's styleable by position rather than by named constants, so each
        // index below stands for whatever attribute sits at that position in the styleable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(typedArray.getColor(0, Color.TRANSPARENT));

        mPaint1 = new Paint();
        mPaint1.setStyle(Paint.Style.FILL);
        mPaint1.setAntiAlias(true);
        mPaint1.setDither(true);
        mPaint1.setColor(typedArray.getColor(1, getResources().getColor(R.color.color_9966CC)));

        mPaint2 = new Paint();
        mPaint2.setStyle(Paint.Style.FILL);
        mPaint2.setAntiAlias(true);
        mPaint2.setDither(true);
        mPaint2.setColor(typedArray.getColor(4, getResources().getColor(R.color.color_2FEBEB)));


        mPaint3 = new Paint();
        mPaint3.setStyle(Paint.Style.FILL);
        mPaint3.setAntiAlias(true);
        mPaint3.setDither(true);
        mPaint3.setColor(typedArray.getColor(6, getResources().getColor(R.color.color_2F8DEB)));

        // Unlike the circular view, the maximum falls back to 100 here.
        maxProgress = typedArray.getInteger(3, 100);
        mProgress = typedArray.getInteger(2, 0);
        mSecondProgress = typedArray.getInteger(5, 0);
        mThirdProgress = typedArray.getInteger(7, 0);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, getHeight(), getWidth(), 0, mPaint);
        if (maxProgress > 0) {
            // Integer math: with a width of 300, progress 40 and a maximum of 100, the first bar
            // spans 0 to 120 px.
            canvas.drawRect(0, getHeight(), (getWidth() * mProgress) / maxProgress, 0, mPaint1);
            // The second bar starts at the first bar's end and is mSecondProgress pixels wide,
            // with no scaling by the maximum. The third bar follows it in the same way.
            canvas.drawRect((getWidth() * mProgress) / maxProgress, getHeight(), (getWidth() * mProgress) / maxProgress + mSecondProgress, 0, mPaint2);
            canvas.drawRect((getWidth() * mProgress) / maxProgress + mSecondProgress, getHeight(),
                    ((getWidth() * mProgress) / maxProgress) + (mSecondProgress) + (mThirdProgress), 0, mPaint3);
        }
    }

    public void setProgresses(int progress1, int progress2, int progress3) {
        mProgress = progress1;
        mSecondProgress = progress2;
        mThirdProgress = progress3;
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }
}
