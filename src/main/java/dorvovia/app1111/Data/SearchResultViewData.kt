/*
 * Models the rows a search result list can show (a header with counts and keyword, an exclusion
 * row, and vacancy items) as one sealed hierarchy, so a when over it can be exhaustive.
 */
package dorvovia.app1111.Data

import androidx.annotation.StringRes

sealed class SearchResultViewData {

    data class HeaderResultData(
        val titleCount: String?,
        val workNatureCount: Int?,
        val companyDutyCount: Int?,
        val enterKeyword: String?) : SearchResultViewData()


    data class ExcludeData(val isExcludeCompany: Boolean, val excludeName: String?, @StringRes val hintMsg: Int) : SearchResultViewData()

    /**
     * This nested enum is not a subtype, so it is never a row itself.
     */
    enum class SortGroupType {
        WORK_AREA,
        UPDATE_TIME_NEW_TO_OLD,
    }


    data class ItemData(
        val jobVacancyTitle: String,
        val companyName: String,
        val jobVacancyContent: String?,
        val salary: String,
        val experience: String,
        val district: String,
        val date: String)
        : SearchResultViewData()


}
