/*
 * Chooses whether a location search is based on area or on school; the enum carries no value.
 */
package com.lorderel.newapi.element

/**
 * 搜尋地點的依據：依地區或依學校。
 */
enum class LocationBy {
    AREA,
    SCHOOL
}
