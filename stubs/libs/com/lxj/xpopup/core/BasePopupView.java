// Stand-in for XPopup (not served here): a popup laid over the activity's decor view; back press, outside touch and callbacks.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.lxj.xpopup.interfaces.XPopupCallback;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    private boolean created, showing, downOutside;
    private Runnable afterDismiss;
    private OnBackPressedCallback backCallback;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
        setFitsSystemWindows(true);
    }

    protected int getImplLayoutId() { return 0; }

    /** Upper bound of the content's width in px; 0 = none. */
    protected int getMaxWidth() { return 0; }

    /** Builds the content (once, before onCreate). */
    protected void initPopupContent() {}

    /** The part of the popup outside of which a touch counts as "outside". */
    protected View getPopupContentView() { return getChildAt(0); }

    protected void onCreate() {}
    protected void beforeShow() {}
    protected void onShow() {}
    protected void beforeDismiss() {}
    protected void onDismiss() {}

    public boolean isShow() { return showing; }

    private XPopupCallback callback() { return popupInfo == null ? null : popupInfo.xPopupCallback; }

    private static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : ActivityUtils.getTopActivity();
    }

    public BasePopupView show() {
        if (showing) return this;
        Activity activity = activityOf(getContext());
        if (activity == null || activity.isFinishing()) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        XPopupCallback cb = callback();
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
            if (cb != null) cb.onCreated(this);
        }
        beforeShow();
        if (cb != null) cb.beforeShow(this);
        setBackgroundColor(PopupInfo.on(popupInfo.hasShadowBg) ? 0x7F000000 : 0);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        requestApplyInsets();
        requestFocus();
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override public void handleOnBackPressed() { onBack(); }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        onShow();
        if (cb != null) cb.onShow(this);
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        XPopupCallback cb = callback();
        beforeDismiss();
        if (cb != null) cb.beforeDismiss(this);
        if (backCallback != null) { backCallback.remove(); backCallback = null; }
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (cb != null) cb.onDismiss(this);
        Runnable r = afterDismiss;
        afterDismiss = null;
        if (r != null) r.run();
    }

    /** Dismisses, then runs r. */
    public void dismissWith(Runnable r) {
        afterDismiss = r;
        if (showing) dismiss(); else { afterDismiss = null; if (r != null) r.run(); }
    }

    private void onBack() {
        XPopupCallback cb = callback();
        if (cb != null && cb.onBackPressed(this)) return;
        if (PopupInfo.on(popupInfo.isDismissOnBackPressed)) dismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) onBack();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private boolean outside(MotionEvent e) {
        View c = getPopupContentView();
        return c == null || e.getX() < c.getLeft() || e.getX() > c.getRight() || e.getY() < c.getTop() || e.getY() > c.getBottom();
    }

    /** Touches the content leaves unhandled end here: nothing reaches the activity below. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) downOutside = outside(e);
        else if (e.getAction() == MotionEvent.ACTION_UP && downOutside && outside(e)
                && PopupInfo.on(popupInfo.isDismissOnTouchOutside)) dismiss();
        return true;
    }
}
