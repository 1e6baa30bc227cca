package com.solnevik.lovekeyboard.utils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

object ViewModelProviderUtils {
    fun <T : ViewModel> getViewModel(activity: FragmentActivity, cls: Class<T>): T =
        ViewModelProvider(activity, ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application))[cls]
}
