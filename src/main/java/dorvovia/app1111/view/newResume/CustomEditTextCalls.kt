/*
 * Gives CustomEditText setter- and getter-style functions that forward to its maxLength,
 * errorMessage, title, hint and text properties.
 */
package dorvovia.app1111.view.newResume

import dorvovia.app1111.UtilsView.widget.CustomEditText

/*
 * 以函式呼叫設定 CustomEditText 的屬性（履歷作品連結頁使用）。
 */

internal fun CustomEditText.setMaxLength(length: Int) {
    maxLength = length
}

/** 空字串清除錯誤樣式 */
internal fun CustomEditText.setErrorMessage(message: String) {
    errorMessage = message
}

internal fun CustomEditText.setTitle(title: String) {
    this.title = title
}

internal fun CustomEditText.setHint(hint: String) {
    this.hint = hint
}

internal fun CustomEditText.getText(): String = text
