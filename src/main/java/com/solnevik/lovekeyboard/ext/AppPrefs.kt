/*
 * Persists app flags, counters, timestamps, login data, search history and cached server
 * configuration in the default MMKV store under fixed string keys. Primitive getters return a
 * default that also marks "never set", such as -1, true, false or an empty string. Objects and
 * lists are stored as JSON through GsonUtils, and most JSON readers return null or an empty list
 * when the key is empty or parsing fails. saveGlobalConfig splits one GlobalConfig into separate
 * keys that individual getters read later. Gender from UserHelper, where 1 means boy, selects the
 * keyboard words and dragon talk, and getKeyboardWords falls back to building defaults from those
 * cached configs.
 */
package com.solnevik.lovekeyboard.ext

import app.constants.AppConstants
import com.blankj.utilcode.util.GsonUtils
import com.tencent.mmkv.MMKV
import com.solnevik.lovekeyboard.bean.GlobalConfig
import com.solnevik.lovekeyboard.bean.GlobalConfigAppThrough
import com.solnevik.lovekeyboard.bean.GlobalConfigKeyboardWord
import com.solnevik.lovekeyboard.bean.HomePageData
import com.solnevik.lovekeyboard.bean.HotKeyInfos
import com.solnevik.lovekeyboard.bean.KeyboardWordData
import com.solnevik.lovekeyboard.bean.LoveFourStyle
import com.solnevik.lovekeyboard.bean.RadomCount
import com.solnevik.lovekeyboard.bean.RelationShip
import com.solnevik.lovekeyboard.bean.ReletionShipResponse
import com.solnevik.lovekeyboard.store.UserHelper

/**
 * As a Kotlin object, it has a single instance whose initializer runs on first access, so every
 * caller shares the one MMKV handle below.
 */
object AppPrefs {


    /**
     * MMKV.defaultMMKV() needs MMKV.initialize to have run already, so the first use of AppPrefs
     * must come after that setup. Every key in this object lives in this one store, which clearAll
     * wipes.
     */
    private val mmkv: MMKV = MMKV.defaultMMKV();


    // 列表最大保存条数

    val maxHistorySize = 100;






    /**
     * 获取键盘高度
     */
    @JvmStatic
    fun getKeyboardHeight():Int {


        // The key is spelled keybordHeight, and renaming it would lose heights saved under that
        // spelling. When nothing is stored, the result is dpToPxInt(500).
        return mmkv.getInt("keybordHeight", dpToPxInt(500))
    }
    /**
     * 设置键盘高度
     */

    @JvmStatic
    fun setKeyboardHeight(height: Int) {
        // MMKV writes the value during putInt; the trailing apply only keeps the
        // SharedPreferences.Editor style used throughout this object.
        mmkv.putInt("keybordHeight", height).apply();
    }

    /**
     * 是否首次同意自定义键盘
     *
     */

    @JvmStatic
    fun isFirstAgreeCustomKeyBoard():Boolean {

        // Defaults to true, so a fresh install reads as first time until false is stored.
        return mmkv.getBoolean("firstAgreeCustomKeyBoard", true)
    }
    /**
     * 设置首次同意自定义键盘
     */

    @JvmStatic
    fun setFirstAgreeCustomKeyBoard(agree: Boolean) {
        mmkv.putBoolean("firstAgreeCustomKeyBoard", agree).apply();


    }
    /**
     * 是否已同意显示自定义键盘
     *
     */

    @JvmStatic
    fun isHaveAgreenCustomKeyBoard():Boolean {
        // Unlike the first-agree flag, this one defaults to false. The key spelling haveAgreen
        // must stay unchanged to keep reading existing data.
        return mmkv.getBoolean("haveAgreenCustomKeyBoard", false)
    }

    /**
     * 设置同意显示自定义键盘
     */

    @JvmStatic
    fun setHaveAgreenCustomKeyBoard(agree: Boolean) {
        mmkv.putBoolean("haveAgreenCustomKeyBoard", agree).apply();

    }
    /**
     * 是否同意显示悬浮球
     *
     */

