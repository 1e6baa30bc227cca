// Stand-in for XPopup (not served here): how a popup enters; this stand-in shows popups without animation.
package com.lxj.xpopup.enums;

public enum PopupAnimation { ScaleAlphaFromCenter, TranslateFromBottom, NoAnimation }
