package config

/**
 * 与 app.constants.AppConstants 同一组取值。
 */
object AppConstants {
    fun defaultKeyboardHeight() = app.constants.AppConstants.collapsedPanelHeight
}
