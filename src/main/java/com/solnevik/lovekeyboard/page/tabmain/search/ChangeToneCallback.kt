/*
 * When a tone word is picked, re-runs the answer request with the current input text and that
 * word, then reports the word's emoji and title joined together.
 */
package com.solnevik.lovekeyboard.page.tabmain.search

import com.solnevik.lovekeyboard.bean.GlobalConfigKeyboardWord
import com.solnevik.lovekeyboard.utils.ReportUtils

internal class ChangeToneCallback(
    private val activity: SearchActivity
) : (GlobalConfigKeyboardWord) -> Unit {
    override fun invoke(word: GlobalConfigKeyboardWord) {
        activity.getTeachAnswer(activity.binding.etInput.text.toString(), word, true)
        ReportUtils.reportSingle("20016", word.emoji + word.title)
    }
}
