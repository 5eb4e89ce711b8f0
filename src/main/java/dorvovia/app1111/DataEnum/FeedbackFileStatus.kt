package dorvovia.app1111.DataEnum

/**
 * 意見回饋附檔的檢查結果。
 */
sealed class FeedbackFileStatus {
    /**可上傳*/
    object Available : FeedbackFileStatus()

    /**格式不允許*/
    object FormatNotAllowed : FeedbackFileStatus()

    /**檔案過大，fileSize 單位為 MB*/
    class SizeTooLarge(val fileSize: Double) : FeedbackFileStatus()
}
