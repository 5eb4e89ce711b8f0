/*
 * Lets one link list switch between showing links and editing them.
 */
package dorvovia.app1111.DataEnum

/**
 * 作品集連結列表的顯示方式：只看，或可編輯。
 */
enum class CollectLinkViewType {
    VIEW,
    EDIT,
}
