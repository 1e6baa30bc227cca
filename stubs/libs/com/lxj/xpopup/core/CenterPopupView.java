// Stand-in for XPopup (not served here): a popup whose content sits in the middle of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {
    protected FrameLayout centerPopupContainer;

    public CenterPopupView(Context context) {
        super(context);
        centerPopupContainer = new MaxWidthFrame(context, this);
    }

    /** As the library's: 0.8 of the screen width when the popup sets no max width. */
    @Override
    protected int getMaxWidth() { return (int) (getResources().getDisplayMetrics().widthPixels * 0.8f); }

    /** Puts the content into centerPopupContainer; by default the layout of getImplLayoutId(). */
    protected void addInnerContent() {
        if (getImplLayoutId() != 0)
            centerPopupContainer.addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), centerPopupContainer, false));
    }

    @Override
    protected void initPopupContent() {
        addView(centerPopupContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (centerPopupContainer.getChildCount() == 0) addInnerContent();
    }

    /** Container that holds its content to the popup's getMaxWidth(); a match_parent content gets that width. */
    static class MaxWidthFrame extends FrameLayout {
        private final BasePopupView popup;

        MaxWidthFrame(Context context, BasePopupView popup) { super(context); this.popup = popup; }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            int max = popup.getMaxWidth(), size = MeasureSpec.getSize(widthSpec);
            if (max > 0) {
                View c = getChildCount() > 0 ? getChildAt(0) : null;
                boolean fill = c != null && c.getLayoutParams() != null && c.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT;
                int w = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED ? max : Math.min(max, size);
                widthSpec = MeasureSpec.makeMeasureSpec(w, fill ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            super.onMeasure(widthSpec, heightSpec);
        }
    }
}
