/*
 * Shows a centered popup with one text field, prefilled from lastValue when set, and a live
 * character counter. A debounced confirm tap hands the input to onConfirm and then closes the
 * popup. The binding is created in getBindingRoot and read in onCreate, so getBindingRoot must run
 * before onCreate. The popup's width is capped at the screen width minus 80 dp.
 */
package com.solnevik.lovekeyboard.page.tabdiscover.scene

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.solnevik.baselib.base.pop.BaseCenterPopup
import com.solnevik.lovekeyboard.databinding.PopCustomRelationBinding
import com.solnevik.lovekeyboard.ext.dpToPxInt
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener

/**
 * Center popup for entering a relation. onConfirm receives the trimmed text, and only when that text is
 * non-empty.
 */
class CustomRelationDialog(
    context: Context,
    var lastValue: String? = null,
    var hint: String = "请输入你们的关系",
    var onConfirm: (String) -> Unit,
) : BaseCenterPopup(context) {

    /**
     * Assigned only in getBindingRoot; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: PopCustomRelationBinding
    /**
     * Only used as the denominator of the counter label, such as "3/5".
     */
    val maxcount = 5

    override fun getBindingRoot(): View {
        val inflate = PopCustomRelationBinding.inflate(LayoutInflater.from(context))
        mBinding = inflate
        return inflate.root
    }

    override fun getMaxWidth(): Int {
        // The 80 dp is taken from the full screen width, so it is the total margin for both sides
        // together.
        return ScreenUtils.getScreenWidth() - dpToPxInt(80)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        mBinding.apply {
            etInput.setHint(hint)
            // The prefill is set before the watcher is attached, so it is counted by the initial
            // label below rather than by afterTextChanged.
            lastValue?.let { etInput.setText(it) }

            tvConfirm.setDebouncedClickListener {
                // Decides on the trimmed text. Empty or whitespace-only input just closes the
                // dialog without calling onConfirm.
                etInput.text.trim().toString().let { msg ->
                    if (msg.isEmpty()) {
                        dismiss()
                    } else {
                        onConfirm.invoke(msg)
                        dismiss()
                    }
                }
            }

            // Counts untrimmed characters, so "  ab" shows 4/5 while confirm would pass "ab".
            tvCount.text = "${etInput.text.length}/$maxcount"
            etInput.addTextChangedListener(object : TextWatcher {
                @SuppressLint("SetTextI18n")
                override fun afterTextChanged(s: Editable) {
                    // Runs after every edit, deletions included, so the label always matches the
                    // current length.
                    tvCount.text = "${s.toString().length}/$maxcount"
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

            })
        }

    }
}
