/*
 * Applies the theme mode stored in PreferenceHelper through AppCompatDelegate, reading the stored
 * value again on every access to nightMode. init and isDarkMode both initialize PreferenceHelper
 * with the context before reading it.
 */
package dorvovia.app1111.manager

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import dorvovia.app1111.core_lib.helper.PreferenceHelper

/**
 * 深色模式：依 PreferenceHelper 的系統主題 (MODE_NIGHT_YES / MODE_NIGHT_NO) 設定 App 的 UI 模式
 */
class DarkModeManager private constructor(private val context: Context) {

    private val nightMode: Int
        get() = PreferenceHelper.getSystemTheme()

    /**
     * App 啟動時套用存的主題
     */
    fun setAppUiMode() {
        // Setting a new default night mode makes AppCompat apply it to running activities, which
        // can recreate them. The check skips that when nothing has changed.
        if (AppCompatDelegate.getDefaultNightMode() != nightMode) {
            AppCompatDelegate.setDefaultNightMode(nightMode)
        }
    }

    /**
     * 切換主題後讓目前所有畫面 (Activity / Fragment) 跟著更新
     */
    fun setAllFragmentUiMode() {
        AppCompatDelegate.setDefaultNightMode(nightMode)
    }

    companion object {
        fun init(context: Context): DarkModeManager {
            PreferenceHelper.initialized(context)
            return DarkModeManager(context)
        }

        fun isDarkMode(context: Context): Boolean {
            PreferenceHelper.initialized(context)
            // Any stored value other than YES or NO falls back to the night bit of the current
            // configuration's uiMode.
            return when (PreferenceHelper.getSystemTheme()) {
                AppCompatDelegate.MODE_NIGHT_YES -> true
                AppCompatDelegate.MODE_NIGHT_NO -> false
                else -> (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            }
        }
    }
}
