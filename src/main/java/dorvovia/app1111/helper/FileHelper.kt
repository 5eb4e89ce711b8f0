/*
 * Checks an upload against a FileConstraint, testing the extension first and then the size.
 */
package dorvovia.app1111.helper

import com.lorderel.api.data.JobData.FileData
import dorvovia.app1111.DataEnum.FeedbackFileStatus
import dorvovia.app1111.DataEnum.FileConstraint

/**
 * 上傳檔案的檢查：副檔名 (取檔名最後一個點之後，不分大小寫) 與大小 (位元組換算 MB)。
 */
object FileHelper {

    private const val BYTES_PER_MB = 1024.0 * 1024.0

    fun checkFile(fileData: FileData?, constraint: FileConstraint): FeedbackFileStatus {
        val extension = fileData?.name?.substringAfterLast('.', "")?.lowercase().orEmpty()
        // A null file, a name with no dot, or a name ending in a dot gives an empty extension and
        // fails as a format error.
        if (extension.isEmpty() || extension !in constraint.allowedExtensions) {
            return FeedbackFileStatus.FormatNotAllowed
        }
        // fileData is non-null here, because a null one already failed above. For example, 3 145
        // 728 bytes is 3.0 MB.
        val sizeMB = fileData!!.size / BYTES_PER_MB
        if (sizeMB > constraint.maxSizeMB) {
            return FeedbackFileStatus.SizeTooLarge(sizeMB)
        }
        return FeedbackFileStatus.Available
    }
}
