package dorvovia.app1111.Data

import com.lorderel.api.data.JobData.TopKeywordData

/**
 * 打工首頁的熱門關鍵字標籤：圖示、文字與點擊後帶入的搜尋參數。
 */
data class HomePTChip(
    val chipIconUrl: String?,
    val chipText: String?,
    val param: List<TopKeywordData.Result.TopKey.Param>
)
