/*
 * Lets the user pick a relationship, an attitude and a topic style from three single-choice tag
 * lists, then saves that choice to the server. initView loads the selectable lists from
 * RelationHelper and builds the adapters. initData then maps the locally stored result back to
 * list positions, so it needs mRelationShipToSelect to be set first. The three index fields are
 * the only selection state: click listeners and custom-entry dialogs write them, and
 * notifyAdapters redraws every list from them. Confirming sends the chosen values, stores the
 * returned result in AppPrefs and closes the screen, opening SceneConversationActivity when a
 * style was passed in through start.
 */
package com.solnevik.lovekeyboard.page.tabdiscover.scene

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ThreadUtils
import com.solnevik.baselib.base.BaseActivity
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.bean.LoveFourStyle
import com.solnevik.lovekeyboard.bean.RelationShip
import com.solnevik.lovekeyboard.bean.RelationShipItem
import com.solnevik.lovekeyboard.bean.ReletionShipResponse
import com.solnevik.lovekeyboard.databinding.ActivitySceneRelationshipBinding
import com.solnevik.lovekeyboard.databinding.ItemRelationshipBinding
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.ext.gone
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.ext.visible
import com.solnevik.lovekeyboard.net.ApiErrorMapper
import com.solnevik.lovekeyboard.net.ApiResponse
import com.solnevik.lovekeyboard.net.LoginExpiredHandler
import com.solnevik.lovekeyboard.page.tabdiscover.RelationHelper
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.utils.PopupUtils
import com.solnevik.lovekeyboard.utils.ReportUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import app.constants.AppConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

class SceneRelationShipActivity : BaseActivity() {

    /**
     * Assigned in bindingRoot; every other member reaches the views through it, so they must run
     * after bindingRoot.
     */
    lateinit var mBinding: ActivitySceneRelationshipBinding

    //选中的index
    private var relationIndex: Int = 0
    /**
     * Each index points into the matching list of mRelationShipToSelect. It starts at 0, so the
     * first item is highlighted when no stored result exists. After initData finds no match it is
     * -1, which highlights nothing until confirm resets it to 0.
     */
    private var attitudeIndex: Int = 0
    private var styleIndex: Int = 0

    //总共的
    private lateinit var mRelationShipToSelect: RelationShip
    /**
     * Set from the launch extra; when non-null, a successful save goes on to
     * SceneConversationActivity with it instead of only closing.
     */
    var loveFourStyle: LoveFourStyle? = null

