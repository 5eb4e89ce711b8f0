package dorvovia.app1111.view.home

import com.lorderel.api.data.JobData.JobMatchCountData

/**
 * 配對條件是否有未讀的新職缺；沒有資料時為 false。
 */
internal fun JobMatchCountData?.isHaveUnreadMatch(): Boolean = this?.isHaveUnreadMatch == true
