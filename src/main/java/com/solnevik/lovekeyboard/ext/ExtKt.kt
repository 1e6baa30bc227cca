/*
 * Top-level Kotlin extensions and helpers for an Android app, covering UI visibility, click
 * debouncing, phone-number masking, installed-app checks, store launching, permission requests,
 * countdowns, gallery saving, Glide image loading, view capture, reflective deep copying, unit
 * conversion and text effects. Most functions stand alone and act on their receiver right away.
 * The click debouncer keeps its state in three top-level variables shared by every caller in the
 * process. The unit conversions and image loaders take resources and the Glide context from
 * App.instance rather than from a caller's context. Deep copying runs through two private
 * functions that share one map from each original object to its copy.
 */
package com.solnevik.lovekeyboard.ext

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BusRegistrar
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.solnevik.lovekeyboard.App
import com.solnevik.lovekeyboard.page.tabmain.pop.PopRequireSave
import com.solnevik.lovekeyboard.utils.PopupUtils
import java.io.File
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlin.math.min
import kotlin.reflect.full.createInstance
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.javaField

/**
 * 通过被消费的 ViewId 维度进行按钮点击防抖动的封装
 */
var lastClickTime = 0L
/**
 * Public and mutable, so changing it alters the debounce window for every view at once.
 */
var debounceInterval = 1000L
/**
 * -1 means no click has been accepted yet; together with lastClickTime it describes only the most
 * recent accepted click in the whole process.
 */
var lastClickViewId = -1

//点击的防抖处理
fun isFastDoubleClick(viewId: Int) : Boolean{
    // A blocked click leaves lastClickTime unchanged, so the window is measured from the last
    // accepted click. With the 1000 ms interval, clicks on view 5 at t=1000, 1500 and 2100 give
    // false, true and false. A click on any other view id is always accepted and becomes the new
    // reference.
    var currentTime = System.currentTimeMillis()
    val timeLong = lastClickTime
    if (lastClickViewId == viewId && (timeLong > 0) && (currentTime - timeLong < debounceInterval) ){
        LogUtils.v("onClick","isFastDoubleClick短时间内按钮多次触发")
        return true
    }else{
        lastClickTime = currentTime
        lastClickViewId = viewId
        return false
    }
}
//判断点击的地址类型
fun String.startsWithHttp() : Boolean{
    if (startsWith("http")){
        return true
    }else{
        return false
    }
}
//隐私View - 手机号****显示
fun maskPhoneNumber(phoneNumber: String) : String{
    // Keeps the first three characters and everything from index 7. "13812345678" becomes
    // "138****5678". For longer input the tail keeps more characters, and input shorter than 11
    // characters is returned unchanged.
    if (phoneNumber.length>=11){
        val startPart = phoneNumber.substring(0,3)
        val endPart = phoneNumber.substring(7)
           return "$startPart****$endPart"
    } else{
       return phoneNumber
    }
}

//隐藏
fun View.invisible(){
    visibility = View.INVISIBLE
}

//显示
fun View.visible(){
    visibility = View.VISIBLE
}
//隐藏
fun View.gone(){
    visibility = View.GONE
}


//判断是否安装了支付宝
fun Context.isAlipayInstalled() : Boolean{
    // Reports true when some installed activity can handle this custom scheme, rather than looking
    // up a package name.
    val uri = Uri.parse("alipays://platformapi/startApp")
    val intent = Intent(Intent.ACTION_VIEW,uri)
    if (intent.resolveActivity(packageManager) != null){
        return true
    }
    return false
}
//判断是否安装了微信
fun Context.isWeChatInstalled(): Boolean {
    // Scans every installed package for an exact package-name match, so the result depends on
    // which packages the platform lets this app see.
    val packages: List<PackageInfo> = packageManager.getInstalledPackages(0)
    val targetPackageName = "com.tencent.mm"
    for (info in packages){
        if (info.packageName.equals(targetPackageName)) {
            return true
        }
    }
    return false
}

