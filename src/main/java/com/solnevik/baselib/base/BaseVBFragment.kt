/*
 * Inflates the fragment's view through a ViewBinding from WeUtils.createViewBinding, keeps it in
 * viewBinding and hands it to onViewBindingCreated from initView. bindingRoot has to run before
 * initView, or viewBinding is still null and the callback is skipped.
 */
package com.solnevik.baselib.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.solnevik.baselib.utils.WeUtils

abstract class BaseVBFragment<VB : ViewBinding> : BaseFragment() {
    var viewBinding: VB? = null

    override fun bindingRoot(inflater: LayoutInflater, group: ViewGroup?, attach: Boolean): View? {
        val vb: VB? = WeUtils.createViewBinding(
            javaClass,
            BaseVBFragment::class.java,
            0,
            inflater,
            group,
            attach
        )

        vb?.let {
            viewBinding = it
        }
        return vb?.root
    }

    /**
     * When no binding was created, subclasses never get onViewBindingCreated.
     */
    override fun initView(view: View?) {
        viewBinding?.let {
            onViewBindingCreated(it)
        }
    }

    override fun initData(context: Context?) {
    }


    abstract fun onViewBindingCreated(viewBinding: VB)
}
