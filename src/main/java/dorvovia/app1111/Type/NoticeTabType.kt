package dorvovia.app1111.Type

/**
 * 通知頁的分頁。
 */
enum class NoticeTabType {
    /**即時訊息*/
    NOTICE_DELIVER,
    /**企業通知*/
    NOTICE_COMPANY,
    /**誰看過我*/
    COMPANY_WATCH,
    /**職缺通知*/
    NOTICE_WORK,
}