@SuppressLint("QueryPermissionsNeeded")
fun Context.openMarket(){
    // Tries the market: scheme first and falls back to the web store URL on the same intent when
    // no activity resolves it. The fallback is started without a resolve check.
    val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=$packageName"))
    if (packageManager?.let { intent.resolveActivity(it) } != null) {
        startActivity(intent)
    } else {
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        startActivity(intent)
    }
}
fun Context.openMarketWithToast(){
    try {
        val uri = Uri.parse("market://details?id=$packageName")
        val intent = Intent(Intent.ACTION_VIEW,uri)
        // NEW_TASK lets this start from a non-activity context. Any launch failure, such as no
        // market app, is caught and shown as a toast.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }catch (e : Exception){
        ToastUtils.showShort("您的手机没有安装Android应用市场")
        e.printStackTrace()
    }
}


//打开微信
fun Context.openWeChatScheme(mWeChatScheme : String? = null) {
    // A null argument falls back to the default scheme. No resolve check is made, so startActivity
    // throws ActivityNotFoundException when nothing handles the URI.
    val uri = Uri.parse(mWeChatScheme ?: "weixin://")
    val intent = Intent(Intent.ACTION_VIEW, uri)
    this.startActivity(intent)
}


private fun requestPermissionsWithCallbacks(
    context: Context,
    permissions: List<String>,
    grantedAction: () -> Unit,
    deniedAction: () -> Unit
) {
    // grantedAction runs whenever XXPermissions reports onGranted, whatever the allGranted flag
    // says, so a partial grant still triggers it.
    XXPermissions.with(context)
        .permission(permissions)
        .request(object : OnPermissionCallback {
            override fun onGranted(granted: MutableList<String>?, allGranted: Boolean) {
                grantedAction()
            }

            override fun onDenied(denied: MutableList<String>?, doNotAskAgain: Boolean) {
                super.onDenied(denied, doNotAskAgain)
                deniedAction()
            }
        })
}

 fun CoroutineScope.countDownByFlow(
    max: Int,
    onTick: (Int) -> Unit,
    onFinish: (() -> Unit)? = null,
): Job {

    // Emits max, max-1, …, 0 with a 150 ms pause between values and none after 0. For max=3 that
    // gives four ticks over about 450 ms. A negative max emits nothing and goes straight to
    // completion. flowOn moves only the emitting block to IO, while onTick and onFinish run on
    // this scope's dispatcher. Cancelling the returned Job gives a non-null cause, so onFinish is
    // skipped.
    return flow {
        for (currentTime in max downTo 0) {
            emit(currentTime)
            // 每隔0.15秒发射一个数据
            if (currentTime != 0) { kotlinx.coroutines.delay(150) }
        }
    }
        //放在IO线程上执行
        .flowOn(Dispatchers.IO)
        .onEach {
            //接收数据处理,调用onTick函数把数据传递到外面
            onTick(it)
        }
        .onCompletion { cause ->
            if (cause == null) {
                //没有异常,正常完成
                onFinish?.invoke()
            }
        }
        //收集数据,不加这个操作符,上面的代码不会执行
        .launchIn(this)
}
/**
 * 权限申请
 * message 弹窗提示文案
 * permissions 权限列表
 * onGranted 获取到权限的回调
 * onDenied 权限被拒绝的回调
 */

fun Context.requestXXPermissions(message : String, permissions: List<String>,
                                 onGranted: () -> Unit, onDenied: () -> Unit){
    // If every permission is already granted, onGranted runs synchronously and no dialog appears.
    // On Huawei ROMs the explanatory PopRequireSave popup is shown first, and the system request
    // starts only from that popup's callback.
    if (!XXPermissions.isGranted(this,permissions)){
        if (RomUtils.isHuawei()){
            //手动弹出保存权限框
            PopupUtils.showPopup(
                PopRequireSave(this,message, {
                    requestPermissionsWithCallbacks(this,permissions, onGranted, onDenied)
                })
            )
        }else{
            requestPermissionsWithCallbacks(this,permissions, onGranted, onDenied)
        }
    }else{
        onGranted()
    }
}
/**
 * Lifecycle replays missed events to a newly added observer, so registration still happens if this
 * is called after ON_CREATE. On ON_DESTROY the owner is unregistered from the bus and the observer
 * removes itself, which keeps the owner from being notified again.
 */
