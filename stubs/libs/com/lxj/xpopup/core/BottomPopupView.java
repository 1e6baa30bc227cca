// Stand-in for XPopup (not served here): a popup whose content sits at the bottom of the screen, full width.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class BottomPopupView extends BasePopupView {
    protected FrameLayout bottomPopupContainer;

    public BottomPopupView(Context context) {
        super(context);
        bottomPopupContainer = new CenterPopupView.MaxWidthFrame(context, this);
    }

    /** Puts the content into bottomPopupContainer; by default the layout of getImplLayoutId(). */
    protected void addInnerContent() {
        if (getImplLayoutId() != 0)
            bottomPopupContainer.addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), bottomPopupContainer, false));
    }

    @Override
    protected void initPopupContent() {
        addView(bottomPopupContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        if (bottomPopupContainer.getChildCount() == 0) addInnerContent();
    }
}
