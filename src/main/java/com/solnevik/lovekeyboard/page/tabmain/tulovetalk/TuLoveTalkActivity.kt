/*
 * Shows a paged set of two-sided conversation lines, fetched in batches from the API gateway and
 * appended to pages. pageIndex points into pages. The next button moves forward and calls
 * requestData when it passes the last loaded page. requestData and keepIndexOnLoadedPages pull the
 * index back when no new page arrives. showCurrentPage needs pageIndex inside pages and hands that
 * page to the adapter, which picks a layout for each item from its sex field.
 */
package com.solnevik.lovekeyboard.page.tabmain.tulovetalk

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnevik.baselib.base.BaseActivity
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.bean.TuLoveTalkRsp
import com.solnevik.lovekeyboard.databinding.ActivityTuweiLoveTalkBinding
import com.solnevik.lovekeyboard.databinding.ItemTuweiLovetalkManBinding
import com.solnevik.lovekeyboard.databinding.ItemTuweiLovetalkWomainBinding
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.net.ApiErrorMapper
import com.solnevik.lovekeyboard.net.LoginExpiredHandler
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.utils.ReportUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

class TuLoveTalkActivity : BaseActivity() {
    lateinit var mBinding: ActivityTuweiLoveTalkBinding

    var pageIndex: Int = 0
    /**
     * Each element is one page; a successful fetch appends every page in its data, so earlier
     * pages stay available for the back button.
     */
    val pages = mutableListOf<List<TuLoveTalkRsp>>()

    override fun bindingRoot(): View {
        mBinding = ActivityTuweiLoveTalkBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initData() {
        requestData()
    }

    inner class ConversationMultipleAdapter :
        BaseMultiItemQuickAdapter<TuLoveTalkRsp, BaseViewHolder>(null) {
        init {
            addItemType(1, R.layout.item_tuwei_lovetalk_man)
            addItemType(2, R.layout.item_tuwei_lovetalk_womain)
        }

        /**
         * The view type is the sex value itself, so items with 1 and 2 get the two layouts
         * registered in init.
         */
        override fun getDefItemViewType(position: Int): Int {
            // 根据 sex 字段分类
            return data[position].sex
        }

        override fun convert(holder: BaseViewHolder, item: TuLoveTalkRsp) {
            when (item.sex) {
                1 -> {
                    val binding = ItemTuweiLovetalkManBinding.bind(holder.itemView)
                    binding.tvContent.text = item.content
                }

                2 -> {
                    val binding = ItemTuweiLovetalkWomainBinding.bind(holder.itemView)
                    binding.tvContent.text = item.content
                }
            }
        }
    }

    private val adapter by lazy { ConversationMultipleAdapter() }

    private fun requestData() {
        // Taken before launch, so the reported elapsed time also covers any wait for the created
        // state and the HUD.
        val startTime = System.currentTimeMillis();
        lifecycleScope.launchWhenCreated {
            showHud(true)
            val rsp = withContext(Dispatchers.IO) {
                val result = try {
                    ApiConfig.apiGateway.getLoveTalk()
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    return@withContext ApiErrorMapper.fromThrowable(e).toResponse()
                }
                // Any status other than these means the auth is no longer valid
                // The cancel skips the lines after withContext, so the HUD is hidden and the index
                // put back here first.
                if (result.status != "SUCCESS" && result.status != "ERROR" && result.status != "LOGIN_ERROR") {
                    Log.e("ApiCaller", "request auth invalid")
                    ThreadUtils.runOnUiThread {
                        showHud(false)
                        keepIndexOnLoadedPages()
                    }
                    // cancel only marks the job, and nothing suspends here, so the following lines
                    // of the block still run.
                    cancel()
                }
                if (result.status == "LOGIN_ERROR") {
                    ThreadUtils.runOnUiThread {
                        showHud(false)
                        keepIndexOnLoadedPages()
                    }
                    cancel()
                    // The shared flag lets only the first expired response start the login
                    // handler, even when several requests see that status.
                    if (!SettingsState.loginExpiredHandled) {
                        SettingsState.loginExpiredHandled = true
                        ThreadUtils.runOnUiThread(LoginExpiredHandler)
                    }
                }
                result
            }
            showHud(false)
            ReportUtils.reportSingle(
                "70003",
                (System.currentTimeMillis() - startTime).toString()
            )
            // On any other status pages stays unchanged and only the server message is shown.
            if (rsp.status == "SUCCESS") {
                rsp.data?.let { pages.addAll(it) }
            } else ToastUtils.showShort(rsp.message)
            keepIndexOnLoadedPages()
            // This guard covers an empty pages list, where the index is 0 but there is no page to
            // show.
            if (pageIndex < pages.size) showCurrentPage()

        }
    }

    override fun initView() {
        mBinding.rl.layoutManager = LinearLayoutManager(mBinding.rl.context)
        mBinding.rl.adapter = adapter;
        mBinding.ivBack.setDebouncedClickListener { finish() }
        mBinding.tvLast.setDebouncedClickListener(100) {
            ReportUtils.report("24000")
            if (pageIndex == 0) {
                showToast("已经是第一页了")
                return@setDebouncedClickListener
            }
            pageIndex--;
            // The index is at least 0 after the decrement, so this check only fails when pages is
            // empty.
            if (pageIndex in 0 until pages.size) showCurrentPage() else {
                ToastUtils.showShort("没有数据啦！")
            }
        }
        mBinding.tvNext.setDebouncedClickListener(100) {
            ReportUtils.report("24001")
            pageIndex++;
            // Moving past the end starts a fetch; if it brings nothing, the index is moved back,
            // for example from 3 to 2 with three pages loaded.
            if (pageIndex in 0 until pages.size) showCurrentPage() else requestData()
        }
        // Returning true marks the long press as handled after the item's content is copied.
        adapter.setOnItemLongClickListener { _, _, position ->
            SettingsState.copyToClipboard(adapter.data[position].content)
            showToast("成功复制到剪切板")
            true
        }
    }

    // A fetch that brought no new page leaves the index on the last page there is.
    private fun keepIndexOnLoadedPages() {
        // Example: with three pages and index 5 the index becomes 2; with no pages it becomes 0,
        // not -1.
        if (pageIndex >= pages.size) pageIndex = (pages.size - 1).coerceAtLeast(0)
    }

    fun showCurrentPage() {
        val currentList = pages[pageIndex]
        // The title comes from the page's first item; an empty page keeps the title already shown.
        if (!currentList.isNullOrEmpty()) mBinding.title.text = currentList.first().title
        adapter.setList(currentList)
    }

    companion object {
        fun getSavedPage() = savedPage

        fun setSavedPage(index: Int) {
            savedPage = index
        }

        fun launch(context: Context) {
            context.startActivity(Intent(context, TuLoveTalkActivity::class.java))
        }

        /**
         * Held in the companion object, so the value lasts for the process rather than for one
         * activity instance.
         */
        private var savedPage: Int = 0
    }


}
