package dorvovia.app1111.Data

import com.lorderel.newapi.model.Quiz
import dorvovia.app1111.DataEnum.ApplicationBoxQuizState

/**
 * 應徵箱的一筆職缺。showCheckBox 為可勾選（職缺開放中且可投遞），isClosed 為職缺已關閉。
 */
data class ApplicationBoxItemData(
    val positionId: Int,
    val positionName: String,
    val companyName: String,
    val workLocation: String,
    val workTreatment: String,
    val date: String,
    val showCheckBox: Boolean,
    val isChecked: Boolean,
    val isClosed: Boolean,
    val quizState: ApplicationBoxQuizState,
    val quizzes: List<Quiz>
)
