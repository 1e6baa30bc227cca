/*
 * Copies the header's displayed text to the clipboard through SettingsState. Before copying, it
 * reports an event and shows a short toast.
 */
package com.solnevik.lovekeyboard.page.tabmain.search

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.solnevik.lovekeyboard.databinding.LayoutSearchHeaderBinding
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.utils.ReportUtils

internal class CopyClickHandler(
    private val binding: LayoutSearchHeaderBinding
) : (View) -> Unit {
    override fun invoke(view: View) {
        // tvContent holds whatever TypingRunnable has appended so far, so a copy made while the
        // answer is still being typed gets only part of the text.
        val content = binding.tvContent.text.toString()
        if (content != null) {
            ReportUtils.report("20018")
            ToastUtils.showShort("复制成功")
            SettingsState.copyToClipboard(content)
        }
    }
}
