package com.lorderel.newapi.element

/**
 * 職缺的應徵設定；MultiValid 的 value 對應 JobDetailData.isMultiApply，表示可一鍵應徵相似職缺。
 */
enum class Apply(val value: Int) {
    MultiValid(1)
}