    @JvmStatic
    fun isHaveAgreeFloatingBtn():Boolean {

        return mmkv.getBoolean("haveAgreeFloatingBtn", false)
    }
    /**
     * 设置同意显示悬浮球
     */

    @JvmStatic
    fun setHaveAgreeFloatingBtn(agree: Boolean) {
        mmkv.putBoolean("haveAgreeFloatingBtn", agree).apply();

    }

    @JvmStatic
    fun setUserToken(token:String?){
        mmkv.putString("userToken",token).apply();

    }
    @JvmStatic
    fun getUserToken():String? {
        // The elvis operator turns an absent or null read into an empty string, so despite the
        // nullable return type this never returns null.
        return mmkv.getString("userToken", "")?:"";

    }

    /**
     * 登录方式
     */
    @JvmStatic
    fun getLoginType():Int {
        // -1 marks that no login type has been stored yet.
        return mmkv.getInt("loginType", -1);
    }

    @JvmStatic
    fun setLoginType(type: Int) {
        mmkv.putInt("loginType", type).apply();
    }

    @JvmStatic
    fun getUserAgent():String {
        return mmkv.getString("userAgent", "")?:"";
    }

    @JvmStatic
    fun setUserAgent(userAgent:String) {
        mmkv.putString("userAgent", userAgent).apply();
    }

    /**
     * Exposes the shared instance for keys that are not wrapped here; those keys are also erased
     * by clearAll.
     */
    fun getKv(): MMKV {
        return mmkv
    }

    fun clearAll() {
        // Removes every key in the default store, including the token, flags, search history and
        // cached config, not only the user's own data.
        mmkv.clearAll();
    }

    @JvmStatic
    fun getLastCopyCheck():String {
        return mmkv.getString("lastCopyCheck", "")?:"";
    }
    /**
     *
     * 设置上一次拷贝检测记录
     */
    @JvmStatic
    fun setLastCopyCheck(text:String) {
       mmkv.putString("lastCopyCheck",text).apply();
    }
    /**
     *
     * 是否显示启动App弹窗
     */

    @JvmStatic
    fun  isNeedShowOnceOpenAppPolicy():Boolean {

        // Defaults to true, so the policy prompt counts as needed until false is stored.
        return mmkv.getBoolean("needShowOnceOpenAppPolicy", true)
    }

    @JvmStatic
    fun setNeedShowOnceOpenAppPolicy(isNeed: Boolean){
        mmkv.putBoolean("needShowOnceOpenAppPolicy", isNeed).apply()
    }

    /**
     * 打开app次数
     */
    @JvmStatic
    fun getOpenAppCount():Int {
        // -1 means never stored, which keeps it apart from a real count of 0.
        return mmkv.getInt("openAppCount", -1);
    }
    /**
     * 设置打开app次数
     */
    @JvmStatic
    fun setOpenAppCount(count: Int) {
        mmkv.putInt("openAppCount", count).apply();
    }
    /**
     * 第一次安装打开时间
     */
    @JvmStatic
    fun getOpenTimeForFirstInstallation():Long {

        // -1 means no install time has been recorded yet.
        return mmkv.getLong("openTimeForFirstInstallation", -1)
    }
    /**
     * 设置首次安装打开时间
     */
    @JvmStatic
    fun setOpenTimeForFirstInstallation(time: Long) {
        mmkv.putLong("openTimeForFirstInstallation", time).apply();
    }

    /**
     * 获取打开app倒数索引
     */

    @JvmStatic
    fun getOpenAppCountDownIndex():Int {

        return mmkv.getInt("openAppCountDownIndex", -1);
    }

    /**
     * 设置打开app倒数索引
     */

    @JvmStatic
    fun setOpenAppCountDownIndex(index: Int) {
        mmkv.putInt("openAppCountDownIndex", index).apply();
    }
    /**
     * 获取第一次安装时app的版本信息
     */
    @JvmStatic
    fun getOpenTimeForFirstInstallationVersion():String {

        return mmkv.getString("openTimeForFirstInstallationVersion", "")?:"";
    }
    /**
     * 设置第一次安装时app的版本信息
     */
    @JvmStatic
    fun setOpenTimeForFirstInstallationVersion(versionName:String) {
        mmkv.putString("openTimeForFirstInstallationVersion", versionName).apply();
    }
    /**
     * 设置倒数时间
     */

