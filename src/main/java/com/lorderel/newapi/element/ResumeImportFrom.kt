package com.lorderel.newapi.element

/**
 * 匯入履歷檔的來源：拍照產生的 PDF 或直接選取的 PDF。
 */
enum class ResumeImportFrom(val value: String) {
    CAMERA("camera"),
    PDF("pdf")
}
