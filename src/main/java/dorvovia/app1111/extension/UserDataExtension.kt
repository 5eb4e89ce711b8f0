package dorvovia.app1111.extension

import com.google.gson.Gson
import com.lorderel.api.data.JobData.RefreshTokenData
import com.lorderel.api.data.JobData.Token
import com.lorderel.api.data.JobData.UserData

/**
 * tokenJson 中的 access_token；沒有 token 時為 null
 */
fun UserData.getAccessToken(): String? = try {
    Gson().fromJson(tokenJson, Token::class.java)?.result?.access_token
} catch (e: Exception) {
    null
}

/**
 * 呼叫 NetCore API 用的 token，與 access_token 同為登入取得的 token
 */
fun UserData.getNcAccessToken(): String? = getAccessToken()

/**
 * 更新 token 的回應轉成 Token (同一個 result 內容)，再存回 UserData.tokenJson
 */
fun RefreshTokenData.convertToToken(): Token {
    val gson = Gson()
    return gson.fromJson(gson.toJsonTree(this), Token::class.java)
}
