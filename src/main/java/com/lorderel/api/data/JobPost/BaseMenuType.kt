package com.lorderel.api.data.JobPost

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 選單選項：no 為代碼，des 為顯示文字。
 * Kotlin 直接讀寫欄位 (no / des)，Java 與部分 Kotlin 呼叫 getNo() / getDes() / setDes()，
 * 所以欄位用 @JvmField，存取方法另外寫。
 */
open class BaseMenuType @JvmOverloads constructor(
    @JvmField
    @SerializedName("no")
    var no: Int = 0,
    desValue: String? = null,
    extraValue: String? = null
) : Serializable {

    @JvmField
    @SerializedName("des")
    var des: String? = desValue

    /** 第三個值：呼叫端目前只傳空字串。 */
    @SerializedName("extra")
    var extra: String? = extraValue

    fun getNo(): Int = no

    fun getDes(): String? = des

    fun setDes(des: String?) {
        this.des = des
    }
}

fun newBaseMenuType(no: Int, des: String?): BaseMenuType = BaseMenuType(no, des)