    override fun bindingRoot(): View {
        mBinding = ActivitySceneRelationshipBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initData() {
        // Reads the previously saved result; null means nothing was saved, and the default 0
        // indexes stay.
        val localData = AppPrefs.getUserRelationResult()
        // The catch swallows any failure, including access to a not yet initialised
        // mRelationShipToSelect, leaving whatever indexes were already assigned.
        try {
            if (localData != null) {
                //初始化下 对应index
                relationIndex = mRelationShipToSelect.relationList.indexOfFirst {
                    it.getValue() == localData.relationship
                }
                attitudeIndex = mRelationShipToSelect.attitudeList.indexOfFirst {
                    it.getValue() == localData.attitude
                }
                // Styles are matched by name rather than getValue(), the same field the update
                // request sends for the style.
                styleIndex = mRelationShipToSelect.styleList.indexOfFirst {
                    it.name == localData.topicStyle
                }
            }

        } catch (t: Throwable) {

        }
        // Redraws all three lists so the restored indexes show as selected.
        notifyAdapters()
    }

    override fun initView() {
        // Must run before setupTagLists, whose adapters are built over these lists.
        mRelationShipToSelect = RelationHelper.getRelationToSelect()
        // Null when start was called without a style, since start only adds the extra when one is
        // given.
        loveFourStyle = intent.getParcelableExtra(Launcher.styleExtraKey)
        mBinding.apply {
            setupTagLists()
            tvConfirm.setDebouncedClickListener {
                ReportUtils.report("60015")
                // An index of -1 from initData falls back to the first item, so the list lookups
                // in the request below cannot be asked for position -1.
                if (relationIndex == -1) {
                    relationIndex = 0
                }
                if (attitudeIndex == -1) {
                    attitudeIndex = 0
                }
                if (styleIndex == -1) {
                    styleIndex = 0
                }

                // Without a unique code the click does nothing: no request and no message.
                val code = UserHelper.getUniqueCode()
                if (code != null) {
                    // The lists are captured here, but the index fields are read later, on the IO
                    // thread, when the request is built.
                    val relationShip = mRelationShipToSelect
                    lifecycleScope.launchWhenCreated {
                        // Any thrown failure is turned into an ApiResponse, so the code after
                        // withContext gets a response object unless the coroutine was cancelled.
                        val result: ApiResponse<ReletionShipResponse> = withContext(Dispatchers.IO) {
                            val response = try {
                                ApiConfig.apiGateway.updateRelationship(
                                    code, relationShip.relationList[relationIndex].getValue(),
                                    relationShip.attitudeList[attitudeIndex].getValue(),
                                    relationShip.styleList[styleIndex].name, UserHelper.getUser()?.sex
                                )
                            } catch (e: Throwable) {
                                Log.e("ApiCaller", "request error", e)
                                // The exception becomes an ApiResponse and goes through the same
                                // status handling below as a server reply.
                                return@withContext ApiErrorMapper.fromThrowable(e).toResponse()
                            }
                            // 非预期的状态按鉴权失效处理，取消当前请求
                            if (response.status != "SUCCESS" && response.status != "ERROR" && response.status != "LOGIN_ERROR") {
                                Log.e("ApiCaller", "request auth invalid")
                                // cancel() cancels the coroutine of this withContext block; the
                                // response is still returned, but withContext then ends with a
                                // CancellationException, so the launched block stops before the
                                // SUCCESS check and shows no toast.
                                cancel()
                            }
                            // 登录失效：只提示一次
                            if (response.status == "LOGIN_ERROR") {
                                // Cancelled like the unexpected statuses above, so the failure
                                // toast below is not shown for LOGIN_ERROR.
                                cancel()
                                // Setting the flag before calling the handler means later
                                // LOGIN_ERROR responses cancel silently while SettingsState.loginExpiredHandled
                                // stays true.
                                if (!SettingsState.loginExpiredHandled) {
                                    SettingsState.loginExpiredHandled = true
                                    // LoginExpiredHandler is posted to the main thread because
                                    // this block runs on Dispatchers.IO.
                                    ThreadUtils.runOnUiThread(LoginExpiredHandler)
                                }
                            }
                            response
                        }
                        // Back on the lifecycleScope coroutine here, outside Dispatchers.IO, so
                        // toasts and finish run off the IO dispatcher.
                        if (result.status == "SUCCESS") {
                            ToastUtils.showShort("保存成功")
                            //同时 保存本地数据
                            val localData = result.data
                            // A success without data still closes the screen but leaves the stored
                            // result unchanged.
                            if (localData != null) {
                                AppPrefs.setUserRelationResult(localData)
                            }
                            if (loveFourStyle != null) {
                                loveFourStyle?.let {
                                    // finish is called before the next screen starts;
                                    // SceneConversationActivity.start receives the style that came
                                    // in through the launch intent.
                                    finish()
                                    SceneConversationActivity.start(context, it)
                                }
                            } else {
                                finish()
                            }
                        } else {
                            // Covers ERROR and mapped exceptions; the screen stays open so the
                            // user can confirm again.
                            ToastUtils.showShort(result.message)
                        }
                    }
                }
            }
        }
    }


    /**
     * Styles one inflated tag from the given selected index. Example: with selectedIndex 2,
     * position 2 gets the outlined background and bold text, and every other position gets the
     * plain background. A custom-type item is then set back to the regular typeface, so its text
     * is never bold even when selected, and it shows customName plus the iv_in icon.
     */
    private fun updateItemView(
        view: View, position: Int, itemData: RelationShipItem, selectedIndex: Int
    ) {
        // Binds as an item_relationship layout, so the view passed in must come from that layout.
        val itemBinding = ItemRelationshipBinding.bind(view)
        // 选中
        if (selectedIndex == position) {
            itemBinding.llContainer.setBackgroundResource(R.drawable.shape_bg_ffffff_10dp_line_000000)
            itemBinding.tvContent.typeface = Typeface.DEFAULT_BOLD
        } else { // 未选中
            itemBinding.llContainer.setBackgroundResource(R.drawable.shape_bg_ffffff_10dp)
            itemBinding.tvContent.typeface = Typeface.DEFAULT
        }

        if (itemData.type == AppConstants.customItemType) {        //支持自定义
            itemBinding.tvContent.text = itemData.name
            itemBinding.tvContent.typeface = Typeface.DEFAULT
            itemBinding.tvCustom.text = itemData.customName
            itemBinding.tvCustom.visible()
            itemBinding.ivIn.visible()
        } else {
            itemBinding.tvContent.text = itemData.name
            itemBinding.tvCustom.gone()
            itemBinding.ivIn.gone()
        }
    }

    /**
     * Builds an adapter and a click handler for each list. getView reads the current index field
     * on every redraw, which is why selection changes call notifyAdapters instead of restyling
     * single views.
     */
    private fun setupTagLists() {
        mBinding.apply {
            flRelation.adapter = object : TagAdapter<RelationShipItem>(mRelationShipToSelect.relationList) {
                override fun getView(
                    parent: FlowLayout?,
                    position: Int,
                    item: RelationShipItem
                ): View {
                    val view = layoutInflater.inflate(
                        R.layout.item_relationship,
                        mBinding.flRelation, false
                    )
                    //添加弹窗 对应的view
                    if (item.customName.isNullOrEmpty().not()) {
                        view.findViewById<View>(R.id.iv_in).setDebouncedClickListener {
                            PopupUtils.showPopup(CustomRelationDialog(context, item.customName) { content ->
                                ReportUtils.reportSingle("60012", content)
                                // The text goes to the last custom-type item in the list, the
                                // tapped position is selected, and the whole RelationShip is
                                // saved, so the custom name is kept in AppPrefs.
                                mRelationShipToSelect.relationList.lastOrNull {
                                    it.type == AppConstants.customItemType
                                }?.customName = content
                                //选择这个
                                relationIndex = position
                                notifyAdapters()
                                //保存这个 缓存到本地
                                AppPrefs.saveRelation(mRelationShipToSelect)
                            })
                        }
                    }
                    //设置下样式
                    updateItemView(view, position, item, relationIndex)
                    return view
                }
            }

            // 单选逻辑实现
            flRelation.setOnTagClickListener { view, position, parent ->
                try {
                    // The catch ignores any failure, such as a position outside the list, leaving
                    // the selection unchanged.
                    val itemData = mRelationShipToSelect.relationList[position]
                    ReportUtils.report("60011")
                    if (itemData.type == AppConstants.customItemType) {
                        if (itemData.customName.isNullOrEmpty()) {
                            //弹窗处理
                            PopupUtils.showPopup(CustomRelationDialog(context) { content ->
                                ReportUtils.reportSingle("60012", content)
                                mRelationShipToSelect.relationList.lastOrNull {
                                    it.type == AppConstants.customItemType
                                }?.customName = content
                                //选择这个
                                relationIndex = position
                                notifyAdapters()
                                //保存这个 缓存到本地
                                AppPrefs.saveRelation(mRelationShipToSelect)
                            })
                        } else {
                            //选择这个
                            relationIndex = position
                            notifyAdapters()
                        }
                    } else {
                        //选择这个
                        relationIndex = position
                        notifyAdapters()
                    }
                } catch (t: Throwable) {

                }
                false
            }

            // Same construction as the relation list, but with the attitude list, the attitude
            // dialog hint and its own report code.
            rlAttitude.adapter = object : TagAdapter<RelationShipItem>(mRelationShipToSelect.attitudeList) {
                override fun getView(
                    parent: FlowLayout?,
                    position: Int,
                    item: RelationShipItem
                ): View {
                    val view = layoutInflater.inflate(
                        R.layout.item_relationship,
                        mBinding.rlAttitude, false
                    )
                    //添加弹窗 对应的view
                    if (item.customName.isNullOrEmpty().not()) {
                        view.findViewById<View>(R.id.iv_in).setDebouncedClickListener {
                            PopupUtils.showPopup(
                                CustomRelationDialog(
                                    context,
                                    item.customName,
                                    "请输入Ta的态度"
                                ) { content ->
                                    ReportUtils.reportSingle("60014", content)
                                    mRelationShipToSelect.attitudeList.lastOrNull {
                                        it.type == AppConstants.customItemType
                                    }?.customName = content
                                    //选择这个
                                    attitudeIndex = position
                                    notifyAdapters()
                                    //保存这个 缓存到本地
                                    AppPrefs.saveRelation(mRelationShipToSelect)
                                })
                        }
                    }

                    updateItemView(view, position, item, attitudeIndex)
                    return view
                }

            }

            // Mirrors the relation click handler, writing attitudeIndex and the attitude list's
            // custom item.
            rlAttitude.setOnTagClickListener { view, position, parent ->
                try {
                    val itemData = mRelationShipToSelect.attitudeList[position]
                    ReportUtils.report("60013")
                    if (itemData.type == AppConstants.customItemType) {
                        if (itemData.customName.isNullOrEmpty()) {
                            //弹窗处理
                            PopupUtils.showPopup(
                                CustomRelationDialog(
                                    context,
                                    null,
                                    "请输入Ta的态度"
                                ) { content ->
                                    ReportUtils.reportSingle("60014", content)
                                    mRelationShipToSelect.attitudeList.lastOrNull {
                                        it.type == AppConstants.customItemType
                                    }?.customName = content
                                    //选择这个
                                    attitudeIndex = position
                                    notifyAdapters()
                                    //保存这个 缓存到本地
                                    AppPrefs.saveRelation(mRelationShipToSelect)
                                })
                        } else {
                            //选择这个
                            attitudeIndex = position
                            notifyAdapters()
                        }
                    } else {
                        //选择这个
                        attitudeIndex = position
                        notifyAdapters()
                    }
                } catch (t: Throwable) {

                }
                false
            }

            // Styles have no custom entry, so getView only applies the selection styling.
            rlStyle.adapter = object : TagAdapter<RelationShipItem>(mRelationShipToSelect.styleList) {
                override fun getView(
                    parent: FlowLayout?,
                    position: Int,
                    item: RelationShipItem
                ): View {
                    val view = layoutInflater.inflate(
                        R.layout.item_relationship,
                        mBinding.rlStyle, false
                    )
                    //设置下样式
                    updateItemView(view, position, item, styleIndex)
                    return view
                }

            }
            // The FlowLayout passes a set of selected positions. first() throws on an empty set,
            // and the catch then keeps the previous styleIndex without a redraw.
            rlStyle.setOnSelectListener { selectPosSet ->
                try {
                    val position = selectPosSet.first()
                    val itemData = mRelationShipToSelect.styleList[position]
                    //给当前选中值 设置下
                    styleIndex = position
                    //刷新
                    notifyAdapters()
                } catch (t: Throwable) {

                }
            }


        }
    }

    /**
     * 刷新所有FlowLayout适配器的视图
     */

    private fun notifyAdapters() {
        // Each adapter rebuilds its tags, and getView reads relationIndex, attitudeIndex and
        // styleIndex again; this is the only path that moves the highlight.
        mBinding.apply {
            flRelation.adapter.notifyDataChanged()
            rlAttitude.adapter.notifyDataChanged()
            rlStyle.adapter.notifyDataChanged()
        }
    }

    companion object Launcher {
        /**
         * The same key is read by start when writing the extra and by initView when reading it.
         */
        val styleExtraKey: String = "loveFourStyle"


        /**
         * Passing null gives a plain save-and-close flow, while a style makes a successful save
         * open the conversation screen with it.
         */
        fun start(context: Context, loveFourStyle: LoveFourStyle?) {
            val starter = Intent(context, SceneRelationShipActivity::class.java)
            if (loveFourStyle != null) {
                starter.putExtra(styleExtraKey, loveFourStyle)
            }
            context.startActivity(starter)
        }
    }
}
