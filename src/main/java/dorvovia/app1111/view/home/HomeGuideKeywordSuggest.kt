/*
 * Suspend helpers that fetch keyword data from KeywordSuggestHelper and then hand it to a
 * HomeGuideFragment, so they must be called from a coroutine.
 */
package dorvovia.app1111.view.home

import dorvovia.app1111.helper.KeywordSuggestHelper

/** 取得與應徵關鍵字相關的關鍵字，顯示在建議清單 */
internal suspend fun fetchRecommendKey(keyword: String, fragment: HomeGuideFragment) {
    val list = KeywordSuggestHelper.getRecommendKeys(keyword)
    fragment.setRelatedKeywordView(list, keyword)
}

/** 依應徵關鍵字推測職務類別，重建推薦職務類別的選項 */
internal suspend fun fetchPredictJobCategory(keyword: String, fragment: HomeGuideFragment) {
    val list = KeywordSuggestHelper.getPredictJobCategories(keyword)
    // The list is cleared before adding, so the chips show only the latest prediction instead of
    // piling up results across keywords.
    fragment.recommendJobCategories.clear()
    fragment.recommendJobCategories.addAll(list)
    fragment.setRecommendJobCategoryChipGroup()
}
