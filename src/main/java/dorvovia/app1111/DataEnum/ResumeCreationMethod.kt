package dorvovia.app1111.DataEnum

/**
 * 履歷的建立方式。
 */
enum class ResumeCreationMethod {
    /**PDF 匯入*/
    PDF_IMPORT,
    /**圖片匯入*/
    IMAGE_IMPORT,
    /**語音建立*/
    VOICE,
}
