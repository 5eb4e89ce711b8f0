/*
 * Two hooks the token authenticator calls when re-login ends in suspension or failure, before
 * giving up.
 */
package dorvovia.app1111.auth

import com.lorderel.api.data.JobData.ExtensionData

/**
 * 權杖失效後重新登入的結果通知：帳號停權，或重新登入失敗（msg 為伺服器給的說明）。
 */
abstract class ReLoginCallback {
    abstract fun onAccountSuspended(extensionData: ExtensionData)

    abstract fun onLoginFailed(msg: String)
}
