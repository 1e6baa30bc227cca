package com.solnevik.lovekeyboard.page.tabmain.search

import android.os.Handler
import kotlin.jvm.internal.Ref

// Appends the text one character at a time, every 80 ms.
class TypingRunnable(
    private val index: Ref.IntRef,
    private val text: String,
    private val activity: SearchActivity,
    private val handler: Handler
) : Runnable {
    override fun run() {
        // index is shared through the IntRef; once it reaches the text length, the pending repost
        // is dropped and typing stops.
        if (index.element < text.length) {
            activity.headerBinding.tvContent.text = "${activity.headerBinding.tvContent.text}${text[index.element]}"
            index.element++
            handler.postDelayed(this, 80L)
        } else {
            handler.removeCallbacks(this)
        }
    }
}
