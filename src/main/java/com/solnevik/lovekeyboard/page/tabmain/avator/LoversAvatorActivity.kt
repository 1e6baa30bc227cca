/*
 * Shows couple avatar categories in a three-column grid and opens a category's avatar list on tap.
 * initData loads the categories through coupleAvatarCategoryApiCall inside lifecycleScope and
 * shows a HUD while waiting. On SUCCESS the adapter's list is replaced, and otherwise the server
 * message is toasted. The binding and adapter are lazy, so they are built on first use, and
 * initView attaches the adapter to the recycler.
 */
package com.solnevik.lovekeyboard.page.tabmain.avator

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnevik.baselib.base.BaseActivity
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.bean.CoupleAvatarCategory
import com.solnevik.lovekeyboard.databinding.ActivityLoversAvatorBinding
import com.solnevik.lovekeyboard.databinding.ItemLoversAvatorBinding
import com.solnevik.lovekeyboard.ext.dpToPxInt
import com.solnevik.lovekeyboard.ext.loadImageUrl
import com.solnevik.lovekeyboard.utils.GridDecoration
import com.solnevik.lovekeyboard.utils.ReportUtils

/**
 * 情侣头像分类
 */
class LoversAvatorActivity: BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LoversAvatorActivity::class.java))
        }
    }

    private val binding by lazy {
        ActivityLoversAvatorBinding.inflate(layoutInflater)
    }

    private val adapter by lazy {
        ListAdapter().also {
            // Tapping a cell reports 22000 and opens LoversAvatorListActivity with that category's
            // name and id.
            it.setOnItemClickListener { _, _, position ->
                ReportUtils.report("22000")
                val item = it.getItem(position)
                LoversAvatorListActivity.start(this, item.name, item.id)
            }
        }
    }

    override fun initView() {
        binding.recycler
            .also {
                // Three cells per row, and GridDecoration receives its two spacings converted from
                // dp to pixels.
                it.layoutManager = GridLayoutManager(this, 3)
                it.addItemDecoration(GridDecoration(dpToPxInt(33), dpToPxInt(30)))
                it.adapter = adapter
            }
    }

    override fun initData() {
        loadCoupleAvatarCategory()
    }

    override fun bindingRoot(): View = binding.root

    private fun loadCoupleAvatarCategory() {
        // launchWhenCreated suspends the block while the lifecycle is below CREATED, and the job
        // ends with the lifecycle scope.
        lifecycleScope.launchWhenCreated {
            showHud(true)

            val rsp = coupleAvatarCategoryApiCall()
            // The HUD is hidden before branching, so it closes on both success and failure.
            showHud(false)
            if (rsp.status == "SUCCESS") {
                adapter.setList(rsp.data)
            } else {
                ToastUtils.showShort(rsp.message)
            }
        }
    }

    inner class ListAdapter: BaseQuickAdapter<CoupleAvatarCategory, BaseViewHolder>(
        R.layout.item_lovers_avator) {

        override fun convert(holder: BaseViewHolder, item: CoupleAvatarCategory) {
            ItemLoversAvatorBinding.bind(holder.itemView).apply {
                ivImage.loadImageUrl(item.iconUrl)
                tvTitle.text = item.name
            }
        }
    }

}
