package com.lorderel.newapi.element

/**
 * 未登入時匯入履歷檔的處理狀態，value 為 API 回傳的狀態碼。
 */
enum class PdfResumeLogStatus(val value: Int) {
    UPLOADING(0),
    CONVERTED(1),
    PARSE_FAILED(2)
}
