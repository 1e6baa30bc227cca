/*
 * Shows a discover tab made of three two-column image grids, and loads a daily text into
 * tvDayText. onViewBindingCreated keeps the binding in mBinding and fills each grid from AppPrefs:
 * two grids get GlobalConfigAppThrough entries picked by key, and the other gets LoveFourStyle
 * items. Tapping an item checks UserHelper.isLogin, sends a code through ReportUtils and starts
 * the matching activity, or LoginActivity when the user is logged out. initData fetches the daily
 * text on Dispatchers.IO and writes it through mBinding only when the status is SUCCESS.
 */
package com.solnevik.lovekeyboard.page.tabdiscover

import android.content.Context
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnevik.baselib.base.BaseVBFragment
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.bean.GlobalConfigAppThrough
import com.solnevik.lovekeyboard.bean.LoveFourStyle
import com.solnevik.lovekeyboard.databinding.FragmentDiscoverBinding
import com.solnevik.lovekeyboard.databinding.ItemDiscoverBinding
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.ext.dpToPxInt
import com.solnevik.lovekeyboard.ext.loadImageUrl
import com.solnevik.lovekeyboard.net.ApiErrorMapper
import com.solnevik.lovekeyboard.net.ApiResponse
import com.solnevik.lovekeyboard.net.LoginExpiredHandler
import com.solnevik.lovekeyboard.page.login.LoginActivity
import com.solnevik.lovekeyboard.page.tabdiscover.letter.LoveLetterOrRewriteActivity
import com.solnevik.lovekeyboard.page.tabdiscover.qa.EmotionQaActivity
import com.solnevik.lovekeyboard.page.tabdiscover.scene.SceneConversationActivity
import com.solnevik.lovekeyboard.page.tabdiscover.scene.SceneRelationShipActivity
import com.solnevik.lovekeyboard.page.tabmain.teacher.TeacherActivity
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.utils.GridDecoration
import com.solnevik.lovekeyboard.utils.ReportUtils
import app.constants.AppConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

class DiscoverFragment : BaseVBFragment<FragmentDiscoverBinding>() {
    /**
     * Assigned in onViewBindingCreated; the initData coroutine writes tvDayText through it, and
     * reading this lateinit field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: FragmentDiscoverBinding


    /**
     * Built lazily on first access in onViewBindingCreated. Login is checked before the key, so a
     * logged-out user gets LoginActivity for any item, while a logged-in tap on a key other than
     * the two handled does nothing.
     */
    private val topAdapter: ItemAdapter by lazy {
        ItemAdapter().apply {
            setOnItemClickListener { _, _, position ->
                // 未登陆直接打开登陆页面
                if (!UserHelper.isLogin()) {
                    LoginActivity.start(requireContext())
                    return@setOnItemClickListener
                }
                val appThrough = getItem(position)
                when (appThrough.signName) {
                    AppConstants.loveTeacherKey -> {
                        ReportUtils.report("60001")
                        EmotionQaActivity.startActivity(requireContext())
                    }

                    AppConstants.emotionalMentorDiscoverImageKey -> {
                        ReportUtils.report("60009")
                        TeacherActivity.start(requireContext())
                    }

                    else -> {

                    }
                }
            }
        }
    }

    /**
     * If no relation result is saved, the tapped style goes to SceneRelationShipActivity and
     * nothing is reported. Otherwise a code is reported for the four known keys, and
     * SceneConversationActivity opens for every key, unknown ones included.
     */
    private val fourStyleAdapter: FourStyleAdapter by lazy {
        FourStyleAdapter().apply {
            setOnItemClickListener { _, _, position ->
                // 未登陆直接打开登陆页面
                if (!UserHelper.isLogin()) {
                    LoginActivity.start(requireContext())
                    return@setOnItemClickListener
                }
                val relationShip = AppPrefs.getUserRelationResult()
                if (relationShip == null) {
                    SceneRelationShipActivity.start(requireContext(), getItem(position))
                } else {
                    val fourStyle = getItem(position)
                    when (fourStyle.key) {
                        AppConstants.funOpenKey -> {
                            ReportUtils.report("60010")
                        }

                        AppConstants.sweetConfessionKey -> {
                            ReportUtils.report("60020")
                        }

                        AppConstants.invitationRoutineKey -> {
                            ReportUtils.report("60025")
                        }

                        AppConstants.loveTalkKey -> {
                            ReportUtils.report("60030")
                        }
                    }
                    SceneConversationActivity.start(requireContext() , fourStyle)
                }

            }
        }
    }

