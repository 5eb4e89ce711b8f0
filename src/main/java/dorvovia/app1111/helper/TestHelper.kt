package dorvovia.app1111.helper

import com.lorderel.function.utils.Utils

/**
 * 測試環境判斷：裝置上有測試檔 (與 API 切換測試站相同的判斷) 時視為測試帳號，顯示測試區
 */
object TestHelper {

    @JvmStatic
    val isTestAccount: Boolean
        get() = Utils.isTestFileExist()
}
