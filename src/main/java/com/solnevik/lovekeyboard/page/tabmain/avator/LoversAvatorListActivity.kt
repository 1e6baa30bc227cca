/*
 * Shows a paged list of avatar pairs for one category received through the launch intent, loaded
 * by pull-to-refresh and load-more. initView sets up the refresh layout so that refresh resets
 * page to 1 and load-more increments it, with both calling loadCoupleAvatars. initData starts an
 * automatic refresh only when a category id arrived. loadCoupleAvatars fetches ten items per page
 * on the IO dispatcher, checks the returned status, then replaces or appends adapter data, rolling
 * the page counter back when a later page is empty or fails.
 */
package com.solnevik.lovekeyboard.page.tabmain.avator

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnevik.baselib.base.BaseActivity
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.bean.CoupleAvatar
import com.solnevik.lovekeyboard.databinding.ActivityLoversAvatorListBinding
import com.solnevik.lovekeyboard.databinding.ItemLoversAvatorListBinding
import com.solnevik.lovekeyboard.ext.loadImageUrl
import com.solnevik.lovekeyboard.net.ApiErrorMapper
import com.solnevik.lovekeyboard.net.ApiResponse
import com.solnevik.lovekeyboard.net.LoginExpiredHandler
import com.solnevik.lovekeyboard.page.vip.BuyVipActivity
import com.solnevik.lovekeyboard.page.vip.pop.LeadingBuyVipPop
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.utils.PopupUtils
import com.solnevik.lovekeyboard.utils.ReportUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

class LoversAvatorListActivity : BaseActivity() {
    private val binding by lazy { ActivityLoversAvatorListBinding.inflate(layoutInflater) }
    /**
     * -1 means the intent carried no category, and initData then never starts a load.
     */
    var categoryId = -1
    /**
     * Shared by the refresh and load-more listeners; it starts at 0, but refresh sets it to 1
     * before any request, so requested pages are 1-based.
     */
    var page = 0
    private val adapter by lazy {
        ListAdapter().apply {
            addChildClickViewIds(R.id.iv_image1, R.id.iv_image2)
            // The index passed to showAvatar picks which image of the pair the viewer opens on: 0
            // for the first, 1 for the second.
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.iv_image1 -> {
                        showAvatar(0, view, getItem(position))
                    }

                    R.id.iv_image2 -> {
                        showAvatar(1, view, getItem(position))
                    }
                }
            }
        }
    }
    var titleText = ""
    /**
     * Non-VIP users get a popup whose action reports the list title and opens the VIP purchase
     * screen. VIP users see both thumbnails in a viewer starting at position; tapping the second
     * image passes 1, so it opens on womanThumbUrl.
     */
    private fun showAvatar(position: Int, view: View, item: CoupleAvatar) {
        ReportUtils.report("22001")
        if (!UserHelper.isVip()) {
            PopupUtils.showPopup(LeadingBuyVipPop(this) {
                ReportUtils.reportSingle("50026", titleText)
                BuyVipActivity.startNewTask(this, fromPageName = "情侣头像")
            })
            return
        }
        PopupUtils.showImageViewer(view as ImageView, arrayListOf(item.manThumbUrl, item.womanThumbUrl), position, text3 = "22002")
    }

    override fun bindingRoot(): View {
        return binding.root
    }

    override fun initData() {
        categoryId = intent.getIntExtra(categoryIdKey, -1)
        if (categoryId != -1) {
            // autoRefresh fires the refresh listener set in initView, which loads page 1.
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun initView() {
        titleText = intent.getStringExtra(titleKey) ?: ""
        binding.titleBar.setTitle(titleText)
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(this@LoversAvatorListActivity)
            adapter = this@LoversAvatorListActivity.adapter
        }
        binding.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnLoadMoreListener {
                page += 1
                loadCoupleAvatars()
            }
            setOnRefreshListener {
                page = 1
                loadCoupleAvatars()
            }
        }
    }

    private fun loadCoupleAvatars() {
        lifecycleScope.launchWhenCreated {
            val response: ApiResponse<List<CoupleAvatar>> = withContext(Dispatchers.IO) {
                val result = try {
                    ApiConfig.apiGateway.getCoupleAvatar(
                        categoryId,
                        page,
                        10
                    )
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    // The throwable becomes an ordinary response, so the code below treats it as a
                    // non-SUCCESS result.
                    return@withContext ApiErrorMapper.fromThrowable(e).toResponse()
                }
                // Any status outside these three means the auth is no longer valid
                when (result.status) {
                    "SUCCESS", "ERROR", "LOGIN_ERROR" -> {

                    }

                    else -> {
                        Log.e("ApiCaller", "request auth invalid")
                        // Cancelling the launched coroutine means that, once withContext returns,
                        // the list-update steps below do not run for this response.
                        cancel()
                    }
                }
                if (result.status == "LOGIN_ERROR") {
                    cancel()
                    // Run the expired-login handling only once
                    if (!SettingsState.loginExpiredHandled) {
                        // The flag is set before posting the handler, so later LOGIN_ERROR
                        // responses skip it.
                        SettingsState.loginExpiredHandled = true
                        ThreadUtils.runOnUiThread(LoginExpiredHandler)
                    }
                }
                result
            }
            // Both finish calls are made because either the refresh or the load-more listener may
            // have started this request.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            if (response.status == "SUCCESS") {
                if (response.data.isNullOrEmpty()) {
                    // An empty page 1 clears the list. An empty later page undoes the increment,
                    // so the next load-more asks for the same page again: if page 3 is empty, page
                    // returns to 2 and the next load-more requests 3.
                    if (page == 1) {
                        adapter.setList(arrayListOf())
                    } else page--
                } else {
                    response.data?.let {
                        if (page == 1) {
                            adapter.setList(it)
                        } else {
                            adapter.addData(it)
                        }
                    }
                }
            } else {
                // A failed request follows the same rule as an empty one: page 1 clears the list,
                // and later pages step the counter back.
                if (page == 1) {
                    adapter.setList(arrayListOf())
                } else page--
            }
        }
    }

    /**
     * Each row holds one pair, with manThumbUrl in the first image and womanThumbUrl in the
     * second.
     */
    inner class ListAdapter : BaseQuickAdapter<CoupleAvatar, BaseViewHolder>(R.layout.item_lovers_avator_list) {
        override fun convert(holder: BaseViewHolder, item: CoupleAvatar) {
            val binding = ItemLoversAvatorListBinding.bind(holder.itemView)
            binding.ivImage1.loadImageUrl(item.manThumbUrl)
            binding.ivImage2.loadImageUrl(item.womanThumbUrl)
        }
    }

    companion object Launcher {
        private const val titleKey = "title"
        private const val categoryIdKey = "categoryId"
        /**
         * categoryId must be given. title defaults to empty and becomes both the title bar text
         * and the value reported from the VIP popup.
         */
        fun start(context: Context, title: String = "", categoryId: Int) {
            val intent = Intent(context, LoversAvatorListActivity::class.java)
            intent.putExtra(categoryIdKey, categoryId)
            intent.putExtra(titleKey, title)
            context.startActivity(intent)
        }
    }
}
