/*
 * Sets up process-wide services when the application starts. It publishes the instance for
 * getAppContext, replaces the shared Gson with one using a fixed date pattern, and initialises the
 * Retrofit client, MMKV storage and an ExoPlayer-backed video player. It then registers popup
 * lifecycle callbacks. isEnabled is a plain shared flag that starts as true.
 */
package com.solnevik.lovekeyboard

import android.app.Application
import android.content.Context
import app.lifecycle.PopupLifecycleCallbacks
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.tencent.mmkv.MMKV
import com.solnevik.lovekeyboard.net.RetrofitClient
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager

class App : Application() {
    companion object {
        val tag = "AppTag"
        lateinit var instance: Application
        private var enabled = true

        fun getAppContext(): Context {
            return instance.applicationContext
        }

        var isEnabled: Boolean
            get() = enabled
            set(value) {
                enabled = value
            }
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first, because getAppContext throws until instance has been set.
        instance = this
        GsonUtils.setGsonDelegate(GsonUtils.getGson().newBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create())
        // The non-null assertion throws if getInstance returns null, which aborts startup.
        val retrofitClient = RetrofitClient.getInstance()!!
        retrofitClient.init(this)
        initMmkv()
        initVideoPlayer()
        registerActivityLifecycleCallbacks(PopupLifecycleCallbacks())
    }

    private fun initVideoPlayer() {
        VideoViewManager.setConfig(
            VideoViewConfig.newBuilder()
                .setPlayerFactory(ExoMediaPlayerFactory.create()).build()
        )
    }

    private fun initMmkv() {
        val mmkvRootDir = MMKV.initialize(this)
        LogUtils.d("mmkv rootDir = $mmkvRootDir")
    }
}
