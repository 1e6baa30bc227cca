/*
 * Declares the app's HTTP endpoints as suspend functions that Retrofit turns into requests, so
 * each call must run inside a coroutine and suspends until the response is decoded. Relative paths
 * resolve against the Retrofit base URL. The two paths with a leading slash resolve from the host
 * root, and the WeChat calls replace the base with the full @Url taken from ApiConfig. Default
 * arguments are evaluated on each call that omits them: ApiConfig URLs, AppPrefs.getUserAgent()
 * and DeviceUtils.getModel() are read fresh, and getProductsByChannelNew sends version "129"
 * because "1.2.9" has its dots stripped. Nullable query arguments passed as null are left out of
 * the URL.
 */
package com.solnevik.lovekeyboard.net

import com.blankj.utilcode.util.DeviceUtils
import com.solnevik.lovekeyboard.bean.ActiveAppRsp
import com.solnevik.lovekeyboard.bean.AddFeedbackBody
import com.solnevik.lovekeyboard.bean.Article
import com.solnevik.lovekeyboard.bean.CoupleAvatar
import com.solnevik.lovekeyboard.bean.CoupleAvatarCategory
import com.solnevik.lovekeyboard.bean.DeviceInfo
import com.solnevik.lovekeyboard.bean.EmojiPackDTOs
import com.solnevik.lovekeyboard.bean.EmojiRsp
import com.solnevik.lovekeyboard.bean.GetOrderDetailRsp
import com.solnevik.lovekeyboard.bean.GlobalConfig
import com.solnevik.lovekeyboard.bean.HomePageData
import com.solnevik.lovekeyboard.bean.LoginBackBody
import com.solnevik.lovekeyboard.bean.LoveFourStyle
import com.solnevik.lovekeyboard.bean.MakeOrderAndPayRsp
import com.solnevik.lovekeyboard.bean.MemberGoods
import com.solnevik.lovekeyboard.bean.QuickLoginBackBody
import com.solnevik.lovekeyboard.bean.RandomQuestionRsp
import com.solnevik.lovekeyboard.bean.ReletionShipResponse
import com.solnevik.lovekeyboard.bean.SearchArticleBody
import com.solnevik.lovekeyboard.bean.SearchConversationBody
import com.solnevik.lovekeyboard.bean.SearchConversationResponse
import com.solnevik.lovekeyboard.bean.TeachAnswer
import com.solnevik.lovekeyboard.bean.TuLoveTalkRsp
import com.solnevik.lovekeyboard.bean.Tutorial
import com.solnevik.lovekeyboard.bean.UnpayRsp
import com.solnevik.lovekeyboard.bean.WXUserInfoRsp
import com.solnevik.lovekeyboard.bean.WXtokenRsp
import com.solnevik.lovekeyboard.bean.WriteCateRsp
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.FreeNumInfo
import com.solnevik.lovekeyboard.store.User
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Most calls return an ApiResponse, so callers check the status inside the wrapper; a failed
 * request throws. The exceptions are getReplyAsync and keyboardOver, whose body is read as a
 * plain String?, and the two WeChat calls, whose body is decoded straight into a WXtokenRsp or
 * WXUserInfoRsp with no ApiResponse envelope.
 */
interface ApiService {
    /**
     * 登陆
     */
    @POST("userApi/login")
    suspend fun login(@Body loginBackBody: LoginBackBody): ApiResponse<User>


    /**
     * 一键登录
     */
    @POST("userApi/oneClickLogin")
    suspend fun oneClickLogin(@Body loginBackBody: QuickLoginBackBody): ApiResponse<User>


    /**
     * 更新性别和生日
     */
    @GET("userApi/updateSexAndBirthday")
    suspend fun updateSexAndBirthday(
        @Query("uniqueCode") uniqueCode: String,
        @Query("sex") sex:Int,
        @Query("birthday") birthday:String
    ): ApiResponse<User>

    /**
     * 获取用户详情
     */
    @GET("userApi/getUserDetail")
    suspend fun getUserDetail(@Query("uniqueCode") uniqueCode: String): ApiResponse<User>

