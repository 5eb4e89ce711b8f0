/*
 * Reads and writes the logged-in user as JSON in PreferenceHelper, where an empty string stands
 * for no user.
 */
package dorvovia.app1111.prefs

import android.content.Context
import com.google.gson.Gson
import com.lorderel.api.data.JobData.UserData
import dorvovia.app1111.core_lib.helper.PreferenceHelper

/**
 * 登入會員資料 (UserData)，以 JSON 存在 PreferenceHelper 的 USER_DATA
 */
object UserPreference {

    @JvmStatic
    fun getUserData(): UserData? {
        // Each call parses the JSON again and returns a new UserData; unparsable JSON gives null.
        val json = PreferenceHelper.getUserData().takeIf { it.isNotEmpty() } ?: return null
        return try {
            Gson().fromJson(json, UserData::class.java)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun setUserData(context: Context, data: UserData?) {
        // Passing null stores an empty string, which getUserData then reads as logged out.
        PreferenceHelper.setUserData(data?.let { Gson().toJson(it) } ?: "")
    }

    val userData: UserData?
        @JvmName("userDataProp") get() = getUserData()
}
