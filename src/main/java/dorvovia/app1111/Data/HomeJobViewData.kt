/*
 * Gives the home job list one type per row kind so an adapter can pick a layout per row.
 */
package dorvovia.app1111.Data

import com.lorderel.api.data.JobData.JobData

/**
 * 首頁職缺列表的列：全職職缺、打工職缺、小標題，或無資料。
 */
sealed class HomeJobViewData {

    data class FullJob(val data: JobData) : HomeJobViewData()

    data class PartJob(val data: JobData) : HomeJobViewData()

    data class Subtitle(val title: String) : HomeJobViewData()

    /**
     * Empty is a singleton, so every empty row is the same instance.
     */
    object Empty : HomeJobViewData()
}
