package dorvovia.app1111.DataEnum

/**
 * Reordering these constants changes their ordinal values, so any stored or compared ordinal would
 * then point at a different list.
 */
enum class OptionsVersionType {
    /**職務選按_履歷編輯*/
    RESUME_ITEM_VERSION,
    /**職務選單*/
    DUTY_VERSION,
    /**產業選單*/
    TRADE_VERSION,
    /**區域選單*/
    CITY_VERSION,
    /**科系選單*/
    MAJOR_VERSION,
    NATION_VERSION,
    /**證照 */
    CERTIFY_VERSION,
    /**擅長工具*/
    COMP_SKILL_VERSION,
    /**學校選單*/
    SCHOOL_VERSION,
    /**公司福利*/
    BENEFIT_VERSION,
    /**搜尋配對*/
    SEARCH_VERSION,
    /**mrt*/
    MRT_VERSION,
    /**tra*/
    TRA_VERSION,
    /**商店*/
    SHOP_VERSION,
    /**工作能力*/
    WORK_ABILITY_VERSION,
    /**引導首頁配對*/
    MATCH_VERSION,
    /**自編_對外求職型態*/
    PARAM_EMP_VERSION,
    /**自編_個人屬性*/
    PARAM_RESUME_VERSION,
    /**尋找線上找工作網友*/
    FIND_VERSION
}
