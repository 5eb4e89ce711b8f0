/*
 * Holds the one distance option, whose value is the string "1".
 */
package com.lorderel.newapi.element

/**
 * 工作地點與捷運站的距離條件，value 存入 SearchData.workToMRTDistance；空字串表示不限。
 */
enum class WorkToMrtDistanceType(val value: String) {
    SHORT_DISTANCE("1")
}
