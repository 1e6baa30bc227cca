package com.solnevik.lovekeyboard.page.popmain

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import com.solnevik.lovekeyboard.databinding.YlDialogUpdateCustomBinding
import com.solnevik.lovekeyboard.ext.gone
import com.solnevik.lovekeyboard.ext.openMarketWithToast
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.updater.UpdateCheckCallback
import com.solnevik.updater.UpdateInfo

/**
 * Result of the update check started by MainActivity. A newer version shows the update dialog;
 * updating goes through the app market, so the download button and progress bar stay hidden.
 */
class UpdateCallback(private val activity: Activity) : UpdateCheckCallback {

    override fun onHasUpdate(info: UpdateInfo) {
        if (activity.isFinishing) return
        val binding = YlDialogUpdateCustomBinding.inflate(activity.layoutInflater)
        val dialog = Dialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(binding.root)
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        binding.tvTitle.text = "发现新版本 ${info.versionName}"
        binding.tvContent.text = info.content
        binding.btnInstall.gone()
        binding.pbDownload.gone()
        binding.tvCancel.setDebouncedClickListener { dialog.dismiss() }
        binding.btnUpdate.setDebouncedClickListener {
            dialog.dismiss()
            activity.openMarketWithToast()
        }
        dialog.show()
    }

    override fun onNoUpdate() {
    }
}
