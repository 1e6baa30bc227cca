/*
 * Finds the binding class through generic type arguments, so base classes can inflate a subclass's
 * binding without being told its type.
 */
package com.solnevik.baselib.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import java.lang.reflect.ParameterizedType

/**
 * 反射创建 ViewBinding：沿 clazz 的父类找到直接继承 stopAt 的那一层，取其第 index 个泛型参数，
 * 调用该 Binding 的静态 inflate(LayoutInflater, ViewGroup, boolean)。
 */
object WeUtils {
    @Suppress("UNCHECKED_CAST")
    fun <VB> createViewBinding(
        clazz: Class<*>, stopAt: Class<*>, index: Int,
        inflater: LayoutInflater, group: ViewGroup?, attach: Boolean
    ): VB? {
        var c: Class<*>? = clazz
        // If no ancestor extends stopAt directly, c ends as null and the method returns null.
        while (c != null && c.superclass != stopAt) c = c.superclass
        // Also returns null when that superclass isn't generic, index is out of range, or the
        // argument isn't a plain class. For example, with A : Base<X, YBinding>, index 1 gives
        // YBinding.
        val type = (c?.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.getOrNull(index) as? Class<*> ?: return null
        // getMethod throws if there is no public inflate with exactly this signature. Because the
        // cast is unchecked, a wrong VB only fails where the result is used.
        return type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, group, attach) as VB
    }
}
