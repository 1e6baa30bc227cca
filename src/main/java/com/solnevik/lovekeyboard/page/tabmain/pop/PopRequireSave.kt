/*
 * Centered popup that shows a message and, when its confirm image is tapped, runs the conf
 * callback and then closes itself.
 */
package com.solnevik.lovekeyboard.page.tabmain.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.blankj.utilcode.util.ScreenUtils
import com.solnevik.baselib.base.pop.BaseCenterPopup
import com.solnevik.lovekeyboard.databinding.PopRequireSaveBinding
import com.solnevik.lovekeyboard.ext.dpToPxInt
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener

class PopRequireSave(context: Context, var message:String = "用于保存二维码", var conf:()->Unit) : BaseCenterPopup(context) {
    lateinit var mBinding:PopRequireSaveBinding

    override fun getBindingRoot(): View {
        // mBinding is lateinit, so it must be set here before onCreate reads it; reading it
        // earlier throws.
        return PopRequireSaveBinding.inflate(LayoutInflater.from(context),centerPopupContainer,false).also {
            mBinding = it
        }.root
    }
    override fun getMaxWidth(): Int {
        // Keeps 80 dp of total horizontal margin, so the popup never spans the full screen width.
        return ScreenUtils.getScreenWidth()-dpToPxInt(80)
    }
    override fun onCreate() {
        super.onCreate()
        mBinding.run {
           tvMessage.text = message
           ivAgreeAndContinue.setDebouncedClickListener{
               // The callback runs before dismiss, so conf executes while the popup is still
               // showing.
               conf.invoke()
                dismiss()
            }
        }

    }

}
