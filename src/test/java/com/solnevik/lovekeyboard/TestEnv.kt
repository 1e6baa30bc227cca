package com.solnevik.lovekeyboard

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import org.robolectric.shadows.ShadowLooper

/** Shared by the tests: the backend replacement on loopback, and helpers to drive the screens. */
object TestEnv {
    private val server: String by lazy { BackendServer.start() }

    /** This sandbox's backend (each Robolectric sandbox runs its own; the settings are global to the JVM). */
    val base: String
        get() = server.also {
            System.setProperty("lovekeyboard.api.base", it)
            System.setProperty("lovekeyboard.wx.base", it)
        }

    /** Lets background requests finish and the main looper run what they posted. */
    fun settle(rounds: Int = 20) {
        repeat(rounds) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
    }

    fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v.visibility != View.VISIBLE) return out
        if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    fun texts(a: Activity) = texts(a.window.decorView)
}