fun LifecycleOwner.bindLifecycleCallbacks() {
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    BusRegistrar.register(this@bindLifecycleCallbacks)
                }
                Lifecycle.Event.ON_DESTROY -> {
                    BusUtils.unregister(this@bindLifecycleCallbacks)
                    lifecycle.removeObserver(this)
                }
                else -> {
                }
            }
        }
    })
}
//保存图片
fun Context.saveBitmapToGallery( bitmap : Bitmap,func: (isSuccess : Boolean) -> Unit) {
    // The display name uses the current time in milliseconds, so two saves within the same
    // millisecond share a name. The callback runs synchronously on the calling thread. The outer
    // runCatching discards anything thrown outside the inner try blocks.
    val path = "Picture_${System.currentTimeMillis()}.jpg"
    //Android Q保存
    runCatching {
        // From Q onward the image is inserted through MediaStore with RELATIVE_PATH and written as
        // JPEG at quality 100. A null insert URI or output stream throws through the !! operators,
        // is caught, and reports false.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DESCRIPTION, "This is se tu")
            values.put(MediaStore.Images.Media.DISPLAY_NAME, path)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            values.put(MediaStore.Images.Media.TITLE, "Image.jpg")
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/")
            var external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            var insertUri = contentResolver.insert(external, values)
            try {
                val os = contentResolver.openOutputStream(insertUri!!)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
                os!!.close()
                func.invoke(true)
                LogUtils.d("saveToGallery","android Q 保存完毕")
            } catch (e: java.lang.Exception) {
                func.invoke(false)
                LogUtils.d("saveToGallery", "android Q 保存失败")
            }
        }else{
            //android Q以下
            try {
                // Before Q, insertImage returns the new content URI as a string. That URI is
                // resolved to a file path so a media-scan broadcast can be sent for it, and an
                // empty path is reported as failure.
                val uri = Uri.parse(
                    MediaStore.Images.Media.insertImage(
                        contentResolver,
                        bitmap,
                        path,
                        null
                    )
                )
                val realPath = getRealPathFromUri(uri)
                if (realPath == "") {
                    func.invoke(false)
                    LogUtils.d("saveToGallery", "android Q以下 保存失败")
                } else {
                    val file = File(realPath)
                    sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(file)
                        )
                    )
                    func.invoke(true)
                    LogUtils.d("saveToGallery", "android Q以下 保存完毕")
                }

            } catch (e: java.lang.Exception) {
                func.invoke(false)
                LogUtils.d("saveToGallery", "android Q以下 保存失败")
                e.printStackTrace()
            }
        }
    }
}

//根据Uri获取文件路径
fun Context.getRealPathFromUri(contentUri: Uri): String {
    val proj = arrayOf(MediaStore.Images.Media.DATA)
    // Reads the DATA column of the first row. An empty string is returned only when the query
    // yields no cursor.
    val cursor = contentResolver.query(contentUri, proj, null, null, null)
    return if (cursor != null) {
        val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor.moveToFirst()
        val result = cursor.getString(column_index)
        cursor.close()
        result
    } else {
        ""
    }
}



//自定义方法
// ImageView 自定义拓展方法
// 加载本地Resource图片
fun ImageView.loadResourceImage(imageRes: Int) {
    // Every loader here builds its request from the application context, so the load follows the
    // application's lifecycle rather than that of the activity holding the view.
    Glide.with(App.instance)
        .load(imageRes)
        .centerCrop()
        .into(this)
}
//加载图片地址
fun ImageView.loadUriImage(imageUri: Uri) {
    Glide.with(App.instance)
        .load(imageUri)
        .centerCrop()
        .into(this)
}

// 加载文件(如相册)图片
fun ImageView.loadFileImage(imageFile: File) {
    Glide.with(App.instance)
        .load(imageFile)
        .centerCrop()
        .into(this)
}

// 加载网络图片
fun ImageView.loadUrlImage(imageUrl: String?) {
    Glide.with(App.instance)
        .load(imageUrl)
        .centerCrop()
        .into(this)
}

// 加载网络图片并且配置占位图以及加载错误的图片
fun ImageView.loadUrlImageWithPlaceholder(
    imageUrl: String?,
    placeholder: Int,
) {
    // The same drawable serves as both the placeholder during loading and the image shown when the
    // load fails.
    Glide.with(App.instance)
        .load(imageUrl)
        .placeholder(placeholder)
        .error(placeholder)
        .centerCrop()
        .into(this)
}


