package dorvovia.app1111.view.Login.Register

import java.io.Serializable

/**
 * 綁定手機 / Email 時帶入驗證碼頁的會員資料；strWord 為伺服器回傳的驗證碼識別字。
 */
class RegisterUserData(
    var userID: String? = null,
    var name: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var strWord: String? = null
) : Serializable
