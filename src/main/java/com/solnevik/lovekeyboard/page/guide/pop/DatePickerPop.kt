/*
 * Shows a bottom popup with a year, month and day wheel that spans from January 1st a hundred
 * years back up to today. If defaultValue is set, the wheel starts on that date. mBinding is
 * created in getBindingRoot and used by onCreate, so getBindingRoot must run before onCreate. On
 * confirm, the wheel's three values go into a Calendar, which is formatted with the shared
 * birthday pattern and handed to func before the popup closes. Cancel only closes it.
 */
package com.solnevik.lovekeyboard.page.guide.pop

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.impl.BirthdayFormatter
import com.solnevik.baselib.base.pop.BaseBottomPopup
import com.solnevik.lovekeyboard.databinding.PopDatePickerBinding
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.ext.spToPx
import config.Constants
import java.util.Calendar
import java.util.Date

/**
 * Bottom date picker. func receives the confirmed date formatted with Constants.birthDayFormatStr.
 * A null defaultValue leaves no preset selection.
 */
class DatePickerPop(context: Context, var defaultValue: DateEntity?, var func: (String) -> Unit) : BaseBottomPopup(context) {

    /**
     * Lateinit and assigned only in getBindingRoot; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: PopDatePickerBinding

    /**
     * Sets how many years back the start of the range goes: with current year Y, the first
     * selectable day is January 1st of Y - 100.
     */
    private val yearRange = 100

    /**
     * Copied from defaultValue in initPicker and passed to setRange as the preselected date.
     */
    private var selectedValue: DateEntity? = null


    private fun initPicker() {
        runCatching {
            selectedValue = defaultValue
        }
        val currentDate = Calendar.getInstance()
        val currentYear = currentDate[Calendar.YEAR]
        // Calendar.MONTH counts from 0, so adding 1 gives the 1–12 month that DateEntity takes;
        // the confirm handler undoes this.
        val currentMonth = currentDate[Calendar.MONTH] + 1
        val currentDay = currentDate[Calendar.DAY_OF_MONTH]
        // Selectable range: from January 1st, yearRange years ago, up to today
        val startDate = DateEntity.target(currentYear - yearRange, 1, 1)
        val endDate = DateEntity.target(currentYear, currentMonth, currentDay)
        mBinding.calendarPickerBodyVertical.setIndicatorEnabled(false)
        mBinding.calendarPickerBodyVertical.setCurtainEnabled(false)
        mBinding.calendarPickerBodyVertical.setCurvedEnabled(false)
        mBinding.calendarPickerBodyVertical.setVisibleItemCount(5)
        mBinding.calendarPickerBodyVertical.setSelectedTextSize(spToPx(18f))
        mBinding.calendarPickerBodyVertical.setSelectedTextColor(Color.parseColor("#333333"))
        mBinding.calendarPickerBodyVertical.setTextSize(spToPx(18f))
        mBinding.calendarPickerBodyVertical.setTextColor(Color.parseColor("#999999"))
        mBinding.calendarPickerBodyVertical.setRange(startDate, endDate, selectedValue)
        mBinding.calendarPickerBodyVertical.setDateMode(0)
        mBinding.calendarPickerBodyVertical.setDateFormatter(BirthdayFormatter())
    }

    override fun getBindingRoot(): View {
        mBinding = PopDatePickerBinding.inflate(LayoutInflater.from(context),bottomPopupContainer,false)
        return mBinding.root
    }

    override fun onCreate() {
        super.onCreate()
        initPicker()
        mBinding.tvConfirm.setDebouncedClickListener {
            // Starts from the current instant, so the hour, minute and second stay as they are
            // now; only the date fields are replaced. Calendar resolves set() calls together when
            // timeInMillis is read, so setting the year before the month and day does not roll
            // over.
            val c = Calendar.getInstance()
            c.set(Calendar.YEAR,mBinding.calendarPickerBodyVertical.selectedYear)
            // The wheel's month counts from 1, so picker month 3 becomes Calendar.MONTH 2.
            c.set(Calendar.MONTH,mBinding.calendarPickerBodyVertical.selectedMonth-1)
            c.set(Calendar.DAY_OF_MONTH,mBinding.calendarPickerBodyVertical.selectedDay)
            // func runs before dismiss, so the caller gets the string while the popup is still
            // showing.
            func(TimeUtils.date2String(Date(c.timeInMillis), Constants.birthDayFormatStr))
            dismiss()

        }
        mBinding.tvCancel.setDebouncedClickListener {
            dismiss()
        }
    }

}
