/*
 * Asks for the user's gender before opening MainActivity. The gender field holds the choice and
 * defaults to 1. The local updateGender changes it, reports "12000" and swaps the dot and icon
 * states. Skip always stores 1, while submit stores the current choice. Both paths open
 * MainActivity and finish this screen.
 */
package com.solnevik.lovekeyboard.page.guide

import android.content.Context
import android.content.Intent
import android.view.View
import com.solnevik.baselib.base.BaseActivity
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.databinding.ActivitySetInfoBinding
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.page.MainActivity
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.utils.ReportUtils

class SetInfoActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SetInfoActivity::class.java))
        }
    }

    private val binding by lazy { ActivitySetInfoBinding.inflate(layoutInflater) }

    /**
     * This screen only ever sets 1 or 2. Until a tap happens, the views keep whatever state the
     * layout defines.
     */
    var gender = 1 // 性别

    override fun bindingRoot(): View = binding.root
    override fun initView() {
        binding.run {
            fun updateGender(g: Int) {
                gender = g
                // Any value other than 1 is reported as "女". A value other than 1 or 2 would hide
                // both dots.
                ReportUtils.report("12000", mapOf("type" to (if (gender == 1) "男" else "女")))
                ivBoyDot.setVisibility(if (gender == 1) View.VISIBLE else View.INVISIBLE)
                ivBoy.setImageResource(if (gender == 1) R.mipmap.icon_gender_boy_selector else R.mipmap.icon_gender_boy)
                ivGirlDot.setVisibility(if (gender == 2) View.VISIBLE else View.INVISIBLE)
                ivGirl.setImageResource(if (gender == 2) R.mipmap.icon_gender_gril_selector else R.mipmap.icon_gender_gril)
            }

            fun goToMain() {
                MainActivity.start(context)
                // Finishing keeps this screen out of the back stack behind MainActivity.
                finish()
            }

            // If rightTitle is null, there is no skip action. Skip stores 1 even when 2 was
            // selected.
            titleBar.rightTitle?.setDebouncedClickListener {
                ReportUtils.report("12003")
                UserHelper.newGender(1)
                goToMain()
            }

            llBoy.setDebouncedClickListener { updateGender(1) }
            llGirl.setDebouncedClickListener { updateGender(2) }
            tvSubmit.setDebouncedClickListener {
                ReportUtils.report("12004")
                UserHelper.newGender(gender)
                goToMain()
            }
        }
    }

    /**
     * This screen loads no data.
     */
    override fun initData() {}
}
