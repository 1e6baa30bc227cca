/*
 * Glide bitmap transformation that center-crops the source to the target size and redraws it
 * through a clamped BitmapShader inside a rounded rectangle, using width as the corner radius.
 * When borderWidth is positive, it also strokes a border on the same rectangle. The cache key,
 * equals and hashCode all use width, borderColor and borderWidth, so Glide reuses a result only
 * for identical settings.
 */
package com.solnevik.lovekeyboard.ext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Glide 变换：居中裁剪后按 width(px) 圆角，borderWidth>0 时再描 borderColor 边框。
 */
class CircleBorderTransform(
    context: Context,
    private val width: Int,
    private val borderColor: String = "#00000000",
    private val borderWidth: Int = 0
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val src = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        val out = pool.get(src.width, src.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        // The rectangle is inset by half the border width so that the stroke, which is centered on
        // its path, stays inside the bitmap. For example, borderWidth 4 on a 100×100 crop gives a
        // rectangle from 2 to 98. With no border the inset is 0.
        val half = borderWidth / 2f
        val rect = RectF(half, half, src.width - half, src.height - half)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { shader = BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
        // width is in pixels and is used as both the x and y corner radius. For example, width 50
        // on a 100×100 crop draws a circle.
        canvas.drawRoundRect(rect, width.toFloat(), width.toFloat(), paint)
        if (borderWidth > 0) {
            val border = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = borderWidth.toFloat()
                // Color.parseColor throws IllegalArgumentException for text it can't parse.
                // borderColor is only parsed when a border is drawn.
                color = Color.parseColor(borderColor)
            }
            canvas.drawRoundRect(rect, width.toFloat(), width.toFloat(), border)
        }
        return out
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key must change whenever the output could change, or Glide would serve cached
        // bitmaps made with other settings.
        messageDigest.update("CircleBorderTransform$width$borderColor$borderWidth".toByteArray())
    }

    override fun equals(other: Any?) = other is CircleBorderTransform && other.width == width &&
            other.borderColor == borderColor && other.borderWidth == borderWidth

    /**
     * Built from the same string as the cache key, so equal instances have equal hash codes.
     */
    override fun hashCode() = "CircleBorderTransform$width$borderColor$borderWidth".hashCode()
}
