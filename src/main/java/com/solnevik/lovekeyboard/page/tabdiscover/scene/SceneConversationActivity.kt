/*
 * Shows a saved chat-style list of generated lines for one topic style and lets the user ask the
 * server for a new line in the chosen sub-topic. The style comes in through the intent. Its title
 * is the key for the list stored in AppPrefs, so every add or clear rewrites that stored copy. The
 * confirm button checks the free quota for non-VIP users, then calls helpGenerate off the main
 * thread. On success it uses up one free try, appends the result and plays the typing effect on
 * the new last row. The bottom chips only change which child's mappingId goes with the next
 * request.
 */
package com.solnevik.lovekeyboard.page.tabdiscover.scene

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnevik.baselib.base.BaseActivity
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.bean.LoveFourStyle
import com.solnevik.lovekeyboard.bean.LoveFourStyleChild
import com.solnevik.lovekeyboard.databinding.ActivitySceneConversationBinding
import com.solnevik.lovekeyboard.databinding.ItemTopicConversationBinding
import com.solnevik.lovekeyboard.databinding.ItemTopicTypeBinding
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.ext.gone
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.ext.typeWriter
import com.solnevik.lovekeyboard.ext.visible
import com.solnevik.lovekeyboard.net.ApiErrorMapper
import com.solnevik.lovekeyboard.net.LoginExpiredHandler
import com.solnevik.lovekeyboard.page.vip.BuyVipActivity
import com.solnevik.lovekeyboard.page.vip.pop.LeadingBuyVipPop
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.utils.PopupUtils
import com.solnevik.lovekeyboard.utils.ReportUtils
import app.constants.AppConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

class SceneConversationActivity : BaseActivity() {

    /**
     * The style travels as a Parcelable extra under keyForStyle and is read back in initView with
     * the same key, so both sides must keep using this constant.
     */
    companion object Navigator {
        val keyForStyle: String = "LOVE_FOUR_STYLE"
        fun start(context: Context,
                  loveFourStyle: LoveFourStyle
        ) {
            val intent = Intent(context, SceneConversationActivity::class.java)
            intent.putExtra(keyForStyle,loveFourStyle)
            context.startActivity(intent)
        }
    }

    lateinit var mBinding: ActivitySceneConversationBinding

    /**
     * Lazy so that both adapters exist only once and the same instances are used by initView, the
     * click handlers and reloadConversations.
     */
    private val topicTypeAdapterLazy = lazy { TopicTypeAdapter() }
    private val conversationAdapterLazy = lazy { ConversationAdapter() }

    var style: LoveFourStyle?=null

    var selectedChild: LoveFourStyleChild?=null

    /**
     * This one list is the adapter's data and the source of every AppPrefs save, so changes made
     * here reach both the screen and storage.
     */
    var conversations: MutableList<String> = mutableListOf()
    /**
     * Holds the adapter position whose next bind should animate; -1 means no row animates.
     */
    var highlightIndex:Int =-1


    override fun bindingRoot(): View {
        mBinding = ActivitySceneConversationBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initData() {
        // Reads the stored list keyed by style's title, so it depends on style, which initView
        // sets from the intent.
        reloadConversations()
    }

    private fun addConversation(s:String) {
        conversations.add(s)
        // Saves the whole list each time rather than only the new entry, so storage always matches
        // the list on screen.
        AppPrefs.saveStringList(style?.title,conversations)
    }

    private fun reloadConversations() {
        conversations.clear()
        val strList = AppPrefs.getStringList(style?.title)
        // An empty stored list means nothing was ever saved or the list was cleared. It is then
        // seeded with firstWords and saved. If firstWords is null, the list stays empty.
        if (strList.isNotEmpty()){
            conversations.addAll(strList)
        }else{
            //第一次进来创建默认语
            style?.firstWords?.let {
                addConversation(it)
            }
        }

        conversationAdapterLazy.value.setList(conversations)
        mBinding.rl.scrollToPosition(conversations.size - 1)
    }

    inner class ConversationAdapter:
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_topic_conversation) {
        override fun convert(holder: BaseViewHolder, item: String) {
            val itemBinding = ItemTopicConversationBinding.bind(holder.itemView)

            itemBinding.tvContent.setBackgroundResource(R.drawable.shape_bg_for_topic_conversation_40)
            // Only the seeded first words carry no copy button.
            if (getItemPosition(item) == 0 && item == style?.firstWords){
                itemBinding.ivCopy.gone()
            }else{
                itemBinding.ivCopy.visible()
            }
            // highlightIndex is reset before the animation starts, so when RecyclerView binds this
            // row again the text is simply set and the effect does not replay.
            if (holder.absoluteAdapterPosition == highlightIndex) {
                //最后一条展示动画
                highlightIndex = -1
                itemBinding.tvContent.typeWriter(lifeCycleOwner, item) {
                }
            }else{
                itemBinding.tvContent.text = item
            }
            itemBinding.ivCopy.setDebouncedClickListener {
                ToastUtils.showShort("复制成功")
                // Each style key has its own report event id. A key that matches none of them
                // copies the text without reporting anything.
                when (style?.key) {
                    AppConstants.funOpenKey -> ReportUtils.report("60017")
                    AppConstants.sweetConfessionKey -> ReportUtils.report("60022")
                    AppConstants.invitationRoutineKey -> ReportUtils.report("60027")
                    AppConstants.loveTalkKey -> ReportUtils.report("60032")
                }
                SettingsState.copyToClipboard(item)
            }
        }
    }

