// Stand-in for zhpan IndicatorView (not served here): shape of the indicator's sliders.
package com.zhpan.indicator.enums;

public final class IndicatorStyle {
    public static final int CIRCLE = 0;
}
