// Stand-in for zhpan IndicatorView (not served here): a row of dots, the checked one following a ViewPager2 (WORM mode stretches it while scrolling).
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.zhpan.indicator.enums.IndicatorSlideMode;

public class IndicatorView extends View {
    private int normalColor = 0xFF8C6C6C, checkedColor = 0xFF6C6D72, slideMode = IndicatorSlideMode.NORMAL;
    private float sliderWidth, sliderHeight, gap, offset;
    private int current;
    private ViewPager2 pager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorView(Context context) { this(context, null); }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        sliderWidth = sliderHeight = gap = 8 * d;
    }

    public IndicatorView setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        invalidate();
        return this;
    }

    /**
     * Also sets the gap between sliders to the same width. The library keeps the gap apart, set
     * through setSliderGap.
     */
    public IndicatorView setSliderWidth(float width) { sliderWidth = width; gap = width; requestLayout(); return this; }

    public IndicatorView setSliderHeight(float height) { sliderHeight = height; requestLayout(); return this; }

    public IndicatorView setSlideMode(int mode) { slideMode = mode; invalidate(); return this; }

    /** Only IndicatorStyle.CIRCLE is drawn (sliders with fully rounded ends). */
    public IndicatorView setIndicatorStyle(int style) { return this; }

    public void setupWithViewPager(ViewPager2 viewPager) {
        pager = viewPager;
        current = viewPager.getCurrentItem();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int px) {
                current = position;
                offset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                if (offset == 0f) { current = position; invalidate(); }
            }
        });
        if (viewPager.getAdapter() != null)
            viewPager.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override public void onChanged() { requestLayout(); invalidate(); }
                @Override public void onItemRangeInserted(int s, int n) { onChanged(); }
                @Override public void onItemRangeRemoved(int s, int n) { onChanged(); }
            });
        requestLayout();
    }

    private int count() { return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount(); }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int n = count();
        int w = (int) Math.ceil(n * sliderWidth + Math.max(0, n - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(sliderHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthSpec), resolveSize(h, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        if (n <= 1) return;
        float step = sliderWidth + gap, r = Math.min(sliderWidth, sliderHeight) / 2;
        float left0 = (getWidth() - (n * sliderWidth + (n - 1) * gap)) / 2f, top = (getHeight() - sliderHeight) / 2f;
        paint.setColor(normalColor);
        for (int i = 0; i < n; i++)
            canvas.drawRoundRect(left0 + i * step, top, left0 + i * step + sliderWidth, top + sliderHeight, r, r, paint);
        int pos = Math.min(current, n - 1);
        float l = left0 + pos * step, right = l + sliderWidth;
        if (slideMode == IndicatorSlideMode.WORM && pos < n - 1) {
            l += Math.max(0f, offset * 2 - 1) * step;
            right += Math.min(1f, offset * 2) * step;
        } else if (pos < n - 1) {
            l += offset * step;
            right += offset * step;
        }
        paint.setColor(checkedColor);
        canvas.drawRoundRect(l, top, right, top + sliderHeight, r, r, paint);
    }
}
