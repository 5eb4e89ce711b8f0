/*
 * Parses the stored token JSON with Gson. The result is "" when there is no user data, no token
 * JSON, no refresh_token or no access_token.
 */
package dorvovia.app1111.view.NoticeMessage.IM

import com.google.gson.Gson
import com.lorderel.api.data.JobData.Token
import dorvovia.app1111.prefs.UserPreference

/**
 * 與 IMListFragment 相同：有 refresh_token 時才回傳 access_token，否則為 ""
 */
internal fun chatAccessToken(): String {
    val token = UserPreference.getUserData()?.tokenJson ?: return ""
    val tokenObject = Gson().fromJson(token, Token::class.java)
    if (tokenObject?.result?.refresh_token != null) {
        return tokenObject.result.access_token ?: ""
    }
    return ""
}
