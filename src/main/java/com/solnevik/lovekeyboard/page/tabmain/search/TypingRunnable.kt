package com.solnevik.lovekeyboard.page.tabmain.search

import android.os.Handler

// Appends the text one character at a time, every 80 ms.
class TypingRunnable(
    private var index: Int,
    private val text: String,
    private val activity: SearchActivity,
    private val handler: Handler
) : Runnable {
    override fun run() {
        // Once index reaches the text length, the pending repost is dropped and typing stops.
        if (index < text.length) {
            activity.headerBinding.tvContent.text = "${activity.headerBinding.tvContent.text}${text[index]}"
            index++
            handler.postDelayed(this, 80L)
        } else {
            handler.removeCallbacks(this)
        }
    }
}
