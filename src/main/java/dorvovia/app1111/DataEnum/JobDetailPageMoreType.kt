package dorvovia.app1111.DataEnum

/**
 * 職缺頁更多選單的項目；code 經由底部選單的結果傳回。
 */
enum class JobDetailPageMoreType(val code: Int) {
    /**分享*/
    SHARE(0),
    /**檢舉*/
    REPORT(1);

    companion object {
        /** 未知的 code 會丟出 NoSuchElementException */
        fun fromCode(code: Int): JobDetailPageMoreType = entries.first { it.code == code }
    }
}
