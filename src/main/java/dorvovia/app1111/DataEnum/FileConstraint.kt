package dorvovia.app1111.DataEnum

/**
 * 上傳檔案的限制：允許的副檔名（小寫，不含點）與大小上限（MB）。
 */
sealed class FileConstraint(val allowedExtensions: List<String>, val maxSizeMB: Double) {

    /**意見回饋預設：圖片、PDF 與 Office 文件，5 MB 以內*/
    class DefaultFileConstraint : FileConstraint(
        listOf("jpg", "jpeg", "png", "gif", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt"),
        5.0
    )
}
