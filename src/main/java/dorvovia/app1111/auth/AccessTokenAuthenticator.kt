/*
 * An OkHttp Authenticator that logs in again with the stored user id, password and current
 * location. It saves the returned token JSON and returns the original request with a new Bearer
 * header. It returns null, letting OkHttp hand back the 401, when the call was already retried, no
 * user is stored, the login call fails, or the account is suspended or login is rejected; the last
 * two also reach the callback.
 */
package dorvovia.app1111.auth

import android.content.Context

import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.ExtensionData
import com.lorderel.interaction.LocationListener
import com.lorderel.newapi.core.V5RetrofitApiManager

import dorvovia.app1111.prefs.UserPreference

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import org.json.JSONObject

/**
 * V6 API 回應 401 時：以儲存的帳密重新登入（V5 login），成功則存回新權杖並以新權杖重送原請求；
 * 帳號停權或登入失敗時通知 callback 並放棄重送。
 */
class AccessTokenAuthenticator(
    private val context: Context,
    private val userPreference: UserPreference,
    private val callback: ReLoginCallback,
    private val locationListener: LocationListener,
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // 已重送過一次仍 401 就不再重試
        if (response.priorResponse != null) return null
        val userData = userPreference.getUserData() ?: return null
        val location = locationListener.onLocationChanged()
        val query = ApiManager.buildActionQuery(
            20000, mapOf(
                "userid" to userData.userID,
                "password" to userData.userPwd,
                "gpslat" to location?.latitude,
                "gpslon" to location?.longitude,
            )
        )
        val login = try {
            // Synchronous, on OkHttp's thread; a thrown error and a null body both give up.
            V5RetrofitApiManager.getRetrofitService().login(query).execute().body()
        } catch (e: Exception) {
            null
        } ?: return null

        // Response code 0 in ExtensionData is treated as suspension here.
        if ((login as? ExtensionData)?.responseInfo?.code == 0) {
            callback.onAccountSuspended(login)
            return null
        }
        val tokenJson = login.tokenJson
        if (!login.isLoginSuccess || tokenJson.isNullOrEmpty()) {
            callback.onLoginFailed(login.name.orEmpty())
            return null
        }
        userData.tokenJson = tokenJson
        UserPreference.setUserData(context, userData)

        val oldToken = response.request.header("Authorization")?.removePrefix("Bearer ")
        // The new token matches the kind the failed request carried: the stored nc token is
        // replaced by the login's nc token, anything else by access_token under result in
        // tokenJson.
        val newToken = if (oldToken != null && oldToken == userData.ncAccessToken) {
            login.ncAccessToken
        } else {
            // A missing result object gives null and the retry is dropped.
            JSONObject(tokenJson).optJSONObject("result")?.optString("access_token")
        } ?: return null
        return response.request.newBuilder().header("Authorization", "Bearer $newToken").build()
    }
}
