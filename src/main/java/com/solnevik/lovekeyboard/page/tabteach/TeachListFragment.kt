/*
 * Shows a two-column grid of articles for one type id and reloads it by pull-to-refresh.
 * newInstance stores the id and title in the arguments, and initData reads them back into typeId
 * and title. onViewBindingCreated wires the recycler and refresh layout and keeps the binding.
 * onResume starts a refresh when the list is empty, and that refresh calls getArticle. getArticle
 * fetches on the IO dispatcher, handles session statuses, then fills the adapter on return.
 * Tapping an item opens the details screen only for a logged-in user and the login screen
 * otherwise.
 */
package com.solnevik.lovekeyboard.page.tabteach

import android.content.Context
import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnevik.baselib.base.BaseVBFragment
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.bean.Article
import com.solnevik.lovekeyboard.bean.SearchArticleBody
import com.solnevik.lovekeyboard.databinding.FragmentTeachListBinding
import com.solnevik.lovekeyboard.databinding.ItemTeachBinding
import com.solnevik.lovekeyboard.ext.dpToPxInt
import com.solnevik.lovekeyboard.ext.loadImageUrl
import com.solnevik.lovekeyboard.net.ApiErrorMapper
import com.solnevik.lovekeyboard.net.ApiResponse
import com.solnevik.lovekeyboard.page.login.LoginActivity
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.utils.GridDecoration
import com.solnevik.lovekeyboard.utils.ReportUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

class TeachListFragment : BaseVBFragment<FragmentTeachListBinding>(){
    lateinit var mBinding: FragmentTeachListBinding

    /**
     * Clicks report an event first. A logged-in user gets the whole current list, the tapped
     * position and this tab's title, so the details screen can move through the same items.
     */
    private val adapter by lazy {
        ListAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                ReportUtils.report("30001")
                if (UserHelper.isLogin()){
                    TeachDetailsActivity.startList(requireContext(),position,data, "50042", title)
                }else{
                    LoginActivity.start(requireContext())
                }
            }
        }
    }
    /**
     * -1 means no type was supplied, and getArticle then returns without fetching.
     */
    var typeId = -1

    var title = ""

    companion object {

        val ARG_ID = "param.id"
        val ARG_TITLE = "param.title"

        /**
         * A null title is stored as null, but Bundle.getString with a default returns "" for it in
         * initData.
         */
        fun newInstance(id: Int, title: String? = "") = TeachListFragment().apply {
            arguments = bundleOf(
                ARG_ID to id,
                ARG_TITLE to title
            )
        }
    }
    override fun initData(context: Context?) {
        typeId = arguments?.getInt(ARG_ID, -1) ?: -1
        title = arguments?.getString(ARG_TITLE, "") ?: ""
    }

    override fun onViewBindingCreated(binding: FragmentTeachListBinding) {
        binding.recycler.run {
            layoutManager = GridLayoutManager(requireContext(), 2)
            // 15 dp converted to pixels is the spacing between grid cells.
            addItemDecoration(GridDecoration(dpToPxInt(15), 0))
            adapter = this@TeachListFragment.adapter
        }
        binding.refreshLayout.run {
            setEnableRefresh(true)
            // Each refresh replaces the whole list, so paging is off.
            setEnableLoadMore(false)
            setOnRefreshListener {
                getArticle()
            }
        }
        // mBinding is lateinit, so onResume and getArticle rely on this assignment having run
        // first.
        mBinding = binding
    }

    override fun onResume() {
        super.onResume()
        // An already filled list is kept when the fragment resumes, so only an empty list triggers
        // a new fetch.
        if(adapter.itemCount<=0){
            mBinding.refreshLayout.autoRefresh()
        }
    }
    private fun getArticle(){
        if (typeId==-1)return
        lifecycleScope.launchWhenCreated {
            val result: ApiResponse<MutableList<Article>> = withContext(Dispatchers.IO) {
                val response = try {
                    ApiConfig.apiGateway.getArticle(SearchArticleBody(typeId))
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    // A thrown request is turned into an error response, so the code below sees a
                    // non-SUCCESS result and clears the list.
                    return@withContext ApiErrorMapper.fromThrowable(e).toResponse()
                }
                // Any status besides the known ones means the session is no longer valid
                if (response.status != "SUCCESS" && response.status != "ERROR" && response.status != "LOGIN_ERROR") {
                    Log.e("ApiCaller", "request auth invalid")
                    // cancel() cancels the withContext coroutine, so this response is not handed
                    // on to the code after withContext.
                    cancel()
                }
                if (response.status == "LOGIN_ERROR") {
                    cancel()
                    // Only react to an expired login once
                    if (!SettingsState.loginExpiredHandled) {
                        SettingsState.loginExpiredHandled = true
                        // This block runs on the IO dispatcher, so starting an activity is posted
                        // to the UI thread, using whichever activity is on top.
                        ThreadUtils.runOnUiThread {
                            ActivityUtils.getTopActivity()?.let { LoginActivity.start(it) }
                        }
                    }
                }
                response
            }
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            // Any other status, ERROR for example, shows an empty grid rather than stale items.
            if (result.status=="SUCCESS"){
                adapter.setList(result.data)
            }else{
                adapter.setList(arrayListOf())
            }

        }
    }

    inner class ListAdapter : BaseQuickAdapter<Article, BaseViewHolder>(R.layout.item_teach) {

        override fun convert(holder: BaseViewHolder, item: Article) {
            // Each bind wraps the recycled item view in a new ItemTeachBinding, so no binding is
            // kept per holder.
            val viewBinding = ItemTeachBinding.bind(holder.itemView)
            viewBinding.run {
                tvTitle.text = item.title
                ivImage.loadImageUrl(item.picUrl)
                tvHotNum.text = item.heat.toString()
                tvType.text = item.typeName.toString()
            }
        }
    }
}
