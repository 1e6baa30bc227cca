package com.solnevik.lovekeyboard.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import com.blankj.utilcode.util.PhoneUtils
import com.solnevik.lovekeyboard.ext.AppPrefs

/**
 * 设备标识：IMEI 需电话权限(否则、或系统不再提供时为 "")，OAID 取已保存的值。
 */
object YlDeviceUtil {
    fun getIMEI(context: Context): String {
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) return ""
        return runCatching { PhoneUtils.getIMEI() }.getOrNull().orEmpty()
    }

    fun getOAID(): String = AppPrefs.getDeviceOaid()
}
