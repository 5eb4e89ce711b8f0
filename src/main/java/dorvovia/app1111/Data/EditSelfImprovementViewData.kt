package dorvovia.app1111.Data

import android.os.Parcelable
import com.lorderel.newapi.model.SelfImprovementItem
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * 編輯自我進修頁的開啟資料：完成後以 returnFragmentRequestKey 回傳；附件上限與大小限制；
 * selfImprovement 為要編輯的資料，新增時為 null。
 */
@Parcelize
data class EditSelfImprovementViewData(
    val returnFragmentRequestKey: String,
    val resumeGuid: String,
    val attachmentMax: Int,
    val attachmentSize: Int,
    val selfImprovement: @RawValue SelfImprovementItem? = null
) : Parcelable
