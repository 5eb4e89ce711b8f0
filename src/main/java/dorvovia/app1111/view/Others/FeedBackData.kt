package dorvovia.app1111.view.Others

import dorvovia.app1111.DataEnum.FeedbackType
import java.io.Serializable

/**
 * 意見回饋的一個問題項目：類別、標題（des）與兩段提示文字（空字串表示沒有）。
 */
data class FeedBackData(
    val type: FeedbackType,
    val des: String,
    val content1: String,
    val content2: String
) : Serializable