// 本地 bitmap 加载图片
fun ImageView.loadBitmapImageRes(res: Int) {
    // The resource is shown immediately, and Glide then replaces it with its own bitmap decode of
    // the same resource.
    setImageResource(res)
    Glide.with(App.instance).asBitmap()
        .load(res)
        .into(this)
}

fun ImageView.loadImageResource(imageRes: Int) {
    Glide.with(App.instance)
        .load(imageRes)
        .into(this)
}
//加载图片地址
fun ImageView.loadImageUri(imageUri: Uri) {
    Glide.with(App.instance)
        .load(imageUri)
        .into(this)
}

// 加载文件(如相册)图片
fun ImageView.loadImageFile(imageFile: File) {
    Glide.with(App.instance)
        .load(imageFile)
        .into(this)
}

// 加载网络图片
fun ImageView.loadImageUrl(imageUrl: String?) {
    Glide.with(App.instance)
        .load(imageUrl)
        .into(this)
}

// 加载网络图片并且配置占位图
fun ImageView.loadImageUrlWithError(
    imageUrl: String?,
    placeholder: Int
) {
    Glide.with(App.instance)
        .load(imageUrl)
        .placeholder(placeholder)
        .into(this)
}
/**
 * Passes the width, the border colour string and the border width to CircleBorderTransform, and
 * uses the placeholder for both the loading and error states.
 */
fun ImageView.loadBorderedUrlImageWithError(
    imageUrl: String?,
    width: Int,
    borderColor: String,
    borderWidth: Int,
    placeholder: Int
) {
    Glide.with(App.instance)
        .load(imageUrl)
        .apply(
            RequestOptions()
                .transform(CircleBorderTransform(App.instance, width, borderColor,borderWidth))
        )
        .placeholder(placeholder)
        .error(placeholder)
        .into(this)
}
fun ImageView.loadBorderedUrlImage(
    imageUrl: String?,
    width: Int,
    borderColor: String,
    borderWidth: Int
) {
    Glide.with(App.instance)
        .load(imageUrl)
        .apply(
            RequestOptions()
                .transform(CircleBorderTransform(App.instance, width, borderColor,borderWidth))
        )
        .into(this)
}


/**
 * Only the width is passed to CircleBorderTransform here, so no border colour or border width is
 * given.
 */
fun ImageView.loadCircleBorderImageRes( res: Int,width : Int) {
    Glide.with(App.instance)
        .load(res)
        .apply(
            RequestOptions()
                .transform(CircleBorderTransform(App.instance,width))
        )
        .into(this)
}
fun ImageView.loadCircleBorderImageUrl( url: String?,width: Int) {
    Glide.with(App.instance)
        .load(url)
        .apply(
            RequestOptions()
                .transform(CircleBorderTransform(App.instance,width))
        )
        .into(this)
}



/**
 * Only exactly 11-character strings are masked. Indices 3 through 6, which are four characters,
 * become '*', so "13812345678" gives "138****5678". Unlike maskPhoneNumber, longer input is
 * returned unchanged.
 */
fun String.maskMobileDigits(): String {
    val phoneNumberLength = 11
    val maskStartIndex = 3
    val maskEndIndex = 6

    if (this.length != phoneNumberLength) {
        return this
    }
    val phoneNumberArray = this.toCharArray()
    for (i in maskStartIndex..maskEndIndex) {
        phoneNumberArray[i] = '*'
    }
    return String(phoneNumberArray)
}
/**
 * View 截图生成Bitmap
 */
fun View.captureViewBitmap(): Bitmap {
    // Uses the view's current size, so the view must already be laid out. Bitmap.createBitmap
    // throws when width or height is 0. The layout call also moves the view's bounds to the
    // origin.
    val width = this.width
    val height = this.height
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    layout(0, 0, width, height)
    draw(canvas)
    return bitmap
}

/**
 * Same as captureViewBitmap, except the canvas is filled with backgroundColor first so that
 * transparent areas of the view are not left clear.
 */
