// Stand-in for the maker's updater library: NumberProgressBar, a thin progress bar with the percentage written at its head.
package com.solnevik.updater.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class NumberProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private int max = 100;
    private int progress;

    public NumberProgressBar(Context context) { this(context, null); }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getMax() { return max; }

    public void setMax(int max) { this.max = Math.max(1, max); invalidate(); }

    public int getProgress() { return progress; }

    public void setProgress(int progress) { this.progress = Math.max(0, Math.min(max, progress)); invalidate(); }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int h = (int) (-paint.ascent() + paint.descent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(h, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress * 100 / max + "%";
        float textW = paint.measureText(text), gap = 3 * dp, bar = dp;
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight(), cy = getHeight() / 2f;
        float x = left + (right - left - textW - 2 * gap) * progress / max;
        paint.setColor(0xFF63DBF7);
        if (x > left) canvas.drawRect(left, cy - bar, x, cy + bar, paint);
        canvas.drawText(text, x + gap, cy - (paint.ascent() + paint.descent()) / 2, paint);
        paint.setColor(0xFFCCCCCC);
        if (x + textW + 2 * gap < right) canvas.drawRect(x + textW + 2 * gap, cy - bar, right, cy + bar, paint);
    }
}
