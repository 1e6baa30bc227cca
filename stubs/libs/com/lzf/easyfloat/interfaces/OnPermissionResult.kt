// Stand-in for EasyFloat (not served here): result of the overlay-permission request.
package com.lzf.easyfloat.interfaces

fun interface OnPermissionResult {
    fun permissionResult(isOpen: Boolean)
}