fun View.captureViewBitmapWithBackground(backgroundColor: Int): Bitmap {
    val width = this.width
    val height = this.height
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(backgroundColor) // 设置背景色
    layout(0, 0, width, height)
    draw(canvas)
    return bitmap
}
fun View.viewToBitmap(): Bitmap {
    // Measures with UNSPECIFIED in both directions, so the view takes its natural content size and
    // works even when it has never been attached. The layout call then sets width and height to
    // that measured size before the bitmap is created.
    this.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    this.layout(0, 0, this.measuredWidth, this.measuredHeight)
    val bitmap = Bitmap.createBitmap(this.width,this.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.WHITE)
    this.draw(canvas)
    return bitmap
}


/**
 * The map is first seeded with this object through getValueFromCopiedCollection, so the map is no
 * longer empty. That makes every nested value go through the full deepCopy recursion. The map is
 * keyed by equals and hashCode, not identity, so equal but distinct values share one copy.
 */
@Throws(CloneNotSupportedException::class, IllegalAccessException::class, InstantiationException::class)
fun <T : Any> T.deepCopy(): T {
    val objects = mutableMapOf<Any, Any>()
    getValueFromCopiedCollection(this, objects)  // 先处理this本身
    return deepCopy(this, objects)
}

@Suppress("UNCHECKED_CAST")
@Throws(CloneNotSupportedException::class, IllegalAccessException::class, InstantiationException::class)
private fun <T : Any> deepCopy(value: T, objects: MutableMap<Any, Any>): T {
    // Cases are tried in order: primitives and their boxed wrappers are returned as is, then
    // String, array, List, Map, Set and Date get new instances, and any other class is copied
    // field by field through reflection.
    val clazz = value.javaClass
    val kClazz = value::class

    if (clazz.isPrimitive) {                                         // Primitive Types
        return value
    }

    if (kClazz.java.kotlin.javaPrimitiveType != null) {              // Wrappers of Primitive Types
        return value
    }

    if (value is String) {                                           // String
        val charArray = value.toCharArray()
        val newString = String(charArray)
        objects[value] = newString
        return newString as T
    }

    if (value is Array<*>) {                                         // Array
        val newList = mutableListOf<Any?>()
        for (item in value) {
            newList.add(
                when (item) {
                    null -> item
                    else -> getValueFromCopiedCollection(item, objects)
                }
            )
        }
        // Cloning keeps the array's runtime component type. toArray then writes the copied items
        // into that same-sized clone.
        val newArray = value.clone()
        (newList as java.util.Collection<Any?>).toArray(newArray)
        objects[value] = newArray
        return newArray as T
    }

    if (value is List<*>) {                                          // List/ArrayList
        val newList = mutableListOf<Any?>()
        for (item in value) {
            newList.add(
                when (item) {
                    null -> item
                    else -> getValueFromCopiedCollection(item, objects)
                }
            )
            // The list is recorded only once it has at least one item, so an empty list is never
            // put in the map.
            objects[value] = newList
        }
        return newList as T
    }

    if (value is Map<*, *>) {                                         // Map/HashMap
        val newMap = mutableMapOf<Any?, Any?>()
        value.forEach { (k, v) ->
            when {
                // Null keys and null values are kept as null, and every non-null key or value is
                // copied through the map.
                k == null -> if (v == null) newMap.put(k, v) else newMap.put(k, getValueFromCopiedCollection(v, objects))
                v == null -> newMap.put(getValueFromCopiedCollection(k, objects), v)
                else -> newMap.put(getValueFromCopiedCollection(k, objects), getValueFromCopiedCollection(v, objects))
            }
        }
        objects[value] = newMap
        return newMap as T
    }

    if (value is Set<*>) {                                            // Set/HashSet
        val newSet = mutableSetOf<Any?>()
        for (item in value) {
            when (item) {
                null -> newSet.add(item)
                else -> newSet.add(getValueFromCopiedCollection(item, objects))
            }
        }
        objects[value] = newSet
        return newSet as T
    }

    if (value is Date) {                                              // Date
        // A Date is rebuilt from its millisecond time and is not recorded in the map.
        return Date(value.time) as T
    }

    // General data classes
    println("deepCopy, class name: ${kClazz.simpleName}")
    // Requires a no-argument constructor. Only properties with a backing Java field are copied,
    // and private fields are opened with setAccessible.
    val newCopy = clazz.newInstance() // java class must has empty argument constructor, or kotlin class with default argument values in kotlin constructor params
    // Recorded before its fields are copied, so a field that refers back to this object or an
    // ancestor gets this copy.
    objects[value] = newCopy
    kClazz.memberProperties.forEach { p ->
        p.javaField?.let { f ->
            f.isAccessible = true // 访问私有字段
            val v = f.get(value)
            if (v == null)
                f.set(newCopy, v)
            else
                f.set(newCopy, getValueFromCopiedCollection(v, objects))
        }
    }
    return newCopy
}

