/*
 * Maps font names to files under assets/fonts and loads them as Typefaces, keeping up to six
 * loaded faces in an LRU cache and falling back to Typeface.DEFAULT when loading fails.
 */
package com.solnevik.lovekeyboard.utils

import android.content.Context
import android.graphics.Typeface
import android.util.LruCache

private val fontCache = LruCache<String, Typeface>(6)
private val fontNameCache = mutableMapOf<String, String>()
private val supportFontType = arrayListOf("ttf", "ttc", "otf")
fun Context.assertsFont(): Map<String, String> {
    // Scanned only once: the map is never empty after the first call because default is always
    // added. For example, kai.ttf becomes the entry kai to kai.ttf.
    if (fontNameCache.isNotEmpty()) {
        return fontNameCache
    }
    assets.list("fonts")?.let {
        it.filter { file ->
            file.substringAfterLast(".") in supportFontType
        }.forEach { file ->
            fontNameCache[file.substringBeforeLast(".")] = file
        }
    }
    fontNameCache["default"] = "st.otf"
    return fontNameCache
}

/**
 * 加载字体文件
 */
fun Context.loadFont(name: String): Typeface {
    return fontCache[name] ?: loadFontToCache(this, name)
}

private fun loadFontToCache(context: Context, name: String): Typeface {
    return runCatching {
        (Typeface.createFromAsset(
            context.assets, "fonts/" + context.assertsFont()[name]
        ) ?: throw RuntimeException("加载字体${name}失败,没有找到相关文件")).apply {
            fontCache.put(name, this)
        }
    }.getOrElse {
        Typeface.DEFAULT
    }
}
