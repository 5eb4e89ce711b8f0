/*
 * Gives the self-improvement list either an entry row or an add-button row.
 */
package dorvovia.app1111.Data

/**
 * 自我進修列表的列：一筆進修資料，或新增按鈕。
 */
sealed class SelfImprovementViewData {

    data class Item(val data: SelfImprovementItemData) : SelfImprovementViewData()

    data class Add(val buttonTitle: String) : SelfImprovementViewData()
}