@Suppress("UNCHECKED_CAST")
@Throws(CloneNotSupportedException::class, IllegalAccessException::class, InstantiationException::class)
private fun <T : Any> getValueFromCopiedCollection(value: T, objects: MutableMap<Any, Any>): T {
    // A value already in the map returns its existing copy, which ends the recursion for repeated
    // or cyclic references.
    if (objects.keys.contains(value)) {
        return objects.get(value) as T
    }
    var newInst: Any? = null
    val clazz = value.javaClass
    val kClazz = value::class
    // Any value that is not a primitive, boxed primitive, array or Collection gets a fresh
    // instance through Kotlin reflection. This needs a constructor whose parameters are all
    // optional. A Map is not a Collection, so it also reaches this step.
    if (!clazz.isPrimitive && kClazz.java.kotlin.javaPrimitiveType == null && !clazz.isArray && value !is Collection<*>) {
        newInst = clazz.kotlin.createInstance() // nested general data classes
    }
    // Once the map has entries, the value is deep-copied and that copy replaces any instance
    // created above. The map is empty only on the first call from the public deepCopy.
    if (objects.isNotEmpty()) {
        newInst = deepCopy(value, objects)
    }
    if (newInst != null) {
        objects[value] = newInst
        return newInst as T
    }
    // Reached only when no copy was made, which happens for primitives, wrappers, arrays and
    // collections on the first, empty-map call.
    return value
}


/**
 * Extension function to find the AppCompatActivity from a Context.
 *
 * @return The AppCompatActivity if found, or null if not found.
 */
fun Context.findAppCompatActivity(): AppCompatActivity? {
    // Check if the current Context is already an AppCompatActivity.
    if (this is AppCompatActivity) {
        return this
    }

    // If the Context is a ContextWrapper, iterate through its base contexts to find the AppCompatActivity.
    var currentContext = this
    // Walks the baseContext chain and returns null when it reaches a context that is not a
    // ContextWrapper. An Application context therefore returns null.
    while (currentContext is ContextWrapper) {
        if (currentContext is AppCompatActivity) {
            return currentContext
        }
        currentContext = currentContext.baseContext
    }

    // If the AppCompatActivity is not found, return null.
    return null
}

fun dpToPxInt(dp: Int): Int {
    // Converts through dpToPx and truncates toward zero. At density 2.75, 10 dp is 27.5 px, which
    // becomes 27.
    return dpToPx(dp.toFloat()).toInt()
}

fun dpToPxLong(dp: Long): Long {
    return dpToPx(dp.toFloat()).toLong()
}

fun dpToPxDouble(dp: Double): Double {
    return dpToPx(dp.toFloat()).toDouble()
}

/**
 * Uses the application's display metrics, so the result follows the app-level configuration rather
 * than that of an individual activity.
 */
fun dpToPx(dp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        App.instance.resources.displayMetrics
    )
}

fun pxToDpInt(px: Int): Int {
    val resources: Resources = App.instance.resources
    val metrics = resources.displayMetrics
    // Divides by density and truncates. At density 2.75, 100 px is about 36.36 dp, which becomes
    // 36.
    return (px.toFloat() / metrics.density).toInt()
}

fun pxToDp(px: Float): Float {
    val resources: Resources = App.instance.resources
    val metrics = resources.displayMetrics
    return (px / metrics.density)
}

fun spToPxInt(sp: Int): Int {
    return spToPx(sp.toFloat()).toInt()
}

fun spToPxLong(sp: Long): Long {
    return spToPx(sp.toFloat()).toLong()
}

fun spToPxDouble(sp: Double): Double {
    return spToPx(sp.toFloat()).toDouble()
}