    inner class TopicTypeAdapter :
        BaseQuickAdapter<LoveFourStyleChild, BaseViewHolder>(R.layout.item_topic_type) {
        override fun convert(holder: BaseViewHolder, item: LoveFourStyleChild) {
            val itemBinding = ItemTopicTypeBinding.bind(holder.itemView)
            // The chip for the child equal to selectedChild gets the bold dark style and every
            // other chip the plain grey style, so exactly one chip looks selected when they are
            // all rebound.
            if (selectedChild == item) {
                itemBinding.llContainer.setBackgroundResource(R.drawable.shape_bg_fefefe_10dp_line_1dp)
                itemBinding.tvContent.typeface = Typeface.DEFAULT_BOLD
                itemBinding.tvContent.setTextColor(Color.parseColor("#333333"))
            } else {
                itemBinding.llContainer.setBackgroundResource(R.drawable.shape_bg_fefefe_10dp_line_979797_1dp)
                itemBinding.tvContent.typeface = Typeface.DEFAULT
                itemBinding.tvContent.setTextColor(Color.parseColor("#95959E"))
            }
            itemBinding.tvContent.text = item.name
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        val appliedBinding = mBinding
        // If the extra is missing, style is null. All later style?. uses then give an empty title,
        // no chips and no key-based reports.
        style = intent.getParcelableExtra(Navigator.keyForStyle)
        appliedBinding.toolbar.setTitle(style?.title?:"")

        // Clearing wipes both the list in memory and the stored list. The first words are not
        // added back until reloadConversations runs again.
        appliedBinding.toolbar.rightTitle?.setDebouncedClickListener {

            when (style?.key) {
                AppConstants.funOpenKey -> ReportUtils.report("60016")
                AppConstants.sweetConfessionKey -> ReportUtils.report("60021")
                AppConstants.invitationRoutineKey -> ReportUtils.report("60026")
                AppConstants.loveTalkKey -> ReportUtils.report("60031")
            }

            conversations.clear()
            AppPrefs.saveStringList(style?.title, arrayListOf())
            conversationAdapterLazy.value.setList(conversations)
        }
        //聊天列表
        val rl = appliedBinding.rl
        rl.layoutManager = LinearLayoutManager(rl.context)
        rl.adapter = conversationAdapterLazy.value

        //话题底部类型操作栏
        val rlConversionType = appliedBinding.rlConversionType
        // Two rows that scroll sideways, so the chips fill columns of two.
        rlConversionType.layoutManager = StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.HORIZONTAL)
        rlConversionType.adapter = topicTypeAdapterLazy.value
        val styleDataList = style?.getStyleList()
        if (styleDataList != null) {
            topicTypeAdapterLazy.value.setList(styleDataList)
            if (styleDataList.isNotEmpty()){
                // The first child is selected by default. With an empty list, selectedChild stays
                // null and confirm only shows the error toast.
                selectedChild = styleDataList.first()
            }
        }

        topicTypeAdapterLazy.value.setOnItemClickListener { adapter, view, position ->
            onTopicSelected(adapter, view, position)
        }

        appliedBinding.llRelationContainer.setDebouncedClickListener {
            when (style?.key) {
                AppConstants.funOpenKey -> ReportUtils.report("60018")
                AppConstants.sweetConfessionKey -> ReportUtils.report("60023")
                AppConstants.invitationRoutineKey -> ReportUtils.report("60028")
                AppConstants.loveTalkKey -> ReportUtils.report("60033")
            }
            SceneRelationShipActivity.start(context, null)
        }
        appliedBinding.tvConfirm.setDebouncedClickListener {
            // Taken before the quota checks and the request, so reportElapsed measures the whole
            // time from the tap until the response comes back.
            val currentTimeMillis = System.currentTimeMillis()


            when (style?.key) {
                AppConstants.funOpenKey -> {
                    ReportUtils.reportSingle("60019", selectedChild?.name?:"")
                }

                AppConstants.sweetConfessionKey -> {

                    ReportUtils.reportSingle("60024", selectedChild?.name?:"")
                }

                AppConstants.invitationRoutineKey -> {
                    ReportUtils.reportSingle("60029", selectedChild?.name?:"")
                }

                AppConstants.loveTalkKey -> {
                    ReportUtils.reportSingle("60034", selectedChild?.name?:"")
                }
            }

            // Example: a non-VIP user on funOpenKey with interestionNum 0 or null gets the buy-VIP
            // popup and no request is sent. With interestionNum 2 the request goes ahead. For a
            // key that matches none of these branches, no quota is checked.
            if (UserHelper.isVip().not()){

                when (style?.key) {
                    AppConstants.funOpenKey -> {
                        val interestionNum = UserHelper.getUser()?.freeNumInfo?.interestionNum
                        if (interestionNum==null||interestionNum<=0){
                            showBuyVipPop()
                            return@setDebouncedClickListener
                        }
                    }

                    AppConstants.sweetConfessionKey -> {
                        val confessionNum = UserHelper.getUser()?.freeNumInfo?.confessionNum
                        if (confessionNum==null||confessionNum<=0){
                            showBuyVipPop()
                            return@setDebouncedClickListener
                        }
                    }

                    AppConstants.invitationRoutineKey -> {
                        val taoluNum = UserHelper.getUser()?.freeNumInfo?.taoluNum
                        if (taoluNum==null||taoluNum<=0){
                            showBuyVipPop()
                            return@setDebouncedClickListener
                        }
                    }

                    AppConstants.loveTalkKey -> {
                        val customizedNum = UserHelper.getUser()?.freeNumInfo?.customizedNum
                        if (customizedNum==null||customizedNum<=0){
                            showBuyVipPop()
                            return@setDebouncedClickListener
                        }
                    }
                }
            }
            //查看唯一码
            UserHelper.getUniqueCode()?.let { uniqueCode ->
                val relationResult = AppPrefs.getUserRelationResult()
                // This check runs inside the getUniqueCode let, so a null unique code ends the tap
                // silently. A missing relation result or chip selection shows the error toast
                // instead.
                if (relationResult != null && selectedChild != null) {
                    showHud(true)
                    lifecycleScope.launchWhenCreated {
                        // Failures are turned into a response by ApiErrorMapper, so the code after
                        // withContext always gets an object with code, msg and data.
                        val response = withContext(Dispatchers.IO) {
                            try {
                                ApiConfig.apiGateway.helpGenerate(
                                    uniqueCode = uniqueCode,
                                    relationship = relationResult.relationship,
                                    attitude = relationResult.attitude,
                                    topicStyle = relationResult.topicStyle,
                                    mappingId = selectedChild!!.mappingId
                                )
                            } catch (e: Throwable) {
                                Log.e("ApiCaller", "request error", e);

                                val apiError = ApiErrorMapper.fromThrowable(e)
                                return@withContext apiError.toResponse()
                            }.also {
                                // Any code outside SUCCESS, ERROR and LOGIN_ERROR ends the tap.
                                // cancel() only marks the job; the cancellation takes effect when
                                // withContext returns. A plain ERROR goes on and shows its msg as
                                // a toast.
                                if (it.code != "SUCCESS" && it.code != "ERROR" && it.code != "LOGIN_ERROR"){
                                    Log.e("ApiCaller", "request auth invalid");
                                    // The cancel skips the lines after withContext, so the HUD is hidden here.
                                    ThreadUtils.runOnUiThread { showHud(false) }
                                    cancel()
                                }
                                if (it.code == "LOGIN_ERROR"){
                                    ThreadUtils.runOnUiThread { showHud(false) }
                                    cancel()
                                    // The shared flag is set before the handler is posted, so
                                    // other requests that also return LOGIN_ERROR do not run the
                                    // handler a second time.
                                    if (SettingsState.loginExpiredHandled.not()) {
                                        SettingsState.loginExpiredHandled = true
                                        ThreadUtils.runOnUiThread(LoginExpiredHandler)
                                    }
                                }
                            }
                        }
                        // lifecycleScope runs on the main thread, so the HUD and the list can be
                        // updated here directly after the IO block.
                        showHud(false)
                        reportElapsed(currentTimeMillis)
                        if (response.code == "SUCCESS") {
                            // The free try is used up on any SUCCESS, even when data turns out to
                            // be empty and only a toast is shown.
                            consumeFreeNum()
                            val topicResult = response.data
                            if (topicResult.isNullOrEmpty()){
                                showToast(response.msg)
                            }else{
                                addConversation(topicResult)
                                //设置动画
                                highlightIndex = conversations.size - 1
                                conversationAdapterLazy.value.setList(conversations)
                                mBinding.rl.scrollToPosition(conversations.size - 1)
                            }
                        }else{
                            showToast(response.msg)
                        }
                    }
                }else{
                    showToast("数据异常！")
                }
            }

        }

    }