    /**
     * Unlike the other two grids, the report is sent before the login check, so a tap from a
     * logged-out user is still reported. Both keys open LoveLetterOrRewriteActivity and differ
     * only in the type constant passed.
     */
    private val listenerAdapter: ItemAdapter by lazy {
        ItemAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val signName = getItem(position).signName
                when (signName) {
                    AppConstants.copyWritingKey -> {
                        ReportUtils.report("60035")
                        if (!UserHelper.isLogin()) {
                            LoginActivity.start(requireContext())
                            return@setOnItemClickListener
                        }
                        LoveLetterOrRewriteActivity.start(
                            requireContext(),
                            AppConstants.copyWritingRewriteType
                        )
                    }

                    AppConstants.threeElementsLetterKey -> {
                        ReportUtils.report("60042")
                        if (!UserHelper.isLogin()) {
                            LoginActivity.start(requireContext())
                            return@setOnItemClickListener
                        }
                        LoveLetterOrRewriteActivity.start(
                            requireContext(),
                            AppConstants.copyWritingLetterType
                        )
                    }
                }

            }
        }
    }

    /**
     * All three grids get the same two-column GridLayoutManager and a GridDecoration built from
     * 15dp and 12dp. The item lists are read from AppPrefs once per call and handed to setList.
     */
    override fun onViewBindingCreated(binding: FragmentDiscoverBinding) {
        this.mBinding = binding
        binding.recyclerTop.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            addItemDecoration(GridDecoration(dpToPxInt(15), dpToPxInt(12)))
            adapter = topAdapter
            // Only entries matching these two keys are shown, in whatever order
            // findAppThroughs returns them.
            topAdapter.setList(
                AppPrefs.findAppThroughs(
                    arrayOf(
                        AppConstants.loveTeacherKey,
                        AppConstants.emotionalMentorDiscoverImageKey
                    )
                )
            )
        }
        binding.recyclerSub.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            addItemDecoration(GridDecoration(dpToPxInt(15), dpToPxInt(12)))
            adapter = fourStyleAdapter
            fourStyleAdapter.setList(AppPrefs.getLoveFourStyles())
        }
        binding.recyclerListener.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            addItemDecoration(GridDecoration(dpToPxInt(15), dpToPxInt(12)))
            adapter = listenerAdapter
            listenerAdapter.setList(
                AppPrefs.findAppThroughs(
                    arrayOf(
                        AppConstants.copyWritingKey,
                        AppConstants.threeElementsLetterKey
                    )
                )
            )
        }
    }

    override fun initData(context: Context?) {
        super.initData(context)
        // The request runs in lifecycleScope, so it is tied to this fragment's lifecycle.
        lifecycleScope.launchWhenCreated {
            // Inside the IO block, every path that finishes yields an ApiResponse. A thrown error
            // is logged and turned into a response by ApiErrorMapper rather than escaping the
            // coroutine.
            val result: ApiResponse<String> = withContext(Dispatchers.IO) {
                val response = try {
                    ApiConfig.apiGateway.getEveryDayData()
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    return@withContext ApiErrorMapper.fromThrowable(e).toResponse()
                }
                // 非约定状态视为鉴权失效，取消请求
                if (response.status != "SUCCESS" && response.status != "ERROR" && response.status != "LOGIN_ERROR") {
                    Log.e("ApiCaller", "request auth invalid")
                    cancel()
                }
                // LOGIN_ERROR also cancels. The flag is set before LoginExpiredHandler is passed
                // to ThreadUtils.runOnUiThread, so while SettingsState.loginExpiredHandled stays true, later
                // LOGIN_ERROR responses only cancel and do not trigger it again.
                if (response.status == "LOGIN_ERROR") {
                    cancel()
                    if (!SettingsState.loginExpiredHandled) {
                        SettingsState.loginExpiredHandled = true
                        ThreadUtils.runOnUiThread(LoginExpiredHandler)
                    }
                }
                response
            }
            // For ERROR responses and mapped exceptions, no text is set. For example, a response
            // with status ERROR leaves whatever tvDayText already shows.
            if (result.status == "SUCCESS") {
                mBinding.tvDayText.text = result.data
            }
        }
    }

    /**
     * Binds item_discover on each convert call and shows only the picture from picUrl; clicks are
     * handled by the listeners set in the lazy adapters above.
     */
    inner class ItemAdapter :
        BaseQuickAdapter<GlobalConfigAppThrough, BaseViewHolder>(R.layout.item_discover) {
        override fun convert(holder: BaseViewHolder, item: GlobalConfigAppThrough) {
            val viewBinding = ItemDiscoverBinding.bind(holder.itemView)
            viewBinding.ivImage.loadImageUrl(item.picUrl)
        }
    }

    /**
     * Uses the same item_discover layout as ItemAdapter but loads LoveFourStyle.pic, so both kinds
     * of grid look alike.
     */
    inner class FourStyleAdapter :
        BaseQuickAdapter<LoveFourStyle, BaseViewHolder>(R.layout.item_discover) {
        override fun convert(holder: BaseViewHolder, item: LoveFourStyle) {
            val viewBinding = ItemDiscoverBinding.bind(holder.itemView)
            viewBinding.ivImage.loadImageUrl(item.pic)
        }
    }


}
