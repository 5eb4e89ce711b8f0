/*
 * Turns a job detail and an event type into the flat log body, taking the event's value string as
 * eventType.
 */
package com.lorderel.newapi.model

import com.lorderel.api.data.JobData.JobDetailData
import com.lorderel.newapi.element.AwsEventType

/**
 * 以職缺詳細資料建立行為紀錄，時間取呼叫當下。talentNo 或編號為 null 時送出空字串。
 */
fun JobDetailData.toAwsLog(talentNo: String?, eventType: AwsEventType): AwsLogBody {
    // Every field of the result is non-null, matching the non-null properties of AwsLogBody.
    return AwsLogBody(
        talentNo = talentNo ?: "",
        eventType = eventType.value,
        positionId = positionID ?: "",
        companyId = companyID ?: "",
        timestamp = System.currentTimeMillis()
    )
}
