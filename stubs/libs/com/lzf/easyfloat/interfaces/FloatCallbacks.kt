// Stand-in for EasyFloat (not served here): callbacks of a float window, set through EasyFloat.Builder.registerCallback { }.
package com.lzf.easyfloat.interfaces

import android.view.MotionEvent
import android.view.View

class FloatCallbacks {
    internal var drag: ((View, MotionEvent) -> Unit)? = null

    inner class Builder {
        /** Called for every move while the window is dragged. */
        fun drag(action: (View, MotionEvent) -> Unit) {
            this@FloatCallbacks.drag = action
        }
    }
}
