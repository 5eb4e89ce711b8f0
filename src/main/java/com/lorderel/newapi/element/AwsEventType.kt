/*
 * Lists AWS event types; VIEW is the only one and sends the string "view".
 */
package com.lorderel.newapi.element

/**
 * AWS 行為紀錄的事件類型。
 */
enum class AwsEventType(val value: String) {
    VIEW("view")
}
