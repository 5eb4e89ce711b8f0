/*
 * Carries what the resume detail page needs to open, as one of three Parcelable subclasses that
 * share a guid, a name, the steps and an optional route. Only PdfImported also holds the import
 * guid and the creation method. resumeName and resumeRoute are vars, so the page can change them
 * on the same instance without building a new one. The extension at the end fills Default from a
 * resume list entry, passing the caller's route and isNewResume flag. It turns a null guid into an
 * empty string.
 */
package dorvovia.app1111.Data

import android.os.Parcelable
import com.lorderel.api.data.JobData.ResumeData
import com.lorderel.api.data.JobData.ResumeStep
import dorvovia.app1111.DataEnum.ResumeCreationMethod
import dorvovia.app1111.helper.DeepLinkHelper
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * 履歷詳細頁的開啟資料。
 * resumeRoute 為進頁後要直接開啟的區塊，處理後設為 null。
 */
sealed class ResumeDetailViewData : Parcelable {
    /**
     * Always non-null; convertToResumeDetailDefaultViewData supplies "" when the source guid is
     * null.
     */
    abstract val resumeGuid: String
    /**
     * Mutable and nullable, so a name can be set or cleared in place.
     */
    abstract var resumeName: String?
    abstract val resumeStep: List<ResumeStep>?
    abstract var resumeRoute: DeepLinkHelper.ResumeRoute?

    /** 一般履歷 */
    @Parcelize
    data class Default(
        override val resumeGuid: String,
        override var resumeName: String?,
        override val resumeStep: @RawValue List<ResumeStep>?,
        override var resumeRoute: DeepLinkHelper.ResumeRoute? = null,
        val isNewResume: Boolean = false
    ) : ResumeDetailViewData()

    /** PDF 或圖片匯入、尚待確認內容的履歷 */
    @Parcelize
    data class PdfImported(
        override val resumeGuid: String,
        override var resumeName: String?,
        override val resumeStep: @RawValue List<ResumeStep>?,
        val importResumeGuid: String,
        val resumeCreationMethod: ResumeCreationMethod,
        override var resumeRoute: DeepLinkHelper.ResumeRoute? = null
    ) : ResumeDetailViewData()

    /** 語音建立的履歷 */
    @Parcelize
    data class VoiceImported(
        override val resumeGuid: String,
        override var resumeName: String?,
        override val resumeStep: @RawValue List<ResumeStep>?,
        override var resumeRoute: DeepLinkHelper.ResumeRoute? = null
    ) : ResumeDetailViewData()
}

/**
 * 以履歷清單的資料開啟一般履歷詳細頁。
 */
fun ResumeData.convertToResumeDetailDefaultViewData(
    isNewResume: Boolean = false,
    resumeRoute: DeepLinkHelper.ResumeRoute? = null
): ResumeDetailViewData = ResumeDetailViewData.Default(
    resumeGuid.orEmpty(),
    resumeName,
    resumeStep,
    resumeRoute,
    isNewResume
)