    /**
     * For non-VIP users it lowers the local counter of the style's quota and sends the same
     * changed object to reduceFreeNumToServer, for example confessionNum going from 2 to 1. VIP
     * users and unknown keys change nothing.
     */
    private fun consumeFreeNum() {
        if (UserHelper.isVip()) {
            return
        }

        when (style?.key) {
            AppConstants.funOpenKey -> {
                UserHelper.getUser()?.freeNumInfo?.let {
                    it.interestionNum -= 1
                    UserHelper.reduceFreeNumToServer(it)
                }
            }
            AppConstants.sweetConfessionKey -> {

                UserHelper.getUser()?.freeNumInfo?.let {
                    it.confessionNum -= 1
                    UserHelper.reduceFreeNumToServer(it)
                }
            }
            AppConstants.invitationRoutineKey -> {
                UserHelper.getUser()?.freeNumInfo?.let {
                    it.taoluNum -= 1
                    UserHelper.reduceFreeNumToServer(it)
                }
            }
            AppConstants.loveTalkKey -> {
                UserHelper.getUser()?.freeNumInfo?.let {
                    it.customizedNum -= 1
                    UserHelper.reduceFreeNumToServer(it)
                }
            }
        }

    }

    /**
     * Sends the elapsed milliseconds as a string under the style's event id. Example: start 1000
     * and now 1850 give "850".
     */
    private fun reportElapsed(currentTimeMillis: Long) {
        when (style?.key) {
            AppConstants.funOpenKey -> {
                ReportUtils.reportSingle(
                    "70006",
                    "${System.currentTimeMillis() - currentTimeMillis}"
                )
            }

            AppConstants.sweetConfessionKey -> {
                ReportUtils.reportSingle(
                    "70007",
                    "${System.currentTimeMillis() - currentTimeMillis}"
                )
            }

            AppConstants.invitationRoutineKey -> {
                ReportUtils.reportSingle(
                    "70008",
                    "${System.currentTimeMillis() - currentTimeMillis}"
                )
            }

            AppConstants.loveTalkKey -> {
                ReportUtils.reportSingle(
                    "70009",
                    "${System.currentTimeMillis() - currentTimeMillis}"
                )
            }
        }
    }