    @JvmStatic
    fun setLastCountDownTime(time:Long) {
        mmkv.putLong("lastCountDownTime", time).apply();
    }

    /**
     * 获取倒数时间
     */

    @JvmStatic
    fun getLastCountDownTime():Long {
        // With nothing stored, this falls back to AppConstants.timeoutMillis instead of the -1
        // marker used by the other timestamps here.
        return mmkv.getLong("lastCountDownTime", AppConstants.timeoutMillis);
    }

    /**
     * 上一次打开app的时间
     */
    @JvmStatic
    fun setOpenAppTime(time:Long) {
        mmkv.putLong("openAppTime", time).apply();
    }
    /**
     * 上一次打开app的时间
     */
    @JvmStatic
    fun getOpenAppTime():Long {

        // -1 means no previous open time has been recorded.
        return mmkv.getLong("openAppTime", -1);
    }


    /**
     *
     * 是否需要在首页展示启用输入法弹窗
     */

    @JvmStatic
    fun isHomeFirstEnableImePop():Boolean {
        return mmkv.getBoolean("homeFirstEnableImePop", true);
    }

    @JvmStatic
    fun setHomeFirstEnableImePop(isShow: Boolean){
        mmkv.putBoolean("homeFirstEnableImePop", isShow).apply()
    }


    /**
     * 首页vip弹窗是否已关闭
     */

    @JvmStatic
    fun isHomeVipPopClose():Boolean {

        return mmkv.getBoolean("homeVipPopClose", false)
    }

    /**
     *
     * 设置首页vip弹窗是否关闭
     */
    @JvmStatic
    fun setHomeVipPopClose(isClose:Boolean) {

        mmkv.putBoolean("homeVipPopClose", isClose).apply()
    }

    /**
     * 输入法当前选中回复类型是否是回复
     */
    @JvmStatic
    fun isImeCurrentTypeReply():Boolean {
        // Defaults to true, so the reply type is selected before any choice is saved.
        return mmkv.getBoolean("imeCurrentTypeIsReply", true);
    }

    /**
     * 设置输入法当前选中回复类型
     */

    @JvmStatic
    fun setImeCurrentTypeIsReply(isReply:Boolean) {
        mmkv.putBoolean("imeCurrentTypeIsReply", isReply).apply();
    }

    /**
     *
     * 获取设备OAID
     */

    @JvmStatic
    fun getDeviceOaid():String {
        // Returns an empty string until an OAID has been stored.
        return mmkv.getString("deviceOaid", "")?:"";

    }
    /**
     *
     * 设置设备OAID
     */

    @JvmStatic
    fun setDeviceOaid(oaid:String) {
        mmkv.putString("deviceOaid", oaid).apply()

    }
    /**
     * 设置首页配置首次显示索引缓存
     */
    fun setHomePageIndex(data: HomePageData){
        // The whole HomePageData is stored as one JSON string, which getHomePageIndex parses back.
        mmkv.putString("homePageIndex", GsonUtils.toJson(data)).apply()
    }

    /**
     * 获取首页配置首次显示索引缓存
     */
    fun getHomePageIndex(): HomePageData? {

        // Any parse failure is swallowed, so a corrupt entry or one in an older format reads as
        // null, the same as an empty key.
        try {
            val json = mmkv.getString("homePageIndex", "") ?: ""

            if (json.length > 0) {
                return GsonUtils.fromJson(json, GsonUtils.getType(HomePageData::class.java))
            }
        } catch (e:Exception) {
        }
        return null
    }