    /**
     * 新增回馈
     */
    @POST("userApi/addFeedback")
    suspend fun addFeedback(@Body addFeedBackBody: AddFeedbackBody): ApiResponse<String>

    /*************************************************************************/
    /**
     * 关于键盘
     */
    /**
     * 记事本获取回复
     */
    @GET("keyBoardApi/getReply")
    suspend fun getReply(
        @Query("uniqueCode") uniqueCode: String,
        @Query("id") id: Int,
        @Query("secondId") secondId: Int,
        @Query("question") question: String,
        @Query("type") type: Int = 1,
        @Query("systemType") systemType: Int = 0,
    ): ApiResponse<String>

    /**
     * 记事本获取回复
     */
    @GET("keyBoardApi/getReplyAsy")
    suspend fun getReplyAsync(
        @Query("uniqueCode") uniqueCode: String,
        @Query("id") id: Int,
        @Query("secondId") secondId: Int,
        @Query("question") question: String,
    ): String?

    /**
     * 网络布局是否可用
     */
    @GET("keyBoardApi/over")
    suspend fun keyboardOver(@Query("uniqueCode") uniqueCode: String): String?

    /**
     * 获取开屏语
     */
    @GET("keyBoardApi/getOpenInvitation")
    suspend fun getOpenInvitation(
        @Query("uniqueCode") uniqueCode: String,
        @Query("secondId") secondId: Int,
        @Query("type") type: Int = 1,
        @Query("systemType") systemType: Int = 0,
    ): ApiResponse<String>

    /*********************************************************************************************/

    /**
     * 获取甜蜜语录
     */
    @GET("meetApi/getLoveTalk")
    suspend fun getLoveTalk(): ApiResponse<MutableList<MutableList<TuLoveTalkRsp>>>

    /**
     * 获取表情或文字
     */
    @GET("/meetApi/getGifText")
    suspend fun getGifText(
        @Query("url") url: String,
        @Query("text") text: String,
    ): ApiResponse<String>

    /**
     * 点击生成
     */
    @GET("meetApi/clickGenerate")
    suspend fun clickGenerate(
        @Query("topicStyle") topicStyle: String?,
        @Query("question") question: String,
        @Query("type") type: Int,
        @Query("uniqueCode") uniqueCode: String,
    ): ApiResponse<String>

    /**
     * 搜索对话
     */
    @POST("meetApi/searchConversation")
    suspend fun searchConversation(@Body searchConversationBody: SearchConversationBody): ApiResponse<List<SearchConversationResponse>>

    /**
     * 获取自定义情侣头像
     */
    @GET("meetApi/getCoupleAvatar")
    suspend fun getCoupleAvatar(
        @Query("categoryId") categoryId: Int,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): ApiResponse<MutableList<CoupleAvatar>>

    /**
     * 获取情侣头像分类
     */
    @GET("meetApi/getCoupleAvatarCategory")
    suspend fun getCoupleAvatarCategory(): ApiResponse<MutableList<CoupleAvatarCategory>>

    /**
     * 更新恋爱四问数据
     */
    @GET("/discoveryApi/updateRelationship")
    suspend fun updateRelationship(
        @Query("uniqueCode") uniqueCode: String,
        @Query("relationship") relationship: String?,
        @Query("attitude") attitude: String?,
        @Query("topicStyle") topicStyle: String,
        @Query("sex") sex: Int?,
    ): ApiResponse<ReletionShipResponse>

    /**
     * 获取关系类别
     */
    @GET("discoveryApi/getRelationship")
    suspend fun getRelationship(
        @Query("uniqueCode") uniqueCode: String,
        @Query("sex") sex: Int?,
    ): ApiResponse<ReletionShipResponse>

    /**
     * 获取表情
     */
    @GET("meetApi/getEmoticon")
    suspend fun getEmoticon(
        @Query("question") question: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): ApiResponse<EmojiRsp>

    /**
     * 获取首页数据
     */
    @GET("meetApi/getIndexPage")
    suspend fun getIndexPage(): ApiResponse<HomePageData>

