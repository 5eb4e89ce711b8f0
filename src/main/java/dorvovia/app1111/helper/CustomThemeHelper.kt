/*
 * Reads cached remote theme JSON from preferences and picks the assistant logo, falling back to a
 * bundled drawable when no remote URL exists.
 */
package dorvovia.app1111.helper

import com.lorderel.newapi.model.GetThemeResponse
import com.google.gson.Gson
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.helper.PreferenceHelper

object CustomThemeHelper {

    @JvmStatic
    fun getAppResource(): GetThemeResponse? {
        return try {
            val json = PreferenceHelper.getRemoteAppResource()
            Gson().fromJson(json, GetThemeResponse::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns either a String URL or an Int resource id, so callers must handle both types.
     */
    fun getAssistantLogoUrl(): Any {
        val defaultResId = R.drawable.img_assistant_logo
        val remoteUrl = getAppResource()?.secretaryImage?.url
        return if (!remoteUrl.isNullOrEmpty()) {
            remoteUrl
        } else {
            defaultResId
        }
    }
}
