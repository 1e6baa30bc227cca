// Stand-in for XPopup (not served here): the options XPopup.Builder gives a popup.
package com.lxj.xpopup.core;

import android.view.View;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    /** null counts as the default (true). */
    public Boolean isDismissOnBackPressed = true, isDismissOnTouchOutside = true, hasShadowBg = true;
    public View atView;
    public int offsetX, offsetY;
    public boolean isCenterHorizontal;
    public PopupAnimation popupAnimation;
    public PopupPosition popupPosition;
    public XPopupCallback xPopupCallback;

    static boolean on(Boolean b) { return b == null || b; }
}
