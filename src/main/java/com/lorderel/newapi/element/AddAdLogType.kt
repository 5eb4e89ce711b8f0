package com.lorderel.newapi.element

/**
 * 廣告紀錄的動作類型；value 為送給 API 的字串。
 */
enum class AddAdLogType(val value: String) {
    DISPLAY("display"),
    CLICK("click")
}
