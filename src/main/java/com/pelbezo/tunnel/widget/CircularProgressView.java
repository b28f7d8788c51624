/*
 * Draws a ring made of three adjoining arcs over a full background circle, with each arc's share
 * being its progress value divided by one common maximum. onMeasure builds the square bounding box
 * that onDraw uses for every arc, so drawing depends on a measure pass having run first. The
 * setters change one value or paint and then call invalidate, so the next draw shows the change.
 * Only the first segment can be animated or given a gradient.
 */
package com.pelbezo.tunnel.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.core.content.ContextCompat;

import com.pelbezo.tunnel.R;

/**
 * 自定义叠加进度，分三个进度
 */
public class CircularProgressView extends View {

    /**
     * The background paint and the three segment paints, one per progress value, all drawn as
     * strokes.
     */
    private Paint mBackPaint;
    private Paint mProgPaint1;
    private Paint mProgPaint2;
    private Paint mProgPaint3;

    private RectF mRectF;//圆弧的外接矩形
    private int mProgress;
    private int mSecondProgress;
    private int mThirdProgress;
    private int maxProgress;
    /**
     * The resolved gradient colors for the first segment; only the two gradient setters fill it.
     */
    private int[] mColorArray;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three progress paints read the same stroke-width attribute, while the background has its
     * own. The max attribute defaults to 0, which draws no progress.
     */
    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);

        mBackPaint = new Paint();
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setAntiAlias(true);
        mBackPaint.setDither(true);
        mBackPaint.setStrokeWidth(typedArray.getDimension(R.styleable.CircularProgressView_cpv_backWidth, 5));
        mBackPaint.setColor(typedArray.getColor(R.styleable.CircularProgressView_cpv_backColor, Color.LTGRAY));

        mProgPaint1 = new Paint();
        mProgPaint1.setStyle(Paint.Style.STROKE);
        mProgPaint1.setAntiAlias(true);
        mProgPaint1.setDither(true);
        mProgPaint1.setStrokeWidth(typedArray.getDimension(R.styleable.CircularProgressView_cpv_progWidth, 10));
        mProgPaint1.setColor(typedArray.getColor(R.styleable.CircularProgressView_cpv_progColor, Color.BLUE));

        mProgPaint2 = new Paint();
        mProgPaint2.setStyle(Paint.Style.STROKE);
        mProgPaint2.setAntiAlias(true);
        mProgPaint2.setDither(true);
        mProgPaint2.setStrokeWidth(typedArray.getDimension(R.styleable.CircularProgressView_cpv_progWidth, 10));
        mProgPaint2.setColor(typedArray.getColor(R.styleable.CircularProgressView_cpv_secondColor, Color.BLUE));

        mProgPaint3 = new Paint();
        mProgPaint3.setStyle(Paint.Style.STROKE);
        mProgPaint3.setAntiAlias(true);
        mProgPaint3.setDither(true);
        mProgPaint3.setStrokeWidth(typedArray.getDimension(R.styleable.CircularProgressView_cpv_progWidth, 10));
        mProgPaint3.setColor(typedArray.getColor(R.styleable.CircularProgressView_cpv_thirdColor, Color.BLUE));

        maxProgress = typedArray.getInteger(R.styleable.CircularProgressView_cpv_maxProgress, 0);
        mProgress = typedArray.getInteger(R.styleable.CircularProgressView_cpv_progress, 0);
        mSecondProgress = typedArray.getInteger(R.styleable.CircularProgressView_cpv_secondProgress, 0);
        mThirdProgress = typedArray.getInteger(R.styleable.CircularProgressView_cpv_thirdProgress, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //使用布局中或者代码中修改的padding情况下，作用在绘制范围上
        int paddingHorizontal = getPaddingLeft() + getPaddingRight();
        int paddingVertical = getPaddingTop() + getPaddingBottom();

        int availableWidth = getMeasuredWidth() - paddingHorizontal;
        int availableHeight = getMeasuredHeight() - paddingVertical;
        // The ring uses the shorter side of the padded area so that it stays circular.
        int finalWidth = availableWidth > availableHeight ? availableHeight : availableWidth;

        // Half of a stroke lies outside the arc's path on each side, so the wider of the two
        // strokes is subtracted to keep it inside the bounds; the second and third paints are not
        // compared.
        Paint paint = mBackPaint.getStrokeWidth() > mProgPaint1.getStrokeWidth() ? mBackPaint : mProgPaint1;
        // The compound assignment truncates the float result back to an int.
        finalWidth -= paint.getStrokeWidth(); //最终绘制的圆弧外接矩形边长

        //获取绘制的圆弧外接矩形
        int padLeft = getPaddingLeft() + (availableWidth - finalWidth) / 2;
        int padTop = getPaddingTop() + (availableHeight - finalWidth) / 2;
        mRectF = new RectF(padLeft, padTop, padLeft + finalWidth, padTop + finalWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Sweeps use integer math: progress 25 of max 100 gives 9000 / 100 = 90 degrees. Each
        // segment starts where the previous one ended. With no maximum (0, the default) only the
        // background is drawn.
        super.onDraw(canvas);
        //绘制背景不需要旋转
        canvas.drawArc(mRectF, 0, 360, false, mBackPaint);
        if (maxProgress == 0) return;
        //绘制前景，开始角度为275度，三段进度依次衔接
        canvas.drawArc(mRectF, 275, (mProgress * 360) / maxProgress, false, mProgPaint1);
        // The start angle of the second arc repeats the sweep of the first. Any change to how the
        // sweep is worked out must be made in each of the three calls.
        canvas.drawArc(mRectF, (mProgress * 360) / maxProgress + 275, (mSecondProgress * 360) / maxProgress, false, mProgPaint2);
        canvas.drawArc(mRectF, ((mProgress * 360) / maxProgress + (mSecondProgress * 360) / maxProgress) + 275, (mThirdProgress * 360) / maxProgress, false, mProgPaint3);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setSecondProgress(int progress){
        mSecondProgress = progress;
        invalidate();
    }

    public void setThirdProgress(int progress){
        mThirdProgress = progress;
        invalidate();
    }

    /**
     * Only the first progress can be animated, and a duration of zero or less sets it at once.
     */
    public void setProgress(int progress, long duration) {
        if (duration <= 0) {
            setProgress(progress);

        } else {
            // The animation starts from the value shown now, not from zero.
            ValueAnimator anim = ValueAnimator.ofInt(mProgress, progress);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mProgress = (int) animation.getAnimatedValue();
                    invalidate();
                }
            });
            // The overshoot interpolator carries the value past the target before it settles, so
            // mProgress briefly goes above it.
            anim.setInterpolator(new OvershootInterpolator());
            anim.setDuration(duration);
            anim.start();
        }
    }

    public void setBackWidth(int width) {
        mBackPaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * Takes a color resource id, not a color value, and resolves it against the view's context.
     */
    public void setBackColor(int resid) {
        mBackPaint.setColor(ContextCompat.getColor(getContext(), resid));
        invalidate();
    }

    /**
     * Only the first segment's stroke changes. onMeasure compares this width with the background
     * width when it sizes the box, so the new width only affects the box after the next measure
     * pass.
     */
    public void setProgWidth(int width) {
        mProgPaint1.setStrokeWidth(width);
        invalidate();
    }

    public void setProgColor(int resid) {
        mProgPaint1.setColor(ContextCompat.getColor(getContext(), resid));
        // Clears any gradient set earlier, because a shader overrides the paint's plain color.
        mProgPaint1.setShader(null);
        invalidate();
    }

    public void setProgColor(int starColor, int endColor) {
        mColorArray = new int[]{
                ContextCompat.getColor(getContext(), starColor),
                ContextCompat.getColor(getContext(), endColor)};
        // The gradient runs vertically from y 0 to the measured width at the time of this call, so
        // it does not follow later changes in size. Colors mirror past that length.
        mProgPaint1.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR));
        invalidate();
    }

    public void setProgColor(int[] colorArray) {
        // A null array, or one with fewer than two entries, is ignored and leaves the paint as it
        // was, because a linear gradient needs at least two colors.
        if (colorArray != null && colorArray.length >= 2) {
            mColorArray = new int[colorArray.length];
            for (int i = 0; i < colorArray.length; i++) {
                mColorArray[i] = ContextCompat.getColor(getContext(), colorArray[i]);
            }
            mProgPaint1.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR));
            invalidate();
        }
    }
}
