/*
 * Lists the groups a catch-log event can belong to, each carrying the exact string sent in the
 * group field.
 */
package com.lorderel.newapi.element

/**
 * catch-log 的 group 欄位；value 為實際送出的字串。
 */
enum class CatchLogGroup(val value: String) {
    FULL_TIME("full_time"),
    PART_TIME("part_time"),
    AI_SECRETARY("ai_secretary"),
    AI_ASSISTANT_CONNECTION("ai_assistant_connection")
}
