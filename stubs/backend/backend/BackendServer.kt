// Stand-in for the app's backend (net/ApiService.kt, 44 paths) and for WeChat's OAuth endpoints (sns/oauth2/access_token,
// sns/userinfo): a JDK HttpServer on the loopback address and a free port, run in-process. Content comes from
// /backend/data.json on the class path (stubs/backend-data); "{base}" in it becomes this server's URL.
// Point the app at it through the system properties store/ApiConfig.kt reads, set BEFORE ApiConfig is first touched:
//   lovekeyboard.api.base = start()'s URL      lovekeyboard.wx.base = start()'s URL (WeChat OAuth base)
// Answers: the envelope {status: SUCCESS|ERROR|LOGIN_ERROR, message, data}; keyBoardApi/getReplyAsy and keyBoardApi/over
// a bare JSON string (what the app's Gson converter reads into String?); the WeChat calls WeChat's own shapes.
// The session is the uniqueCode a call sends (query, or the JSON body for POSTs); an unknown one answers LOGIN_ERROR.
// Users and orders live in memory. Sign-in: WeChat openid (login), account/password from the data file (login, loginType 4:
// openId = account, mobile = password), one-tap token "gytoken_<phone: 1 + 10 digits>" (oneClickLogin; see com.g.gysdk.GYManager).
// WeChat OAuth stand-in: any non-empty code gives openid "openid_<code>". Billing never confirms a payment: an order stays
// unpaid until a test calls markPaid(mhtOrderNo), which also makes the buyer VIP. Text generation is a plain stand-in that
// fills the data file's templates with each call's inputs. /img/<name> answers a small PNG coloured after <name>,
// /media/<name> an empty video body. Test API: start(), stop(), markPaid(), findUser(), lastOrderNo(), hits().
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

object BackendServer {
    private class Fail(val status: String, message: String) : RuntimeException(message)
    private class Env(val status: String, val message: String, val data: Any?)
    private class Rq(val q: Map<String, String>, val b: JsonObject) {
        fun s(k: String): String? = q[k] ?: b.get(k)?.takeIf { it.isJsonPrimitive }?.asString
        fun i(k: String): Int? = s(k)?.toIntOrNull()
        fun int(k: String): Int = i(k) ?: throw Fail("ERROR", "参数错误：$k")
        fun need(k: String, msg: String): String = s(k)?.trim()?.takeIf { it.isNotEmpty() } ?: throw Fail("ERROR", msg)
    }

