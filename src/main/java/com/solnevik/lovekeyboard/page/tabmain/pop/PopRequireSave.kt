package com.solnevik.lovekeyboard.page.tabmain.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.blankj.utilcode.util.b1_2
import com.solnevik.baselib.base.pop.BaseCenterPopup
import com.solnevik.lovekeyboard.databinding.PopRequireSaveBinding
import com.solnevik.lovekeyboard.ext.dp2px
import com.solnevik.lovekeyboard.ext.onClick

class PopRequireSave(context: Context, var message:String = "用于保存二维码", var conf:()->Unit) : BaseCenterPopup(context) {
    /**
     * Set only inside getBindingRoot; onCreate reads it, so any access before getBindingRoot runs
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding:PopRequireSaveBinding

    override fun getBindingRoot(): View {
        return PopRequireSaveBinding.inflate(LayoutInflater.from(context),centerPopupContainer,false).also {
            mBinding = it
        }.root
    }
    override fun getMaxWidth(): Int {
        return b1_2.i()-dp2px(80)
    }
    override fun onCreate() {
        super.onCreate()
        mBinding.run {
           tvMessage.text = message
           ivAgreeAndContinue.onClick{
               // conf fires only from this button, before dismissing, so other ways of closing the
               // popup never invoke it.
               conf.invoke()
                dismiss()
            }
        }

    }

}
