/*
 * Turns a stored language code into a Locale and applies it to a Context's configuration.
 * attachBaseContext returns a new configuration context, while changeAppLanguage updates the
 * existing resources in place. A chosen code is saved under the LANGUAGE key in SPUtils, and isArb
 * reads it back with "ar" as the fallback. getLanguageString returns LANGUAGE_DEFAULT and never
 * reads storage.
 */
package com.solnevik.baselib.utils

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import java.util.Locale

object LanguageUtil {
    const val LANGUAGE = "LANGUAGE"
    const val LANGUAGE_DEFAULT = "ar"

    enum class LanguageType(language: String?) {
        CHINESE("ch"), ENGLISH("en"), ARB("ar");

        val language: String

        init {
            this.language = language ?: ""
        }
    }

    /**
     * Any unmatched code, including an empty one, falls back to Locale.ENGLISH. For example, "ch"
     * gives SIMPLIFIED_CHINESE, and "ar" goes through forLanguageTag.
     */
    private fun getLocaleByLanguage(language: String): Locale {
        var locale = Locale.ENGLISH
        if (language == LanguageType.CHINESE.language) {
            locale = Locale.SIMPLIFIED_CHINESE
        } else if (language == LanguageType.ENGLISH.language) {
            locale = Locale.ENGLISH
        } else if (language == LanguageType.ARB.language) {
            locale = Locale.forLanguageTag(language)
        }
        return locale
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun updateResources(context: Context, language: String): Context? {
        val resources = context.resources
        val configuration = resources.configuration
        val locale: Locale = getLocaleByLanguage(language)
        configuration.setLocale(locale)
        val localeList = LocaleList(locale)
        configuration.setLocales(localeList)
        return context.createConfigurationContext(configuration)
    }

    /**
     * 绑定context
     */
    fun attachBaseContext(context: Context, language: String): Context? {
        // Below API 24 the context comes back unchanged, so on that path the language is not
        // applied here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context, language)
        }
        return context
    }


    fun changeAppLanguage(context: Context, newLanguage: String) {
        // An empty code leaves the current configuration untouched.
        if (TextUtils.isEmpty(newLanguage)) {
            return
        }
        val resources = context.resources
        val config = resources.configuration
        val locale = getLocaleByLanguage(newLanguage)
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    fun isArb(): Boolean {
        // When nothing has been stored, the default "ar" is compared, so isArb returns true.
        return SPUtils.getInstance().getString(LANGUAGE, LANGUAGE_DEFAULT) == LanguageType.ARB.language
    }


    fun putLanguageString(language: String) {
        SPUtils.getInstance().put(LANGUAGE, language)
    }

    fun getLanguageString(): String {
        return LANGUAGE_DEFAULT
    }
}
