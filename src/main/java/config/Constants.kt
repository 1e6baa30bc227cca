package config

import app.constants.AppConstants

/**
 * 倒计时与限时商品标记取 app.constants.AppConstants 的同一组值。
 */
object Constants {
    const val birthDayFormatStr = "yyyy-MM-dd"
    const val countDownDuration = AppConstants.timeoutMillis
    const val countDownResetThreshold = AppConstants.countdownMillis
    const val limitVipFlag = AppConstants.discountGoodsFlag
}
