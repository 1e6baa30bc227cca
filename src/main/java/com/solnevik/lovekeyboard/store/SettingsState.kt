/*
 * Process-wide mutable settings and one-shot flags, shared through a single object without any
 * locking except the volatile login flag.
 */
package com.solnevik.lovekeyboard.store

import com.blankj.utilcode.util.ClipboardUtils

object SettingsState {
    val DEFAULT_MODE = 0
    val ACTIVE_MODE = 1

    var enabled = true
    var copyKey = "fuctionCopy"
    var copyText = ""
    var count = 0
    var mode = DEFAULT_MODE
    var lastMode = -1
    var flagged=false
    var scrollReported = false
    /**
     * Volatile because the request coroutine in UserHelper sets it off the main thread.
     */
    @Volatile
    var loginExpiredHandled = false

    fun copyToClipboard(s: String?) {
        // copyKey is passed as the clipboard label.
        ClipboardUtils.copyText(copyKey, s)
    }
}