    private class User(
        var id: Long, var uniqueCode: String, var token: String, var loginType: Int, var freeNumInfo: JsonObject,
        var openId: String? = null, var mobile: String? = null, var nickName: String? = null, var headPic: String? = null,
        var sex: Int = 0, var birthday: String? = null, var vipStatus: Int = 0, var vipStartTime: Long? = null,
        var vipEndTime: Long? = null, var vipNickName: String? = null, var systemType: Int = 0,
        var createTime: String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()),
    ) {
        @Transient var account: String? = null
        @Transient var relation: Map<String, String>? = null
        @Transient var feedback = mutableListOf<String>()
        @Transient var behaviors = mutableListOf<String>()
    }

    private class Order(
        val id: Int, val mhtOrderNo: String, val orderId: String, val uid: Int, val productId: String,
        val productName: String, val price: Double, val payType: Int, var status: Int, val timestamp: Long,
    ) {
        @Transient lateinit var user: User
        @Transient lateinit var product: JsonObject
    }

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private var server: HttpServer? = null
    private var base = ""
    private lateinit var d: JsonObject
    private val users = LinkedHashMap<String, User>()
    private val orders = mutableListOf<Order>()
    private val wxTokens = HashMap<String, String>()
    private val hits = HashMap<String, Int>()
    private val devices = mutableListOf<JsonObject>()
    private val anonymousBehaviors = mutableListOf<String>()
    private var seq = 0
    private var turn = 0

    /** Starts the server (a fresh state) if it isn't running; answers its base URL, e.g. "http://127.0.0.1:41234/". */
    @JvmStatic @Synchronized fun start(): String {
        if (server != null) return base
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val host = s.address.address.hostAddress.let { if (':' in it) "[$it]" else it }
        base = "http://$host:${s.address.port}/"
        val text = BackendServer::class.java.getResourceAsStream("/backend/data.json")!!.reader(Charsets.UTF_8).use { it.readText() }
        d = JsonParser.parseString(text.replace("{base}", base)).asJsonObject
        listOf(users, wxTokens, hits).forEach { it.clear() }
        listOf(orders, devices, anonymousBehaviors).forEach { it.clear() }
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        return base
    }

    @JvmStatic @Synchronized fun stop() {
        server?.stop(0)
        server = null
    }

    /** The one way an order becomes paid (billing never confirms one): a pending order turns paid, its buyer VIP. */
    @JvmStatic @Synchronized fun markPaid(mhtOrderNo: String): Boolean {
        val o = orders.firstOrNull { it.mhtOrderNo == mhtOrderNo && it.status == status("pending") } ?: return false
        o.status = status("paid")
        val u = o.user
        val now = System.currentTimeMillis()
        val from = maxOf(now, if (u.vipStatus != 0) u.vipEndTime ?: now else now)
        if (u.vipStatus == 0) u.vipStartTime = now
        u.vipStatus = maxOf(u.vipStatus, o.product.int("vipStatus"))
        u.vipEndTime = from + o.product.int("days") * 86_400_000L
        u.vipNickName = o.productName
        return true
    }

    /** A user by uniqueCode, mobile, WeChat openid or account (JSON of the User the app gets, plus account/relation/feedback/behaviors). */
    @JvmStatic @Synchronized fun findUser(key: String): JsonObject? =
        users.values.firstOrNull { key in listOf(it.uniqueCode, it.mobile, it.openId, it.account) }?.let { u ->
            gson.toJsonTree(u).asJsonObject.apply {
                addProperty("account", u.account)
                add("relation", gson.toJsonTree(u.relation))
                add("feedback", gson.toJsonTree(u.feedback))
                add("behaviors", gson.toJsonTree(u.behaviors))
            }
        }

    @JvmStatic @Synchronized fun lastOrderNo(): String? = orders.lastOrNull()?.mhtOrderNo

    /** How many requests reached a path, e.g. hits("attributionApi/keyBehaviors"). */
    @JvmStatic @Synchronized fun hits(path: String): Int = hits[path.trimStart('/')] ?: 0

    @JvmStatic fun main(args: Array<String>) {
        println(start())
        Thread.currentThread().join()
    }

    @Synchronized private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path.trimStart('/')
            hits[path] = (hits[path] ?: 0) + 1
            when {
                path.startsWith("img/") -> return send(ex, 200, "image/png", png(path))
                path.startsWith("media/") -> return send(ex, 200, "video/mp4", ByteArray(0))
            }
            val route = routes[path] ?: return send(ex, 404, "text/plain", "no such path: $path".toByteArray())
            val out = try {
                val q = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
                    .associate { dec(it.substringBefore('=')) to dec(it.substringAfter('=', "")) }
                val body = ex.requestBody.reader(Charsets.UTF_8).readText()
                route(Rq(q, if (body.isBlank()) JsonObject() else JsonParser.parseString(body).asJsonObject))
            } catch (f: Fail) {
                Env(f.status, f.message!!, null)
            } catch (e: RuntimeException) {
                Env("ERROR", "参数错误：$e", null)
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).toByteArray())
        } finally {
            ex.close()
        }
    }

    private fun send(ex: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
    }

    private fun dec(s: String) = URLDecoder.decode(s, "UTF-8")
    private fun ok(data: Any?, msg: String = "成功") = Env("SUCCESS", msg, data)
    private fun JsonObject.str(k: String): String? = get(k)?.takeUnless { it.isJsonNull }?.asString
    private fun JsonObject.int(k: String): Int = get(k)?.takeUnless { it.isJsonNull }?.asInt ?: 0
    private fun arr(k: String, o: JsonObject = d): List<JsonObject> = o.getAsJsonArray(k).map { it.asJsonObject }
    private fun strs(a: JsonArray) = a.map { it.asString }
    private fun status(k: String) = d.getAsJsonObject("orderStatus").int(k)
    private fun cfg() = d.getAsJsonObject("config")
    private fun hex(s: String) = Integer.toHexString(s.hashCode())
    private fun <T> page(list: List<T>, r: Rq): List<T> {
        val page = r.int("page"); val size = r.i("size") ?: r.int("pageSize")
        if (page < 1 || size < 1) throw Fail("ERROR", "分页参数错误")
        return list.drop((page - 1) * size).take(size)
    }

    private fun me(r: Rq): User {
        val u = users[r.s("uniqueCode")] ?: throw Fail("LOGIN_ERROR", "登录已失效，请重新登录")
        if (u.vipStatus != 0 && (u.vipEndTime ?: 0) < System.currentTimeMillis()) u.vipStatus = 0
        return u
    }

    private fun newUser(loginType: Int): User {
        val code = UUID.randomUUID().toString().replace("-", "")
        val free = d.getAsJsonObject("freeNum").deepCopy().apply { addProperty("id", seq + 1); addProperty("uniqueCode", code) }
        return User((++seq).toLong(), code, UUID.randomUUID().toString().replace("-", ""), loginType, free).also { users[code] = it }
    }

    /** Fills one template of gen.<key>: the choice turns with each call, the blanks come from the call's inputs. */
    private fun gen(key: String, vararg kv: Pair<String, String?>): String {
        val list = strs(d.getAsJsonObject("gen").getAsJsonArray(key))
        var t = list[((kv.joinToString().hashCode() and 0xffff) + turn++) % list.size]
        kv.forEach { (k, v) -> t = t.replace("{$k}", v.orEmpty()) }
        return t
    }

    private fun words() = listOf("keyboardWordInfos", "keyboardWordInfosGirl", "dragonTalkBoy", "dragonTalkGirl").flatMap { arr(it, cfg()) }
    private fun wordName(id: Int?, mappingId: Int?) =
        (words().firstOrNull { it.int("id") == id } ?: words().firstOrNull { it.int("mappingId") == mappingId })?.str("title")

    /** The love-four style title and child name of a mappingId. */
    private fun child(mappingId: Int?): Pair<String, String> {
        for (s in arr("loveFourStyles")) for (c in arr("boy", s) + arr("girl", s))
            if (c.int("mappingId") == mappingId) return s.str("title")!! to c.str("name")!!
        throw Fail("ERROR", "未知的话题")
    }

    private fun packs(q: String?) = arr("emojiPacks").map { p ->
        p.deepCopy().apply {
            addProperty("itemType", int("layoutFlag"))
            add("emojiList", gson.toJsonTree(strs(remove("emojis").asJsonArray).map { mapOf("thumbUrl" to it) }))
        }
    }.filter { p -> q.isNullOrBlank() || listOf("name", "title", "describe").any { p.str(it)!!.contains(q.trim()) } }

    private fun copyWrit(r: Rq) = d.getAsJsonObject("copyWrit").getAsJsonObject(r.int("type").toString()) ?: throw Fail("ERROR", "未知的文案类型")
    private fun articles() = arr("articles")
    private fun article(id: Int) = (articles() + arr("cases")).firstOrNull { it.int("id") == id }

    private fun orderFor(u: User, r: Rq): Order {
        val pid = r.i("id")
        val productId = r.s("productId")
        val p = arr("products").firstOrNull { if (pid != null) it.int("id") == pid else it.str("productId") == productId }
            ?: throw Fail("ERROR", "商品不存在")
        val payType = r.int("payType").takeIf { it == 1 || it == 2 } ?: throw Fail("ERROR", "不支持的支付方式")
        val n = orders.size + 1
        val mht = "LK" + SimpleDateFormat("yyyyMMddHHmmss").format(Date()) + "%04d".format(n)
        val price = p.get("discountPrice").asDouble
        return Order(n, mht, (if (payType == 1) "wx" else "ali") + hex(mht + u.uniqueCode), u.id.toInt(), p.str("productId")!!,
            p.str("productName")!!, price, payType, status("pending"), System.currentTimeMillis())
            .also { it.user = u; it.product = p; orders.add(it) }
    }

    private fun payData(o: Order): String {
        val pay = d.getAsJsonObject("pay")
        val ts = (o.timestamp / 1000).toString()
        // prepayid is built here from the order number, and sign is a hex of String.hashCode,
        // whereas WeChat Pay's prepayid comes from its unified order call and its sign is a keyed
        // signature that WeChat checks.
        if (o.payType == 1) return "appid=${pay.str("wxAppId")}&partnerid=${pay.str("wxPartnerId")}&prepayid=wx${o.mhtOrderNo}" +
            "&noncestr=${hex(o.orderId)}&timestamp=$ts&sign=${hex(o.mhtOrderNo + ts).uppercase()}"
        val biz = gson.toJson(mapOf("out_trade_no" to o.mhtOrderNo, "total_amount" to "%.2f".format(Locale.ROOT, o.price), "subject" to o.productName))
        // sign_type says RSA2 but sign is a String.hashCode hex, not the RSA2 signature over these
        // fields that Alipay verifies.
        return listOf("app_id" to pay.str("aliAppId")!!, "biz_content" to biz, "charset" to "utf-8", "method" to "alipay.trade.app.pay",
            "sign_type" to "RSA2", "timestamp" to ts, "version" to "1.0", "sign" to hex(biz + ts))
            .joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }
    }

    private val routes: Map<String, (Rq) -> Any?> = mapOf(
        "userApi/login" to { r ->
            val type = r.i("loginType") ?: 0
            val u = if (type == 4) {
                val acc = r.need("openId", "请输入账号")
                val pwd = r.need("mobile", "请输入密码")
                val a = arr("accounts").firstOrNull { it.str("account") == acc && it.str("password") == pwd } ?: throw Fail("ERROR", "账号或密码错误")
                users.values.firstOrNull { it.account == acc } ?: newUser(type).apply { account = acc; nickName = a.str("nickName") }
            } else {
                val openId = r.need("openId", "微信授权失败，请重试")
                (users.values.firstOrNull { it.openId == openId } ?: newUser(type).apply { this.openId = openId }).apply {
                    r.s("nickName")?.takeIf { it.isNotBlank() }?.let { nickName = it }
                    r.s("headPic")?.takeIf { it.isNotBlank() }?.let { headPic = it }
                }
            }
            ok(u.apply { loginType = type }, "登录成功")
        },
        "userApi/oneClickLogin" to { r ->
            val phone = Regex("gytoken_(1\\d{10})").matchEntire(r.need("token", "一键登录失败"))?.groupValues?.get(1)
                ?: throw Fail("ERROR", "一键登录失败，请使用其他方式登录")
            val u = users.values.firstOrNull { it.mobile == phone } ?: newUser(2).apply { mobile = phone; nickName = "用户" + phone.takeLast(4) }
            ok(u.apply { loginType = 2 }, "登录成功")
        },
        "userApi/updateSexAndBirthday" to { r ->
            val u = me(r)
            u.sex = r.int("sex").takeIf { it == 1 || it == 2 } ?: throw Fail("ERROR", "请选择性别")
            u.birthday = r.need("birthday", "请选择生日")
            ok(u)
        },
        "userApi/getUserDetail" to { r -> ok(me(r)) },
        "userApi/addFeedback" to { r ->
            me(r).feedback.add(listOfNotNull(r.s("type"), r.need("suggestion", "请输入反馈内容"), r.s("contact")).joinToString(" | "))
            ok("提交成功", "感谢您的反馈")
        },
        "keyBoardApi/getReply" to { r ->
            me(r)
            val q = r.need("question", "请先复制对方说的话")
            ok(gen("reply", "q" to q, "m" to (wordName(r.i("id"), r.i("secondId")) ?: throw Fail("ERROR", "未知的回复风格"))))
        },
        "keyBoardApi/getReplyAsy" to { r ->
            me(r)
            gen("reply", "q" to r.need("question", "请先复制对方说的话"), "m" to (wordName(r.i("id"), r.i("secondId")) ?: "自然"))
        },
        "keyBoardApi/over" to { r -> me(r); "over" },
        "keyBoardApi/getOpenInvitation" to { r ->
            val u = me(r)
            val (style, name) = child(r.int("secondId"))
            ok(gen("invite", "s" to style, "m" to name, "n" to u.nickName))
        },
        "meetApi/getLoveTalk" to { _ ->
            val pages = d.getAsJsonArray("loveTalk")
            val k = turn++
            ok(listOf(2 * k, 2 * k + 1).map { i ->
                pages[i % pages.size()].asJsonArray.map { t -> t.asJsonObject.deepCopy().apply { addProperty("itemType", int("sex")) } }
            })
        },
        "meetApi/getGifText" to { r ->
            val url = r.need("url", "缺少表情模板")
            ok("${base}img/gif_${hex(url + r.need("text", "请输入文字"))}.png")
        },
        "meetApi/clickGenerate" to { r ->
            me(r)
            val cw = copyWrit(r)
            val style = r.s("topicStyle")?.takeIf { it.isNotBlank() } ?: strs(cw.getAsJsonArray("categories")).first()
            ok(gen(cw.str("gen")!!, "q" to r.need("question", "请输入内容"), "s" to style))
        },
        "meetApi/searchConversation" to { r ->
            val u = me(r)
            val content = r.need("content", "请输入对方说的话")
            val mine = u.sex.takeIf { it == 1 || it == 2 } ?: 1
            val words = content.split(Regex("[\\s,，。.!！?？、~]+")).filter { it.isNotBlank() }.take(3)
            val tone = r.s("tone")?.takeIf { it.isNotBlank() } ?: "自然"
            val all = (1..strs(d.getAsJsonObject("gen").getAsJsonArray("search")).size).map { i ->
                mapOf("id" to i, "content" to content, "wordsList" to words, "detailInfos" to listOf(
                    mapOf("id" to i * 10, "sex" to 3 - mine, "content" to content),
                    mapOf("id" to i * 10 + 1, "sex" to mine, "content" to gen("search", "q" to content, "s" to tone))))
            }
            ok(page(all, r))
        },
        "meetApi/getCoupleAvatar" to { r ->
            val cat = r.int("categoryId")
            ok(page(arr("avatars").filter { it.int("c") == cat }.map { mapOf("manThumbUrl" to it.str("m"), "womanThumbUrl" to it.str("w")) }, r))
        },
        "meetApi/getCoupleAvatarCategory" to { _ -> ok(d.get("avatarCategories")) },
        "discoveryApi/updateRelationship" to { r ->
            val u = me(r)
            u.relation = mapOf(
                "relationship" to r.need("relationship", "请选择或填写你们的关系"), "attitude" to r.need("attitude", "请选择或填写Ta的态度"),
                "topicStyle" to r.need("topicStyle", "请选择话题风格"), "sex" to (r.s("sex") ?: u.sex.toString()))
            ok(u.relation, "保存成功")
        },
        "discoveryApi/getRelationship" to { r -> ok(me(r).relation) },
        "meetApi/getEmoticon" to { r ->
            val q = r.s("question")?.trim().orEmpty()
            val infos = arr("emoticons").filter { q.isEmpty() || strs(it.getAsJsonArray("tags")).any { t -> t.contains(q) || q.contains(t) } }
            ok(mapOf("emojiPackDTOs" to page(packs(q), r), "emojiCustomizationInfos" to page(infos.map { mapOf("imgUrl" to it.str("imgUrl")) }, r)))
        },
        "meetApi/getEmojiList" to { r -> ok(page(packs(r.s("question")), r)) },
        "meetApi/getIndexPage" to { _ ->
            val h = d.getAsJsonObject("home")
            fun ids(k: String) = h.getAsJsonArray(k).map { it.asInt }
            ok(mapOf("cases" to ids("cases").map { article(it) }, "question" to h.get("question"),
                "emojis" to packs(null).filter { it.int("id") in ids("emojis") }, "tutorial" to ids("tutorial").map { article(it) },
                "hotKeyInfos" to cfg().get("hotKeyInfos")))
        },
        "discoveryApi/helpGenerate" to { r ->
            me(r)
            val rel = r.need("relationship", "请先设置你们的关系")
            val att = r.need("attitude", "请先设置Ta的态度")
            val style = r.need("topicStyle", "请先设置话题风格")
            val (title, name) = child(r.int("mappingId"))
            ok(gen("help", "r" to rel, "a" to att, "s" to style, "t" to title, "m" to name))
        },
        "discoveryApi/getTeachAnswer" to { r ->
            me(r)
            val q = r.need("question", "请输入你的问题")
            val m = r.i("mappingId")?.let { wordName(null, it) ?: throw Fail("ERROR", "未知的回复风格") }
            val qs = strs(d.getAsJsonObject("teachQuestions").getAsJsonArray(if (m == null) "1" else "3"))
            val k = turn
            ok(mapOf("answer" to (if (m == null) gen("teach", "q" to q) else gen("teachReply", "q" to q, "m" to m)), "itemType" to 0,
                "questions" to (0..2).map { mapOf("id" to (k + it) % qs.size + 1, "name" to qs[(k + it) % qs.size]) }))
        },
        "discoveryApi/getDragonTalk" to { r ->
            val u = me(r)
            val q = r.need("question", "请选择想说的话")
            ok(gen("dragon", "q" to q, "m" to (wordName(null, r.int("mappingId")) ?: q), "n" to u.nickName))
        },
        "configApi/globalConfiguration" to { _ -> ok(cfg()) },
        "meetApi/getEmotionalCases" to { r -> ok(page(arr("cases"), r)) },
        "meetApi/getArticle" to { r -> val cat = r.i("categoryId"); ok(articles().filter { cat == null || it.int("typeId") == cat }) },
        "meetApi/getArticleHots" to { _ -> ok(articles().sortedByDescending { it.str("heat")!!.toInt() }.take(5)) },
        "meetApi/searchArticles" to { r ->
            val key = r.need("search", "请输入搜索内容")
            ok(articles().filter { a -> listOf("title", "content", "typeName").any { a.str(it).orEmpty().contains(key) } })
        },
        "meetApi/getArticleDetail" to { r -> ok(article(r.int("id")) ?: throw Fail("ERROR", "文章不存在")) },
        "discoveryApi/getTeachQuestion" to { r ->
            me(r)
            val qs = strs(d.getAsJsonObject("teachQuestions").getAsJsonArray(r.int("type").toString()) ?: throw Fail("ERROR", "未知的问题类型"))
            val k = turn++
            ok((0..2).map { mapOf("id" to (k + it) % qs.size + 1, "name" to qs[(k + it) % qs.size]) })
        },
        "meetApi/getCopyWritCategory" to { r -> ok(strs(copyWrit(r).getAsJsonArray("categories")).mapIndexed { i, n -> mapOf("id" to i + 1, "name" to n) }) },
        "meetApi/getCopyWritQuestion" to { r -> val qs = strs(copyWrit(r).getAsJsonArray("questions")); ok(qs[turn++ % qs.size]) },
        "payApi/cancelUnPay" to { r ->
            val u = me(r)
            val id = r.int("id")
            val o = orders.firstOrNull { it.id == id && it.user === u && it.status == status("pending") } ?: throw Fail("ERROR", "订单不存在或已处理")
            o.status = status("cancelled")
            ok("已取消")
        },
        "payApi/getProducts" to { r -> val type = r.i("type") ?: 0; ok(arr("products").filter { it.int("type") == type }) },
        "payApi/makeOrderAndPay" to { r ->
            val o = orderFor(me(r), r)
            ok(mapOf("data" to payData(o), "orderId" to o.orderId, "mhtOrderNo" to o.mhtOrderNo, "payType" to o.payType), "下单成功")
        },
        "payApi/getOrderDetail" to { r ->
            val no = r.need("mhtOrderNo", "缺少订单号")
            ok(orders.firstOrNull { it.mhtOrderNo == no } ?: throw Fail("ERROR", "订单不存在"))
        },
        "payApi/getLastUnPay" to { r ->
            val u = me(r)
            ok(orders.lastOrNull { it.user === u && it.status == status("pending") }?.let {
                mapOf("id" to it.id, "timestamp" to it.timestamp, "price" to "%.2f".format(Locale.ROOT, it.price), "productId" to it.productId, "productName" to it.productName)
            })
        },
        "userApi/reduceFreeNum" to { r ->
            val u = me(r)
            for ((k, v) in u.freeNumInfo.entrySet().toList()) {
                val sent = r.i(k) ?: continue
                if (k != "id" && sent < v.asInt) u.freeNumInfo.addProperty(k, maxOf(sent, 0))
            }
            ok("成功")
        },
        "configApi/globalLoveFourStyle" to { _ -> ok(d.get("loveFourStyles")) },
        "meetApi/getTutorialId" to { _ -> ok(d.get("tutorials")) },
        "userApi/cancel" to { r -> users.remove(me(r).uniqueCode); ok("注销成功") },
        "meetApi/getEveryDayData" to { _ ->
            val day = LocalDate.now()
            val texts = strs(d.getAsJsonObject("gen").getAsJsonArray("everyDay"))
            ok("${day.monthValue}月${day.dayOfMonth}日 · " + texts[day.dayOfYear % texts.size])
        },
        "attributionApi/activeAttribution" to { r ->
            if (listOf("imei", "oaid", "androidId").all { r.s(it).isNullOrBlank() }) throw Fail("ERROR", "缺少设备标识")
            devices.add(r.b)
            ok(d.get("attribution"))
        },
        "attributionApi/keyBehaviors" to { r ->
            val list = if (r.s("uniqueCode").isNullOrEmpty()) anonymousBehaviors else me(r).behaviors
            list.add(r.need("keyActionCategory", "缺少行为ID") + ":" + r.s("behavior").orEmpty())
            ok(null)
        },
        "sns/oauth2/access_token" to { r ->
            val code = r.s("code")
            // Any non-empty code gives a token here, however often it is used and whatever secret
            // or grant_type is sent (neither is read), unlike WeChat, which accepts a code only
            // once and requires the app secret.
            if (code.isNullOrBlank() || r.s("appid").isNullOrBlank()) mapOf("errcode" to 40029, "errmsg" to "invalid code")
            else {
                val token = "at_" + UUID.randomUUID().toString().replace("-", "")
                wxTokens[token] = "openid_$code"
                mapOf("access_token" to token, "expires_in" to 7200, "refresh_token" to "rt_" + token.drop(3), "openid" to "openid_$code",
                    "scope" to "snsapi_userinfo", "unionid" to "union_$code")
            }
        },
        "sns/userinfo" to { r ->
            val openid = wxTokens[r.s("access_token")]
            if (openid == null || openid != r.s("openid")) mapOf("errcode" to 40001, "errmsg" to "invalid credential")
            else mapOf("openid" to openid, "nickname" to "微信用户" + openid.takeLast(4), "sex" to 0, "province" to "", "city" to "",
                "country" to "CN", "headimgurl" to "${base}img/wxhead_${hex(openid)}.png", "privilege" to emptyList<String>(),
                "unionid" to "union_" + openid.removePrefix("openid_"))
        },
    )

    /** A 16×16 PNG in one colour taken from the name. */
    private fun png(name: String): ByteArray {
        val c = name.hashCode()
        val n = 16
        val raw = ByteArray(n * (1 + 3 * n)) { i -> val x = i % (1 + 3 * n); if (x == 0) 0 else ((c shr (8 * ((x - 1) % 3))) or 0x60).toByte() }
        val bos = ByteArrayOutputStream()
        val o = DataOutputStream(bos)
        fun chunk(type: String, data: ByteArray) {
            o.writeInt(data.size); o.writeBytes(type); o.write(data)
            o.writeInt(CRC32().apply { update(type.toByteArray()); update(data) }.value.toInt())
        }
        o.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
        chunk("IHDR", ByteBuffer.allocate(13).putInt(n).putInt(n).put(8).put(2).put(0).put(0).put(0).array())
        chunk("IDAT", ByteArrayOutputStream().also { z -> DeflaterOutputStream(z).use { it.write(raw) } }.toByteArray())
        chunk("IEND", ByteArray(0))
        return bos.toByteArray()
    }
}
