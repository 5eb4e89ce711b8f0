/*
 * Plain mutable holder: both strings start as null and time starts at 0 until the sender fills
 * them.
 */
package dorvovia.app1111.view.Login.Register

/**
 * 最後一次寄出手機驗證碼的紀錄（以 JSON 存在 PreferenceHelper.registerTimeStamp）。
 */
class RegisterTimeData {
    var code: String? = null
    var phoneNum: String? = null
    var time: Long = 0L
}
