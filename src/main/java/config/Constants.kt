package config

import app.constants.AppConstants

/**
 * 倒计时取 app.constants.AppConstants 的同一组值。
 */
object Constants {
    const val birthDayFormatStr = "yyyy-MM-dd"
    const val countDownDuration = AppConstants.timeoutMillis
    const val countDownResetThreshold = AppConstants.countdownMillis
}
