/*
 * Base AndroidViewModel that exposes loadingState, which pages observe to show or hide loading.
 */
package com.solnevik.baselib.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * ViewModel 基类；loading 把加载状态发给页面。
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    val loadingState = MutableLiveData<Boolean>()

    /**
     * postValue can be called from any thread. Several quick calls made before the main thread
     * runs may be merged into the last value.
     */
    fun loading(show: Boolean) = loadingState.postValue(show)
}