    /**
     * 保存全局配置
     */
    fun saveGlobalConfig(cfg: GlobalConfig) {
        // Each part goes to its own key. The private savers skip null parts, so previously cached
        // values survive, while saveAppThroughs writes unconditionally. Love four styles and
        // relation data are not part of this write.
        saveAppThroughs(cfg.appThroughInfos)
        saveKeyboardWordInfos(cfg.keyboardWordInfos)
        saveKeyboardWordInfosGirl(cfg.keyboardWordInfosGirl)
        saveBannerThroughInfos(cfg.bannerThroughInfos)
        saveHotKeyInfos(cfg.hotKeyInfos)
        saveRecommend(cfg.recommend)
        saveDragonTalkBoy(cfg.dragonTalkBoy)
        saveDragonTalkGirl(cfg.dragonTalkGirl)
    }

    /**
     * Builds default entries from cached config. First comes one reply entry titled 回复Ta from the
     * gender's keyboard-word list, then one invite entry for each love four style that has a list
     * for that gender. For example, a boy with a reply list and three styles, one lacking a boy
     * list, gets 1 + 2 = 3 entries. The result is an empty list when neither cache is filled.
     */
    private fun buildKeyboardWords(isBoy:Boolean):MutableList<KeyboardWordData> {

        val keyboardWords = mutableListOf<KeyboardWordData>()
        val replays = if (isBoy) getKeyboardWordInfos() else getKeyboardWordInfosGirl()
        if (replays != null) {
            val data = KeyboardWordData(
                title = "回复Ta",
                isReplay = true,
                selectReplays = replays.toMutableList()
            )
            keyboardWords.add(data)
        }

        getLoveFourStyles()?.forEach {

            // The style's boy or girl list is picked by the same flag that chose the reply list
            // above.
            val select =  if (isBoy){

                it.boy

            }else{
                it.girl
            }


            if (select != null){
                val data = KeyboardWordData(
                    title = it.title.orEmpty(),
                    isReplay = false,
                    key = it.key,
                    selectInvites = select.toMutableList()
                )
                keyboardWords.add(data)
            }

        }

        return keyboardWords;

    }
    /**
     * 获取键盘默认显示文案
     */
    fun getKeyboardWords():MutableList<KeyboardWordData>? {

        val gender = UserHelper.getGender()

        // Only gender 1 counts as boy; any other value, including an unset gender, uses the girl
        // key and lists.
        val isBoy = gender == 1


        try {

            // The key becomes putKeyboardWords_boy or putKeyboardWords_girl, so each gender keeps
            // its own saved arrangement.
            val keyDatas= mmkv.getString("putKeyboardWords_"+ if (isBoy){"boy"}else{"girl"}, "") ?: ""



            if (keyDatas.length > 0) {

                return GsonUtils.fromJson(keyDatas, GsonUtils.getListType(KeyboardWordData::class.java))
            }else{
                // The built fallback is returned without being stored, so it is rebuilt on every
                // call until setKeyboardWords writes a list.
                return buildKeyboardWords(isBoy)
            }


        } catch (ex:Exception) {
            // Unparsable saved JSON also falls back to the built defaults instead of returning
            // null.
            return buildKeyboardWords(isBoy)
        }


    }

    /**
     * 设置键盘默认显示文案
     */

    fun setKeyboardWords(words:MutableList<KeyboardWordData>) {
        val gender = UserHelper.getGender()
        val isBoy = gender == 1

        // The gender is read at the time of the call. After a gender change, getKeyboardWords
        // reads the other key and does not see this list.
        mmkv.putString("putKeyboardWords_"+if (isBoy){"boy"}else{"girl"}, GsonUtils.toJson(words)).apply()

    }




    /**
     * Unlike most readers here, this does not catch parse errors. An empty or missing key gives a
     * new empty list.
     */
    fun getStringList(key: String?): MutableList<String> {
        val string = mmkv.getString(key,"")

        if (string.isNullOrEmpty()){
            return  mutableListOf()
        }

        return GsonUtils.fromJson(string, GsonUtils.getListType(String::class.java))
    }
    fun saveStringList(key: String?, history:MutableList<String>) {

        // A null key returns without writing anything.
        if (key == null)
            return

        // Keeps index 0 and the newest tail. For example, with 105 items, subList(1, 6) removes
        // indices 1 to 5, leaving 100 items: the first one plus the original indices 6 to 104.
        if (history.isNotEmpty() && history.size > maxHistorySize) {
            history.subList(1, history.size - maxHistorySize + 1).clear()
        }

        mmkv.putString(key, GsonUtils.toJson(history)).apply()
    }

