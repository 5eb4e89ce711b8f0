package com.lorderel.newapi.model

/**
 * record-create-info 回傳的特殊 message；value 與 RecordCreateInfoResponse.message 比對。
 */
enum class RecordCreateInfoMessageType(val value: String) {
    HAS_UNFINISHED_RECORD("has_unfinished_record")
}
