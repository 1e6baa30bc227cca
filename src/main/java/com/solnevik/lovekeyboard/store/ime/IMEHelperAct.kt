/*
 * Hosts the system input method picker for callers that have no focused window. start launches it
 * in a new task, and initData asks for the picker shortly after setup. The first touch-down on the
 * root layout closes the activity.
 */
package com.solnevik.lovekeyboard.store.ime

import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.solnevik.baselib.base.BaseActivity
import com.solnevik.lovekeyboard.databinding.ImeLayoutHelperBinding

class IMEHelperAct : BaseActivity() {
    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, IMEHelperAct::class.java)
            // NEW_TASK lets start run from an application context, as switchInputMethod does when
            // it calls start with App.getAppContext().
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            context.startActivity(intent)
        }
    }

    private val binding by lazy {
        ImeLayoutHelperBinding.inflate(layoutInflater)
    }

    override fun bindingRoot(): View = binding.root
    override fun initData() {
        // Posting on binding.ll defers the picker request by 100 ms instead of calling it during
        // initialization.
        binding.ll.postDelayed({
            this.showImePicker()
        }, 100)
    }

    override fun initView() {
        binding.ll.setOnTouchListener { _, e ->
            finishOnTouchDown(e)
            // Returning false leaves the touch unconsumed after finish is requested.
            return@setOnTouchListener false
        }
    }

    private fun finishOnTouchDown(e: MotionEvent) {
        if (e.action == MotionEvent.ACTION_DOWN) {
            this.finish()
        }
    }


    private fun showImePicker() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showInputMethodPicker()
    }
}
