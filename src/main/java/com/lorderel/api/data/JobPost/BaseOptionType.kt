/*
 * Factory helpers go through the five-argument constructor and then set name, which that
 * constructor leaves null; the copy also leaves lat, lng and des null.
 */
package com.lorderel.api.data.JobPost

/** 只有代碼與名稱的選項 (name 與 nameA 同值)。 */
fun newBaseOptionType(no: Int, name: String?): BaseOptionType = BaseOptionType(no, 0, name, null, null).apply {
    this.name = name
}

/** 複製一份選項，改動複本不影響原本的選項。 */
fun newBaseOptionType(source: BaseOptionType): BaseOptionType =
    BaseOptionType(source.no, source.layer, source.nameA, source.nameB, source.nameC).apply {
        name = source.name
    }
