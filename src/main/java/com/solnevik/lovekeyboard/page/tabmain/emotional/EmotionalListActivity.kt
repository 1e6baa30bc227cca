/*
 * Shows a paged list of emotional case articles with pull-to-refresh and load-more, and opens a
 * detail screen when an article is tapped. The refresh listener resets pageIndex to 1 and the
 * load-more listener advances it; both then call loadArticles. loadArticles fetches that page on
 * the IO dispatcher and maps failures and status codes. It then either replaces the adapter's list
 * (page 1) or appends to it, or steps pageIndex back so a failed page is asked for again.
 */
package com.solnevik.lovekeyboard.page.tabmain.emotional

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnevik.baselib.base.BaseActivity
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.bean.Article
import com.solnevik.lovekeyboard.databinding.ActivityEmotionalListBinding
import com.solnevik.lovekeyboard.databinding.ItemEmotionalListBinding
import com.solnevik.lovekeyboard.ext.loadImageUrl
import com.solnevik.lovekeyboard.net.ApiErrorMapper
import com.solnevik.lovekeyboard.net.LoginExpiredHandler
import com.solnevik.lovekeyboard.page.tabteach.TeachDetailsActivity
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.utils.ReportUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

class EmotionalListActivity : BaseActivity() {

    private val mBinding by lazy { ActivityEmotionalListBinding.inflate(layoutInflater) }
    var pageIndex = 0

    companion object {
      private const val EXTRA_EVENT_NAME = "param.event"

       /**
        * eventName defaults to empty and is only forwarded to the detail screen.
        */
       fun start(context: Context,eventName:String = "") {
           val intent = Intent(context, EmotionalListActivity::class.java)
           intent.putExtra(EXTRA_EVENT_NAME, eventName)
           context.startActivity(intent)
        }

    }


    var eventName = ""

    override fun bindingRoot(): View {
        return mBinding.root
    }

    override fun initData() {
        // A missing extra falls back to an empty string. The first page is then loaded through the
        // refresh listener, which sets pageIndex to 1.
        eventName = intent.getStringExtra(EXTRA_EVENT_NAME) ?: ""
        mBinding.refreshLayout.autoRefresh()
    }

    override fun initView() {
        mBinding.apply {
            recycler.layoutManager = LinearLayoutManager(this@EmotionalListActivity)
            recycler.adapter = adapter

            refreshLayout.setEnableRefresh(true)
            refreshLayout.setEnableLoadMore(true)
            refreshLayout.setOnLoadMoreListener {
                pageIndex++
                loadArticles()
            }

            refreshLayout.setOnRefreshListener {
                pageIndex = 1
                loadArticles()
            }

        }
    }

    private val adapter by lazy {
        ListAdapter().apply {
            setOnItemClickListener { _, _, position ->
                ReportUtils.report("21000")
                // Passes the adapter's whole current list with the tapped position, so the detail
                // screen gets every article loaded so far, not just the tapped one.
                TeachDetailsActivity.startList(
                    this@EmotionalListActivity,
                    position,
                    data,
                    eventName,
                    isCase = true
                )
            }
        }
    }

    private fun loadArticles() {

        lifecycleScope.launchWhenCreated {
            val result = withContext(Dispatchers.IO) {
                val response = try {
                    // Requests pages of 10 items using the current pageIndex.
                    ApiConfig.apiGateway.getEmotionalCases(pageIndex, 10)
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    // A thrown error becomes a response object, so it goes through the same status
                    // checks as a server reply.
                    return@withContext ApiErrorMapper.fromThrowable(e).toResponse()
                }
                // Any status outside these three cancels the job. The block still runs to its end,
                // but the lines after withContext are skipped.
                // So the spinners are finished and a later page is stepped back here first.
                if (response.status != "SUCCESS" && response.status != "ERROR" && response.status != "LOGIN_ERROR") {
                    Log.e("ApiCaller", "request auth invalid")
                    ThreadUtils.runOnUiThread {
                        mBinding.refreshLayout.finishRefresh()
                        mBinding.refreshLayout.finishLoadMore()
                    }
                    if (pageIndex > 1) pageIndex--
                    cancel()
                }
                if (response.status == "LOGIN_ERROR") {
                    ThreadUtils.runOnUiThread {
                        mBinding.refreshLayout.finishRefresh()
                        mBinding.refreshLayout.finishLoadMore()
                    }
                    if (pageIndex > 1) pageIndex--
                    cancel()
                    // 登录失效，仅首次处理
                    if (!SettingsState.loginExpiredHandled) {
                        SettingsState.loginExpiredHandled = true
                        ThreadUtils.runOnUiThread(LoginExpiredHandler)
                    }
                }
                response
            }

            // This runs on the main thread after the IO block. Cancelled paths never reach it.
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()

            //判断状态
            if (result.status != "SUCCESS") {
                if (pageIndex == 1) {
                    adapter.setList(ArrayList())
                } else {
                    pageIndex--
                }
                return@launchWhenCreated
            }
            // An empty later page steps back the same way. Each further load-more then asks for
            // that page again rather than moving past it.
            if (result.data.isNullOrEmpty()) {
                if (pageIndex == 1) {
                    adapter.setList(ArrayList())
                } else {
                    pageIndex--
                }
                return@launchWhenCreated
            }
            result.data?.let {
                // A page-1 result replaces the whole list. Later pages are appended after what is
                // already shown.
                if (pageIndex == 1) {
                    adapter.setList(it)
                } else {
                    adapter.addData(it)
                }
            }

        }

    }


    inner class ListAdapter : BaseQuickAdapter<Article, BaseViewHolder>(R.layout.item_emotional_list) {
        override fun convert(holder: BaseViewHolder, item: Article) {
            // Binds the item view each time a row is drawn or recycled, then fills in title,
            // image, heat and type name.
            val binding = ItemEmotionalListBinding.bind(holder.itemView)

            binding.apply {
                tvTitle.text = item.title
                ivImage.loadImageUrl(item.picUrl)
                tvHotNum.text = item.heat.toString()
                tvType.text = "${item.typeName}"
            }
        }

    }
}