    /**
     * 添加搜索历史(最新的排在最前)
     */
    fun addSearchHistory(keyword: String) {
        // Removing before inserting moves a repeated search to index 0 instead of adding a second
        // copy.
        val history = getSearchHistory()
        if (history.contains(keyword)) {
            history.remove(keyword)
        }
        history.add(0, keyword)
        mmkv.putString("appSearchHistory", GsonUtils.toJson(history)).apply()
    }

    /**
     * 获取搜索历史
     */
    fun getSearchHistory(): MutableList<String> {

        try {
            val json = mmkv.getString("appSearchHistory", "") ?: ""

            if (json.length > 0) {
                // Each call parses a new list, so changes to it are not stored until they are
                // written back.
                return GsonUtils.fromJson(json, GsonUtils.getListType(String::class.java))
            } else {
                return mutableListOf()
            }
        } catch (e:Exception) {
            return mutableListOf()
        }
    }

    /**
     * 清空搜索历史
     */
    fun clearSearchHistory() {
        mmkv.removeValueForKey("appSearchHistory")
    }

    /**
     * 拆字信息
     */

    fun getRadomCount():RadomCount? {

        val json = mmkv.getString("putRadomCount", "")

        if (json.isNullOrEmpty()){
            return null
        }

        // There is no try/catch here, so malformed JSON throws to the caller.
        return GsonUtils.fromJson(json,RadomCount::class.java)
    }
    fun saveRadomCount(countBean:RadomCount) {
        mmkv.putString("putRadomCount", GsonUtils.toJson(countBean))
    }
    /**
     * 推荐信息
     */
    fun getRecommend():MutableList<HotKeyInfos>? {

        try {
           val result = mmkv.getString("putRecommend", "") ?: ""

            if (result.length > 0) {
                return GsonUtils.fromJson(result, GsonUtils.getListType(HotKeyInfos::class.java))
            }

        } catch (e:Exception) {
        }

        return null
    }
    /**
     * A null list leaves the previously cached recommendations untouched.
     */
    private fun saveRecommend(keyInfos:List<HotKeyInfos>?) {
        if (keyInfos == null) {
            return;
        }
        mmkv.putString("putRecommend", GsonUtils.toJson(keyInfos)).apply();
    }
    /**
     * 热词信息
     */

    fun getHotKeyInfos():MutableList<HotKeyInfos>? {

        try {
            val result = mmkv.getString("putHotKeyInfos", "") ?: ""

            if (result.length > 0) {
                return  GsonUtils.fromJson(result, GsonUtils.getListType(HotKeyInfos::class.java))
            }

        } catch ( e:Exception) {
        }

        return null
    }

    private fun saveHotKeyInfos(keyInfos:List<HotKeyInfos>?) {
        if (keyInfos == null) return
        mmkv.putString("putHotKeyInfos", GsonUtils.toJson(keyInfos)).apply()
    }

    /**
     * 关系信息
     */

    fun getRelation():RelationShip? {
        val result = mmkv.getString("putRelation", "") ?: ""


        if (result.length == 0) {
            return null
        }
        // As with getRadomCount, parse errors are not caught here.
        return GsonUtils.fromJson(result, RelationShip::class.java)
    }

  fun  saveRelation(relation: RelationShip) {
        mmkv.putString("putRelation", GsonUtils.toJson(relation)).apply()
  }


    /**
     * 恋爱四象限（锦囊）信息
     */

    fun getLoveFourStyles(): List<LoveFourStyle>? {

        try {
            val result = mmkv.getString("putGlobalLoveFourStyle", "") ?: ""

            if (result.length > 0) {
                // buildKeyboardWords reads this list, and saveGlobalConfig does not fill it; only
                // saveLoveFourStyles writes this key here.
                return GsonUtils.fromJson(result, GsonUtils.getListType(LoveFourStyle::class.java))
            }

        } catch ( e:Exception) {
        }
        return null;
    }