    /**
     * 获取寻求建议
     */
    @GET("discoveryApi/helpGenerate")
    suspend fun helpGenerate(
        @Query("uniqueCode") uniqueCode: String,
        @Query("relationship") relationship: String,
        @Query("attitude") attitude: String,
        @Query("topicStyle") topicStyle: String,
        @Query("mappingId") mappingId: Int,
    ): ApiResponse<String>

    /**
     * 获取参考答案
     */
    @GET("discoveryApi/getTeachAnswer")
    suspend fun getTeachAnswer(
        @Query("uniqueCode") uniqueCode: String,
        @Query("mappingId") mappingId: Int?,
        @Query("question") question: String,
    ): ApiResponse<TeachAnswer>

    /**
     * 生成获取情话
     */
    @GET("discoveryApi/getDragonTalk")
    suspend fun getDragonTalk(
        @Query("uniqueCode") uniqueCode: String,
        @Query("question") question: String,
        @Query("mappingId") mappingId: Int,
    ): ApiResponse<String>

    /**
     * 获取全局配置
     */
    @GET("configApi/globalConfiguration")
    suspend fun getGlobalConfiguration(): ApiResponse<GlobalConfig>

    /**
     * 获取娱乐案例
     */
    @GET("meetApi/getEmotionalCases")
    suspend fun getEmotionalCases(
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): ApiResponse<MutableList<Article>>

    /**
     * 获取文章列表
     */
    @POST("meetApi/getArticle")
    suspend fun getArticle(@Body searchArticleBody: SearchArticleBody): ApiResponse<MutableList<Article>>


    /**
     * 获取热门文章
     */
    @GET("meetApi/getArticleHots")
    suspend fun getArticleHots(): ApiResponse<List<Article>>


    /**
     * 搜索文章
     */
    @GET("meetApi/searchArticles")
    suspend fun searchArticles(@Query("search") searchKey: String): ApiResponse<List<Article>>

    /**
     * 获取文章详情
     */
    @GET("meetApi/getArticleDetail")
    suspend fun getArticleDetail(@Query("id") id: Int): ApiResponse<Article>

    /**
     * 获取教你回复分类
     */
    @GET("discoveryApi/getTeachQuestion")
    suspend fun getTeachQuestion(
        @Query("uniqueCode") uniqueCode: String,
        @Query("type") type: Int,
    ): ApiResponse<MutableList<RandomQuestionRsp>>

    /**
     * 获取文案分类
     */
    @GET("meetApi/getCopyWritCategory")
    suspend fun getCopyWritCategory(@Query("type") type: Int): ApiResponse<List<WriteCateRsp>>

    /**
     * 随机获取提问
     */
    @GET("meetApi/getCopyWritQuestion")
    suspend fun getCopyWritQuestion(@Query("type") type: Int): ApiResponse<String>


    /*********************************************
    支付相关接口
     **************************************************************************************************/
    /**
     * 取消未支付订单
     */
    @GET("payApi/cancelUnPay")
    suspend fun cancelUnPay(
        @Query("uniqueCode") uniqueCode: String,
        @Query("id") id: Int,
    ): ApiResponse<String>

    /**
     * 根据渠道获取商品，并且获取最后一次未支付成功订单
     */
    @GET("payApi/getProducts")
    suspend fun getProductsByChannelNew(
        @Query("channel") channel: String = "other",
        @Query("type") type: Int? = null,
        @Query("version") version: String = "1.2.9".replace(".", ""),
    ): ApiResponse<MutableList<MemberGoods>>

    /**
     * 生成订单并且支付
     */
    @GET("payApi/makeOrderAndPay")
    suspend fun makeOrderAndPay(
        @Query("uniqueCode") uniqueCode: String,
        @Query("id") id: Int?,
        @Query("productId") productId: String,
        @Query("payType") payType: Int,
        @Query("eventSource") eventSource:String,  //支付路径
        @Query("distinctId") distinctId: String?
    ): ApiResponse<MakeOrderAndPayRsp>

    /**
     * 获取订单详情
     */
    @GET("payApi/getOrderDetail")
    suspend fun getOrderDetail(@Query("mhtOrderNo") mhtOrderNo: String): ApiResponse<GetOrderDetailRsp>


