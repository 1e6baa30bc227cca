package com.solnevik.lovekeyboard.page.tabmain.search

import com.solnevik.lovekeyboard.bean.GlobalConfigKeyboardWord
import com.solnevik.lovekeyboard.ext.gone
import com.solnevik.lovekeyboard.ext.visible
import com.solnevik.lovekeyboard.utils.ReportUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs one answer request on the IO dispatcher, then continues in the caller's context. There it
 * hides the progress bar, reports the time elapsed since startTime, passes a successful answer to
 * typeAnswer and shows the copy button.
 */
internal class TeachAnswerCoroutine(
    private val activity: SearchActivity,
    private val startTime: Long,
    private val uniqueCode: String,
    private val keyboardWord: GlobalConfigKeyboardWord,
    private val content: String
) {
    suspend operator fun invoke() {
        val response = withContext(Dispatchers.IO) {
            // The receiver here is the withContext block's scope, so a cancel from
            // ApiRequestCoroutine is aimed at that block.
            ApiRequestCoroutine(uniqueCode, keyboardWord, content).invoke(this)
        }
        activity.headerBinding.progressBar.gone()
        // Elapsed milliseconds as text; for example, startTime 1000 and a current time of 3500
        // report "2500".
        ReportUtils.reportSingle(
            "70002", (System.currentTimeMillis() - startTime).toString()
        )
        if (response.status == "SUCCESS") {
            // A non-SUCCESS status or a null answer leaves the content untouched, but the copy
            // button below is still shown.
            response.data?.answer?.let { activity.typeAnswer(it) }
        }
        activity.headerBinding.tvCopy.visible()
    }
}