  fun saveLoveFourStyles(loveFourStyles:List<LoveFourStyle>) {
       mmkv.putString("putGlobalLoveFourStyle", GsonUtils.toJson(loveFourStyles)).apply()
    }
    /**
     * 根据性别获取龙的传话
     */
    fun getDragonTalkByGender():List<GlobalConfigKeyboardWord?>? {
        // Gender 1 selects the boy list and every other value selects the girl list, matching
        // getKeyboardWords.
        return if (UserHelper.getGender()== 1){

            getDragonTalkBoy();
        }else{
            getDragonTalkGirl()
        }


    }

    /**
     * 获取当前键盘选中的回复(取最后一条回复类型)
     */
    fun getSelectedReplays():List<GlobalConfigKeyboardWord>? {
        // Takes the last reply-type entry; the built defaults contain at most one, at index 0. The
        // result is null when the words hold no reply entry.
        return getKeyboardWords()?.lastOrNull { it.isReplay }?.selectReplays
    }
    /**
     * 男性-龙的传话
     */
    fun getDragonTalkBoy():List<GlobalConfigKeyboardWord>? {


        try {
            val str = mmkv.getString("putGlobalConfigDragonTalkBoy", "") ?: ""

            if (str.length > 0) {
                return GsonUtils.fromJson(str, GsonUtils.getListType(GlobalConfigKeyboardWord::class.java))
            }
        } catch ( e:Exception) {
        }
        return null;


    }
    /**
     * A null list keeps the stored one, like the other private savers called from
     * saveGlobalConfig.
     */
    private fun saveDragonTalkBoy(keyboardWordInfos:List<GlobalConfigKeyboardWord>?){
        if (keyboardWordInfos==null)return;
        mmkv.putString("putGlobalConfigDragonTalkBoy", GsonUtils.toJson(keyboardWordInfos)).apply()
    }
    /**
     *女性-龙的传话
     */

    fun getDragonTalkGirl():List<GlobalConfigKeyboardWord>? {

        try {
            val str = mmkv.getString("putGlobalConfigDragonTalkGirl", "") ?: ""

            if (str.length > 0) {
                return GsonUtils.fromJson(str, GsonUtils.getListType(GlobalConfigKeyboardWord::class.java))

            }
        } catch (e:Exception) {

        }
        return null;
    }

    private fun saveDragonTalkGirl(keyboardWordInfos:List<GlobalConfigKeyboardWord>?){

        if (keyboardWordInfos == null) return
        mmkv.putString("putGlobalConfigDragonTalkGirl", GsonUtils.toJson(keyboardWordInfos)).apply()
    }

    /**
     * 用户关系分析
     */
    fun getUserRelationResult(): ReletionShipResponse? {

        val s = mmkv.getString("putUserRelationResult", "") ?: ""

        if (s.length == 0) {
            return null
        }

        // Parse errors are not caught here either.
        return GsonUtils.fromJson(s, ReletionShipResponse::class.java)
    }

   fun setUserRelationResult(relationShips: ReletionShipResponse?){
       if (relationShips == null) {
           // Clearing writes an empty string instead of removing the key, and the getter treats
           // that as absent and returns null.
           mmkv.putString("putUserRelationResult", "").apply()
       } else {
           mmkv.putString("putUserRelationResult", GsonUtils.toJson(relationShips)).apply()
       }
    }
    /**
     * 查询全局多次跳转收集数据
     *
     */

    fun findAppThrough(signName: String): GlobalConfigAppThrough? {

        var appthroughinfos = getGlobalAppThroughs()

        if (appthroughinfos == null || appthroughinfos.isEmpty()) {
            return null
        }

        // Returns the first record whose signName equals signName. It returns null when the cache
        // is missing or empty, or when nothing matches.
        val matchingThroughs = mutableListOf<GlobalConfigAppThrough>()
        for (appThrough in appthroughinfos) {
            if (appThrough.signName == signName) {
                matchingThroughs.add(appThrough)
            }
        }
        if (matchingThroughs.isNotEmpty()) {
            return matchingThroughs.first()
        }else{
            return null
        }


    }
    /**
     * 查询多次跳转
     */

