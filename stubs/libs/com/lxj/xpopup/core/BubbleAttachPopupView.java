// Stand-in for XPopup (not served here): a popup shown in a bubble with an arrow, below or above its anchor view.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import com.lxj.xpopup.enums.PopupPosition;

public class BubbleAttachPopupView extends BasePopupView {
    /** Opens above the anchor when true (or when popupPosition is Top). */
    public boolean isShowUp;
    protected FrameLayout bubbleContainer;
    private int bubbleColor = 0xFFFFFFFF, shadowColor = 0x33000000, shadowSize, arrowRadius, arrowHeight, arrowOffset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleAttachPopupView(Context context) {
        super(context);
        float d = context.getResources().getDisplayMetrics().density;
        arrowHeight = (int) (6 * d);
        arrowRadius = (int) (4 * d);
        bubbleContainer = new FrameLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                drawBubble(canvas, getWidth(), getHeight());
                super.dispatchDraw(canvas);
            }
        };
        bubbleContainer.setWillNotDraw(false);
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) { bubbleColor = color; bubbleContainer.invalidate(); return this; }
    public BubbleAttachPopupView setBubbleShadowColor(int color) { shadowColor = color; bubbleContainer.invalidate(); return this; }
    public BubbleAttachPopupView setBubbleShadowSize(int size) { shadowSize = size; return this; }
    public BubbleAttachPopupView setArrowRadius(int radius) { arrowRadius = radius; return this; }
    public BubbleAttachPopupView setArrowHeight(int height) { arrowHeight = height; return this; }
    /** Shifts the arrow from the middle of the anchor, in px. */
    public BubbleAttachPopupView setArrowOffset(int offset) { arrowOffset = offset; return this; }

    private boolean up() { return isShowUp || (popupInfo != null && popupInfo.popupPosition == PopupPosition.Top); }

    protected void addInnerContent() {
        if (getImplLayoutId() != 0)
            bubbleContainer.addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), bubbleContainer, false));
    }

    @Override
    protected void initPopupContent() {
        addView(bubbleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (bubbleContainer.getChildCount() == 0) addInnerContent();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int pad = shadowSize, ah = arrowHeight;
        bubbleContainer.setPadding(pad, pad + (up() ? 0 : ah), pad, pad + (up() ? ah : 0));
        super.onMeasure(widthSpec, heightSpec);
    }

    private int anchorCenterX;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View at = popupInfo == null ? null : popupInfo.atView;
        int w = bubbleContainer.getMeasuredWidth(), h = bubbleContainer.getMeasuredHeight(), x = 0, y = 0;
        if (at != null) {
            int[] me = new int[2], a = new int[2];
            getLocationOnScreen(me);
            at.getLocationOnScreen(a);
            int ax = a[0] - me[0], ay = a[1] - me[1];
            anchorCenterX = ax + at.getWidth() / 2;
            x = (popupInfo.isCenterHorizontal ? anchorCenterX - w / 2 : ax) + popupInfo.offsetX;
            y = up() ? ay - h - popupInfo.offsetY : ay + at.getHeight() + popupInfo.offsetY;
        }
        x = Math.max(0, Math.min(x, getWidth() - w));
        y = Math.max(0, Math.min(y, getHeight() - h));
        bubbleContainer.layout(x, y, x + w, y + h);
        anchorCenterX -= x;
    }

    private void drawBubble(Canvas canvas, int w, int h) {
        boolean up = up();
        float s = shadowSize, top = s + (up ? 0 : arrowHeight), bottom = h - s - (up ? arrowHeight : 0);
        float ax = Math.max(s + arrowRadius + arrowHeight, Math.min(w - s - arrowRadius - arrowHeight, anchorCenterX + arrowOffset));
        Path p = new Path();
        p.addRoundRect(new RectF(s, top, w - s, bottom), arrowRadius * 2, arrowRadius * 2, Path.Direction.CW);
        Path arrow = new Path();
        float base = up ? bottom : top, tip = up ? bottom + arrowHeight : top - arrowHeight;
        arrow.moveTo(ax - arrowHeight, base);
        arrow.lineTo(ax, tip);
        arrow.lineTo(ax + arrowHeight, base);
        arrow.close();
        p.op(arrow, Path.Op.UNION);
        paint.setColor(bubbleColor);
        if (s > 0) paint.setShadowLayer(s / 2, 0, 0, shadowColor); else paint.clearShadowLayer();
        canvas.drawPath(p, paint);
    }
}
