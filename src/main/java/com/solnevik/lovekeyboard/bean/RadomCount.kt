package com.solnevik.lovekeyboard.bean

import androidx.annotation.Keep

/**
 * 首页随机数及其生成时间(ms)，按天保留。
 */
@Keep
data class RadomCount(var time: Long, var count: Int)
