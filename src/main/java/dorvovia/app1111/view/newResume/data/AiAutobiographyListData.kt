/*
 * Parcelable holders for the AI autobiography list page and its directions dialog. The mappers
 * turn the API response into list data, and list data into dialog data that keeps only the two
 * counts.
 */
package dorvovia.app1111.view.newResume.data

import android.os.Parcelable
import com.lorderel.newapi.model.GptAutobiography
import com.lorderel.newapi.model.GptAutobiographyResponseV5
import kotlinx.parcelize.Parcelize

/**
 * AI 自傳列表頁的資料：自傳清單、會員驗證狀態（UserAiDataStep 旗標）、剩餘與最多可產生次數。
 */
@Parcelize
data class AiAutobiographyListData(
    val autobiographyList: List<GptAutobiography>,
    val dataStep: Int?,
    val gptCount: Int,
    val gptMaxCount: Int
) : Parcelable

/**
 * AI 自傳說明對話框的資料：剩餘與最多可產生次數。
 */
@Parcelize
data class AiAutobiographyDirectionsData(
    val gptCount: Int,
    val gptMaxCount: Int
) : Parcelable

/**
 * A null result becomes an empty list, so autobiographyList is never null; dataStep stays nullable
 * as received.
 */
fun GptAutobiographyResponseV5.convertToAiAutobiographyListData(): AiAutobiographyListData =
    AiAutobiographyListData(
        autobiographyList = result.orEmpty(),
        dataStep = dataStep,
        gptCount = gptCount,
        gptMaxCount = gptMaxCount
    )

fun AiAutobiographyListData.convertToAiAutobiographyDirectionsData(): AiAutobiographyDirectionsData =
    AiAutobiographyDirectionsData(gptCount = gptCount, gptMaxCount = gptMaxCount)
