/*
 * Two suspend helpers fetch keyword suggestions for RecruitConditionFragment through
 * KeywordSuggestHelper and pass the results to its views.
 */
package dorvovia.app1111.view.newResume

import dorvovia.app1111.helper.KeywordSuggestHelper

/** 取得與應徵關鍵字相關的關鍵字，顯示在建議清單 */
internal suspend fun recommendKey(applyKeyword: String, fragment: RecruitConditionFragment) {
    val list = KeywordSuggestHelper.getRecommendKeys(applyKeyword)
    // The original keyword is passed along with the related keywords.
    fragment.setRelatedKeywordView(list, applyKeyword)
}

/** 依應徵關鍵字推測職務類別，重建推薦職務類別的選項 */
internal suspend fun predictJobCategory(applyKeyword: String, fragment: RecruitConditionFragment) {
    val list = KeywordSuggestHelper.getPredictJobCategories(applyKeyword)
    // The recommended categories are replaced rather than merged before the chip group is rebuilt.
    fragment.recommendJobCategories.clear()
    fragment.recommendJobCategories.addAll(list)
    fragment.setRecommendJobCategoryChipGroup()
}
