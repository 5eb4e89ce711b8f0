package com.lorderel.newapi.model

/**
 * V5 請求的基本參數。每個屬性都會以 "名稱=值" 串進加密前的參數字串，所以屬性名稱即為參數名稱。
 */
data class BaseActionBody(
    val action: String
)
