package dorvovia.app1111.UtilsView.widget

/**
 * 輸入框的檢查規則：validator 回傳 true 表示輸入有誤，顯示 message。
 */
data class ErrorRule(
    val validator: (String) -> Boolean,
    val message: String
) {
    /** 與 validator 相同 */
    val condition: (String) -> Boolean get() = validator
}
