/*
 * Sealed, so a list adapter can switch exhaustively over Header and Item rows.
 */
package dorvovia.app1111.Data

/**
 * 應徵箱列表的列：第一列是全選列，其餘為職缺。
 */
sealed class ApplicationBoxViewData {

    data class Header(val isSelectAllChecked: Boolean) : ApplicationBoxViewData()

    data class Item(val data: ApplicationBoxItemData) : ApplicationBoxViewData()
}
