package com.solnevik.lovekeyboard.utils

import android.icu.util.ChineseCalendar
import java.util.GregorianCalendar

/**
 * 公历日期 → 农历月日，如 "腊月初八"、"闰四月十五"。
 */
object LunarCalendarUtil {
    private val months = arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
    private val tens = arrayOf("初", "十", "廿", "三")
    private val digits = arrayOf("十", "一", "二", "三", "四", "五", "六", "七", "八", "九")

    fun getLunarMonthDay(year: String, month: String, day: String): String {
        val lunar = ChineseCalendar()
        lunar.timeInMillis = GregorianCalendar(year.toInt(), month.toInt() - 1, day.toInt(), 12, 0).timeInMillis
        val d = lunar.get(ChineseCalendar.DAY_OF_MONTH)
        val dayText = when (d) {
            10 -> "初十"
            20 -> "二十"
            30 -> "三十"
            else -> tens[d / 10] + digits[d % 10]
        }
        val leap = if (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1) "闰" else ""
        return leap + months[lunar.get(ChineseCalendar.MONTH)] + "月" + dayText
    }
}