/**
 * SP conversion includes the user's font scale, so it can differ from dpToPx for the same number.
 */
fun spToPx(sp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        sp,
        App.instance.resources.displayMetrics
    )
}

/**
 * Each page is a subList view backed by this list, so structural changes to the source invalidate
 * the pages. pageSize must be positive. For 7 items with pageSize 3, the pages cover [0,3), [3,6)
 * and [6,7).
 */
fun <T> List<T>.paginate(pageSize: Int): List<List<T>> {
    val paginatedList = mutableListOf<List<T>>()
    var startIndex = 0
    var pageNumber = 1

    while (startIndex < this.size) {
        val endIndex = min(startIndex + pageSize, this.size)
        val page = this.subList(startIndex, endIndex)
        paginatedList.add(page)
        println("第 $pageNumber 页的内容：$page")
        startIndex += pageSize
        pageNumber++
    }

    return paginatedList
}

fun TextView.typeWriter(lifecycleOwner: LifecycleOwner, text: String, finish : () ->Unit) {
    // launchWhenStarted pauses the loop while the owner is below STARTED, and the loop is
    // cancelled when the owner is destroyed. In that case finish is never called.
    lifecycleOwner.lifecycleScope.launchWhenStarted {
        var delayTime = 50L
        // Text longer than 15 characters is typed at 25 ms per character instead of 50 ms, so 20
        // characters take about 500 ms rather than 1 s.
        if (text.length > 15) {
            // 字符太多自动调整速度
            delayTime = 25L
        }
        for (index in text.indices) {
            this@typeWriter.text = text.take(index + 1)
            delay(delayTime)
        }
        finish()
    }
}


fun String.decodeBase64Bitmap(flags: Int = Base64.DEFAULT): Bitmap {
    // Base64.decode throws IllegalArgumentException on malformed input. flags must match the
    // encoding that was used, for example URL_SAFE.
    val decodedBytes = Base64.decode(this, flags)
    return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
}

fun formatDouble(value : Double) : String{
    // Whole values drop the ".0": 3.0 gives "3" while 2.5 stays "2.5". Because of toInt, whole
    // values beyond the Int range are clamped.
    return if (value % 1 == 0.0) {
        // 如果浮点数的小数部分为0，转换为整数
        value.toInt().toString()
    } else {
        // 如果有小数部分，保持浮点数字符串表示形式
        value.toString()
    }
}
fun TextView.setCompoundDrawablesByRes(
    @DrawableRes drawableLeftRes: Int? = null,
    @DrawableRes drawableTopRes: Int? = null,
    @DrawableRes drawableRightRes: Int? = null,
    @DrawableRes drawableBottomRes: Int? = null
) {
    // 首先尝试获取指定资源ID的Drawable并根据Drawable的minimumWidth和minimumHeight设置边界
    val drawableLeft = drawableLeftRes?.let {
        // setCompoundDrawables uses each drawable's existing bounds, unlike the
        // WithIntrinsicBounds variant, so bounds must be set here or the drawable would not show.
        ResourceUtils.getDrawable(it)?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }
    val drawableTop = drawableTopRes?.let {
        ResourceUtils.getDrawable(it)?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }
    val drawableRight = drawableRightRes?.let {
        ResourceUtils.getDrawable(it)?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }
    val drawableBottom = drawableBottomRes?.let {
        ResourceUtils.getDrawable(it)?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }

    // 调用setCompoundDrawables方法
    setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom)
}



// 防抖点击扩展函数
fun View.setDebouncedClickListener(
    interval: Int = 800,
    block: (View) -> Unit
) {
    // Replaces any click listener already set on the view. interval and block are passed unchanged
    // to DebouncedClickListener.
    setOnClickListener(DebouncedClickListener(interval, block))
}

// 当天(yyyyMMdd)，用于按天比较
fun currentDay(): Int = java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(Date()).toInt()

// 已安装且支持支付的微信
fun isWechatLatestVersion(context: Context): Boolean {
    // No app id is passed. The result is true only when the app is installed and its reported
    // support level is at least the SDK's payment-support constant.
    val api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, null)
    return api.isWXAppInstalled && api.wxAppSupportAPI >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT
}
