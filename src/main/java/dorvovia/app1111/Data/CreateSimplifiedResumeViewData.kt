/*
 * Gives the simplified-resume page its starting data, which is one of two Parcelable subclasses
 * that the page tells apart by type.
 */
package dorvovia.app1111.Data

import android.os.Parcelable
import com.lorderel.api.data.JobPost.EducationInfo
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * 建立簡易履歷頁的來源：註冊完成（帶入學歷），或履歷主頁（帶履歷名稱）。
 */
abstract class CreateSimplifiedResumeViewData : Parcelable {

    @Parcelize
    data class Register(val educationInfo: @RawValue EducationInfo) : CreateSimplifiedResumeViewData()

    @Parcelize
    data class ResumeMain(val resumeName: String) : CreateSimplifiedResumeViewData()
}
