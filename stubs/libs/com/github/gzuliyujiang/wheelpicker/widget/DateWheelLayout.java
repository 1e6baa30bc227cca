// Stand-in for AndroidPicker (not served here): year, month and day wheels (NumberPickers) within a date range.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * This stub is built on three platform NumberPickers, while AndroidPicker builds it on its own
 * WheelView wheels. The look, the row count and the wrapping therefore follow NumberPicker, and
 * this stub has no selection listener and no access to the wheel views.
 */
public class DateWheelLayout extends LinearLayout {
    private final NumberPicker[] wheels = new NumberPicker[3];
    private DateEntity start, end;
    private DateFormatter formatter;
    private boolean relabel;
    private int textColor, selectedTextColor;
    private float textSize, selectedTextSize;

    public DateWheelLayout(Context context) { this(context, null); }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < 3; i++) {
            NumberPicker np = new NumberPicker(context);
            np.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            np.setOnValueChangedListener((p, o, n) -> select(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue()));
            addView(np, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            wheels[i] = np;
        }
        int y = Calendar.getInstance().get(Calendar.YEAR);
        setRange(DateEntity.target(y - 20, 1, 1), DateEntity.target(y + 20, 12, 31), null);
    }

    /** Sets the selectable dates and selects defaultValue (today when null), both kept within the range. */
    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        start = startValue;
        end = endValue;
        Calendar c = Calendar.getInstance();
        if (defaultValue != null) select(defaultValue.getYear(), defaultValue.getMonth(), defaultValue.getDay());
        else select(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    private void select(int y, int m, int d) {
        y = clamp(y, start.getYear(), end.getYear());
        boolean first = y == start.getYear(), last = y == end.getYear();
        m = clamp(m, first ? start.getMonth() : 1, last ? end.getMonth() : 12);
        int days = new GregorianCalendar(y, m - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        int dMin = first && m == start.getMonth() ? start.getDay() : 1;
        int dMax = last && m == end.getMonth() ? Math.min(end.getDay(), days) : days;
        fill(0, start.getYear(), end.getYear(), y);
        fill(1, first ? start.getMonth() : 1, last ? end.getMonth() : 12, m);
        fill(2, dMin, dMax, clamp(d, dMin, dMax));
    }

    private static int clamp(int v, int min, int max) { return Math.max(min, Math.min(max, v)); }

    private void fill(int wheel, int min, int max, int value) {
        NumberPicker np = wheels[wheel];
        if (!relabel && np.getDisplayedValues() != null && np.getMinValue() == min && np.getMaxValue() == max) {
            if (np.getValue() != value) np.setValue(value);
            return;
        }
        np.setDisplayedValues(null);
        if (min > np.getMaxValue()) { np.setMaxValue(max); np.setMinValue(min); } else { np.setMinValue(min); np.setMaxValue(max); }
        String[] labels = new String[max - min + 1];
        for (int i = 0; i < labels.length; i++) {
            int v = min + i;
            labels[i] = formatter == null ? String.valueOf(v)
                    : wheel == 0 ? formatter.formatYear(v) : wheel == 1 ? formatter.formatMonth(v) : formatter.formatDay(v);
        }
        np.setDisplayedValues(labels);
        np.setValue(value);
        np.setWrapSelectorWheel(wheel != 0);
    }

    public void setDateFormatter(DateFormatter dateFormatter) {
        formatter = dateFormatter;
        relabel = true;
        select(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        relabel = false;
    }

    /** 0 year-month-day, 1 year-month, 2 month-day, -1 none. */
    public void setDateMode(int dateMode) {
        wheels[0].setVisibility(dateMode == 0 || dateMode == 1 ? VISIBLE : GONE);
        wheels[1].setVisibility(dateMode >= 0 ? VISIBLE : GONE);
        wheels[2].setVisibility(dateMode == 0 || dateMode == 2 ? VISIBLE : GONE);
    }

    public int getSelectedYear() { return wheels[0].getValue(); }
    public int getSelectedMonth() { return wheels[1].getValue(); }
    public int getSelectedDay() { return wheels[2].getValue(); }

    /** Divider lines around the selected row. */
    public void setIndicatorEnabled(boolean enabled) {
        // AndroidPicker draws an indicator line whose color and size can be set. Here the
        // indicator is only NumberPicker's selection divider, one density-pixel high, and this
        // stub has no setter for its color or size.
        for (NumberPicker np : wheels) np.setSelectionDividerHeight(enabled ? Math.round(getResources().getDisplayMetrics().density) : 0);
    }

    // A NumberPicker has no curtain, no curved look and always shows three rows.
    public void setCurtainEnabled(boolean enabled) {}
    public void setCurvedEnabled(boolean enabled) {}
    public void setVisibleItemCount(int count) {}

    public void setTextSize(float px) { textSize = px; style(); }
    public void setTextColor(int color) { textColor = color; style(); }
    public void setSelectedTextSize(float px) { selectedTextSize = px; style(); }
    public void setSelectedTextColor(int color) { selectedTextColor = color; style(); }

    private void style() {
        for (NumberPicker np : wheels) {
            if (textSize > 0) np.setTextSize(textSize);
            if (textColor != 0) np.setTextColor(textColor);
            for (int i = 0; i < np.getChildCount(); i++) {
                View v = np.getChildAt(i);
                if (!(v instanceof EditText)) continue;
                if (selectedTextSize > 0) ((EditText) v).setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                if (selectedTextColor != 0) ((EditText) v).setTextColor(selectedTextColor);
            }
        }
    }
}
