/*
 * Empties the input field, then calls showBeforeSearch with true to return the activity to its
 * before-search view.
 */
package com.solnevik.lovekeyboard.page.tabmain.search

import android.view.View
import com.solnevik.lovekeyboard.databinding.ActivitySearchBinding

internal class ClearInputClickHandler(
    private val binding: ActivitySearchBinding,
    private val activity: SearchActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.etInput.setText("")
        activity.showBeforeSearch(true)
    }
}
