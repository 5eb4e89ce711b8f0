package com.lorderel.newapi.element

/**
 * catch-log 的 event 欄位；value 為實際送出的字串。
 */
enum class CatchLogEvent(val value: String) {
    CLICK("click"),
    SCREEN_VIEW("screen_view"),
    API("api")
}
