/*
 * Wraps a self-improvement entry with its delete-mode flag, and adds an extension that builds the
 * wrapper.
 */
package dorvovia.app1111.Data

import com.lorderel.newapi.model.SelfImprovementItem

/**
 * 自我進修列表的一筆：進修資料與目前是否為刪除模式（顯示刪除按鈕）。
 */
data class SelfImprovementItemData(
    val item: SelfImprovementItem,
    val isDeleteMode: Boolean
) {
    /** 進修資料編號 */
    val no get() = item.no
}

/**
 * Passes the receiver itself into the wrapper, so both share the same item.
 */
fun SelfImprovementItem.convertToSelfImprovementItemData(isDeleteMode: Boolean): SelfImprovementItemData =
    SelfImprovementItemData(this, isDeleteMode)
