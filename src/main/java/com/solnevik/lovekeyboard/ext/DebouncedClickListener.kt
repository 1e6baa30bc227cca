/*
 * Lets a click handler run on the first click, then only when more than debounceIntervalMs has
 * passed since its last run, timed per view through a view tag.
 */
package com.solnevik.lovekeyboard.ext

import android.view.View

/**
 * 防止快速重复点击
 */

class DebouncedClickListener(

    private val debounceIntervalMs:Int,
    private val block:(View)-> Unit,

    ):View.OnClickListener {

    private val click_tag_key = -0xB;

    override fun onClick(view: View) {

        val currentTime = System.currentTimeMillis();
        val lastTime = view.getTag(click_tag_key)

        if (lastTime == null){
            view.setTag(click_tag_key, currentTime)
            block(view)
            return;

        }

        val last = lastTime as Long


        // The comparison is strict. With an interval of 500 and clicks at 0, 300 and 600, the
        // handler runs at 0 and 600.
        if (currentTime - last > debounceIntervalMs){

            block(view); // 执行业务逻辑
            view.setTag(click_tag_key, currentTime) ; // 更新时间戳
        }


    }


}