    /**
     * 获取最后的未支付订单
     */
    @GET("payApi/getLastUnPay")
    suspend fun getLastUnPay(@Query("uniqueCode") uniqueCode: String): ApiResponse<UnpayRsp>


    /**
     * 免费次数减一,存在才会减
     */
    @POST("userApi/reduceFreeNum")
    suspend fun reduceFreeNum(@Body freeNumInfo: FreeNumInfo): ApiResponse<String>

    /**
     * 获取恋爱风格列表
     */
    @GET("configApi/globalLoveFourStyle")
    suspend fun getGlobalLoveFourStyle(): ApiResponse<List<LoveFourStyle>>

    /**
     * 获取教程信息
     */
    @GET("meetApi/getTutorialId")
    suspend fun getTutorialId(): ApiResponse<List<Tutorial>>

    /**
     * Sends uniqueCode as a GET query parameter, so the value travels in the request URL rather
     * than in a body. The payload is typed as a String inside the ApiResponse wrapper, so the
     * caller reads the outcome from the wrapper's status and gets no structured data back. Like
     * the other suspend calls here, a transport error or a non-2xx HTTP status is thrown as an
     * exception instead of arriving as a status. Callers therefore need both a try/catch and a
     * check of the wrapper.
     */
    @GET("userApi/cancel")
    suspend fun cancel(
        @Query("uniqueCode") uniqueCode: String
    ): ApiResponse<String>


    /**
     * A bare GET with no query parameters, so nothing in this declaration makes the request differ
     * from one user to another. The result is a String payload inside ApiResponse, so any
     * structure it carries is left to the caller to decode. Unlike getReplyAsync and keyboardOver,
     * this body still goes through the ApiResponse envelope, so the caller checks the wrapper
     * status before using the string.
     */
    @GET("meetApi/getEveryDayData")
    suspend fun getEveryDayData(): ApiResponse<String>


    /************************************************************************************
     * 微信相关接口*/
    @GET
    suspend fun wxAccessToken(
        @Url url: String = ApiConfig.getAccessTokenUrl(),
        @Query("appid") appid: String,
        @Query("secret") secret: String,
        @Query("code") code: String,
        @Query("grant_type") grant_type: String = "authorization_code"
    ): WXtokenRsp


    /************************************************************************************
     * 微信相关接口*/
    @GET
    suspend fun wxAccessUserInfo(
        @Url url: String = ApiConfig.getUserInfoUrl(),
        @Query("access_token") access_token: String,
        @Query("openid") openid: String
    ): WXUserInfoRsp


    /**********************
     *  Emoji表情*/
    @GET("meetApi/getEmojiList")
    suspend fun getEmojiList(
        @Query("question") question: String?,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): ApiResponse<List<EmojiPackDTOs>>


    /**
     * Serializes DeviceInfo as the request body through the converter the Retrofit instance was
     * built with, and decodes the answer into ActiveAppRsp inside ApiResponse. keyBehaviors below
     * sends its device identifiers as query parameters instead. There os defaults to "0" and
     * client to "android", and ua and model are read from AppPrefs and DeviceUtils at call time. A
     * caller passing only uniqueCode, behavior, keyActionCategory, imei, oaid and androidId
     * therefore still sends all ten parameters. keyBehaviors types its payload as Any, so the
     * response data is not decoded into any specific type.
     */
    @POST("attributionApi/activeAttribution")
    suspend fun activeAttribution(@Body data: DeviceInfo): ApiResponse<ActiveAppRsp>


    /*****************************
     * 行为收集汇总****/
    @GET("attributionApi/keyBehaviors")
    suspend fun keyBehaviors(
        @Query("uniqueCode") uniqueCode: String,
        @Query("os") os: String = "0",//Androidl 0
        @Query("client") client: String = "android",
        @Query("behavior") behavior: String,
        @Query("keyActionCategory") keyActionCategory: String,  //行为ID
        @Query("imei") imei: String,
        @Query("oaid") oaid: String,
        @Query("androidId") androidId: String,
        @Query("ua") ua: String = AppPrefs.getUserAgent(),
        @Query("model") model: String = DeviceUtils.getModel(),
    ): ApiResponse<Any>

}
