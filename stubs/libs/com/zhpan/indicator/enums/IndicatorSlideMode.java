// Stand-in for zhpan IndicatorView (not served here): how the checked slider moves between pages.
package com.zhpan.indicator.enums;

public final class IndicatorSlideMode {
    public static final int NORMAL = 0, WORM = 3;
}