    fun findAppThroughs(signs: Array<String?>): List<GlobalConfigAppThrough>? {
        // The result follows the order of signs and skips names with no match. A record repeats if
        // its name appears twice in signs. The method returns an empty list, not null, when
        // nothing is cached.
        val appthroughinfos = getGlobalAppThroughs()
        val result = ArrayList<GlobalConfigAppThrough>()


        if (appthroughinfos == null || appthroughinfos.isEmpty()) {
            return result

        }

        for (name in signs) {

            // firstOrNull may yield null, and the let inside apply adds only a record that was
            // found.
            appthroughinfos.firstOrNull {

                it.signName == name
            }.apply {

                this?.let {
                    result.add(it)
                }

            }


        }
        return result;
    }
    /**
     * 获取全局多次跳转收集数据
     */
    fun  getGlobalAppThroughs():List<GlobalConfigAppThrough>? {

        try {
            val json = mmkv.getString("putGlobalConfigAppThrough", "") ?: ""

            if (json.length > 0) {

                return GsonUtils.fromJson(json, GsonUtils.getListType(GlobalConfigAppThrough::class.java))

            }
        } catch ( e:Exception) {

        }
        return  null;
    }


    /**
     * 是否需要登录
     */


    fun  isLoginSwitchOff():Boolean {
        // A missing login_switch record reads as false; the result is true only when switchOff is
        // exactly 1.
        val through = findAppThrough("login_switch") ?: return false

        return  through.switchOff == 1;
    }


   fun  saveAppThroughs(results:List<GlobalConfigAppThrough>) {
       // Replaces the whole stored list, with no null guard unlike the private savers.
       mmkv.putString("putGlobalConfigAppThrough", GsonUtils.toJson(results)).apply();
    }
    /**
     * 获取键盘文案配置
     */

    fun getKeyboardWordInfos():List<GlobalConfigKeyboardWord>? {

        try {

            val json = mmkv.getString("putGlobalConfigKeyboardWord", "") ?: ""
            if (json.length > 0) {
                return GsonUtils.fromJson(json, GsonUtils.getListType(GlobalConfigKeyboardWord::class.java))
            }


        } catch (e:Exception) {

        }

        return null;
    }



  private fun saveKeyboardWordInfos(keyboardWordInfos:List<GlobalConfigKeyboardWord>?){
        if (keyboardWordInfos==null)return;
      mmkv.putString("putGlobalConfigKeyboardWord", GsonUtils.toJson(keyboardWordInfos)).apply()
  }

    /**
     * 获取女性键盘文案配置
     */

    fun getKeyboardWordInfosGirl():List<GlobalConfigKeyboardWord>? {

        try {
            val json = mmkv.getString("putGlobalConfigKeyboardWordGirl", "")?:""

            if (json.length>0) {

                return GsonUtils.fromJson(json, GsonUtils.getListType(GlobalConfigKeyboardWord::class.java))
            }


        } catch (e:Exception ) {
        }

        return null;
    }

   private fun saveKeyboardWordInfosGirl(keyboardWordInfos:List<GlobalConfigKeyboardWord>?){


        if (keyboardWordInfos == null) return

        mmkv.putString("putGlobalConfigKeyboardWordGirl", GsonUtils.toJson(keyboardWordInfos)).apply()
    }


    /**
     * 获取banner二次跳转
     */

    fun getBannerThroughInfos():List<GlobalConfigAppThrough>? {

        try {
            val json = mmkv.getString("putBannerThroughInfos","")?:""

            // json is already non-null here, so isNullOrEmpty works only as an emptiness check.
            if (json.isNullOrEmpty()){
                return null
            }

            return GsonUtils.fromJson(json, GsonUtils.getListType(GlobalConfigAppThrough::class.java))


        } catch (e:Exception) {

        }
        return null;
    }



   private fun saveBannerThroughInfos(bannerThroughInfos:List<GlobalConfigAppThrough>?) {

        if (bannerThroughInfos == null) return
       mmkv.putString("putBannerThroughInfos", GsonUtils.toJson(bannerThroughInfos)).apply()
    }

}
