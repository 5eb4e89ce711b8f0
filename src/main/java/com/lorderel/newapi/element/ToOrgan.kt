package com.lorderel.newapi.element

/**
 * 取得履歷列表時要包含的投遞對象；value 為 API 參數。
 */
enum class ToOrgan(val value: String) {
    INCLUDE_HUNTER("1")
}
