package com.solnevik.lovekeyboard.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.solnevik.lovekeyboard.ext.dpToPxInt
import com.solnevik.lovekeyboard.ext.findAppCompatActivity

/**
 * 标题栏：左侧返回(默认关闭页面，可用 setEvenListener 替换)、居中标题 (android:title)、
 * 右侧文字 (android:subtitle，无则为 null)。
 */
class CustomToolBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface Listener {
        fun onBackClick()
    }

    private var listener: Listener? = null
    private val titleView = TextView(context).apply {
        setTextColor(Color.parseColor("#333333"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        typeface = Typeface.DEFAULT_BOLD
    }
    var rightTitle: TextView? = null
        private set

    init {
        val ta = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.title, android.R.attr.subtitle))
        val title = ta.getString(0)
        val right = ta.getString(1)
        ta.recycle()
        if (minimumHeight == 0) minimumHeight = dpToPxInt(44)
        val back = ImageView(context).apply {
            setImageDrawable(AppCompatResources.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material))
            setColorFilter(Color.parseColor("#333333"))
            val pad = dpToPxInt(12)
            setPadding(pad, pad, pad, pad)
            setOnClickListener { listener?.onBackClick() ?: context.findAppCompatActivity()?.finish() }
        }
        addView(back, LayoutParams(dpToPxInt(48), LayoutParams.MATCH_PARENT, Gravity.START or Gravity.CENTER_VERTICAL))
        titleView.text = title
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        if (!right.isNullOrEmpty()) {
            rightTitle = TextView(context).apply {
                text = right
                setTextColor(Color.parseColor("#333333"))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setPadding(dpToPxInt(16), 0, dpToPxInt(16), 0)
                gravity = Gravity.CENTER
            }
            addView(rightTitle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END or Gravity.CENTER_VERTICAL))
        }
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setEvenListener(listener: Listener) {
        this.listener = listener
    }
}