    /**
     * The callback passed as onBack reports the style's event id and then opens BuyVipActivity,
     * passing the style title as fromPageName.
     */
    fun showBuyVipPop() {
        PopupUtils.showPopup(
            LeadingBuyVipPop(this, onBack = {
                when (style?.key) {
                    AppConstants.funOpenKey -> {
                        ReportUtils.report("50015")
                    }

                    AppConstants.sweetConfessionKey -> {
                        ReportUtils.report("50016")
                    }

                    AppConstants.invitationRoutineKey -> {
                        ReportUtils.report("50017")
                    }

                    AppConstants.loveTalkKey -> {
                        ReportUtils.report("50018")
                    }
                }

                BuyVipActivity.start(context, fromPageName = style?.title?:"")
            })
        )
    }

    override fun onResume() {
        super.onResume()
        //同步关系
        AppPrefs.getUserRelationResult()?.let {
            mBinding.tvRelationShip.text = "${it.relationship},${it.attitude},${it.topicStyle}"

        }
    }

    private fun onTopicSelected(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = topicTypeAdapterLazy.value.getItem(position)
        selectedChild = item
        // Resetting the list rebinds every chip, so the previous highlight is cleared and only the
        // chip equal to the new selectedChild is styled as selected.
        topicTypeAdapterLazy.value.setList(style?.getStyleList())
    }

}
