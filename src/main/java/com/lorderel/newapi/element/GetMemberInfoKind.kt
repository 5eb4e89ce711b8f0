package com.lorderel.newapi.element

/**
 * 會員資訊查詢的種類，value 為 API 的 kind 參數。
 */
enum class GetMemberInfoKind(val value: String) {
    DELIVER_FOLDER_COUNT("deliverFolderCount")
}
