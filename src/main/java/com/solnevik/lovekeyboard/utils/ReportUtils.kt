package com.solnevik.lovekeyboard.utils

import android.app.Activity
import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.DeviceUtils
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.UserHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 埋点上报。事件写入日志；关键行为另外发给后端 attributionApi/keyBehaviors。
 */
object ReportUtils {
    private const val TAG = "ReportUtils"
    private var distinctId: String? = null

    /** 用户同意隐私政策后调用。 */
    fun init(activity: Activity) {
        distinctId = distinctId ?: DeviceUtils.getAndroidID()
        Log.d(TAG, "init distinctId=$distinctId")
    }

    fun logIn(uniqueCode: String) {
        distinctId = uniqueCode
        Log.d(TAG, "logIn $uniqueCode")
    }

    fun getDistinctId(): String? = distinctId

    fun report(event: String) = report(event, emptyMap())

    fun report(event: String, props: Map<String, Any?>) {
        Log.d(TAG, "$event $props")
    }

    fun reportSingle(event: String, value: String) = report(event, mapOf("type" to value))

    /** keyActionCategory 为行为 ID，behavior 为来源场景。 */
    fun reportKeyBehaviors(context: Context, keyActionCategory: String, behavior: String) {
        report(keyActionCategory, mapOf("type" to behavior))
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                ApiConfig.apiGateway.keyBehaviors(
                    uniqueCode = UserHelper.getUniqueCode().orEmpty(),
                    behavior = behavior,
                    keyActionCategory = keyActionCategory,
                    imei = YlDeviceUtil.getIMEI(context),
                    oaid = YlDeviceUtil.getOAID(),
                    androidId = DeviceUtils.getAndroidID()
                )
            }.onFailure { Log.e(TAG, "keyBehaviors", it) }
        }
    }
}
