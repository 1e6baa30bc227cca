// Stand-in for EasyFloat (not served here): receives the float window's view once it is inflated.
package com.lzf.easyfloat.interfaces

import android.view.View

fun interface OnInvokeView {
    fun invoke(view: View)
}
