package com.lorderel.newapi.element

/**
 * 使用者 AI 功能的資料步驟，dataStep 以位元旗標組合，例如 3 表示 1 與 2 兩個步驟都已完成。
 */
enum class UserAiDataStep(val value: Int) {
    EMAIL_VERIFIED(1);

    companion object {
        /**
         * dataStep 含有 step 的旗標時回傳 true；dataStep 為 null 時回傳 false。
         */
        fun isMatch(step: UserAiDataStep, dataStep: Int?): Boolean {
            return dataStep != null && (dataStep and step.value) == step.value
        }
    }
}
