// Stand-in for XPopup (not served here): side of the anchor view an attached popup opens on.
package com.lxj.xpopup.enums;

public enum PopupPosition { Top, Bottom }
