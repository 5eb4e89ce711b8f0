/*
 * Holds two enums that fill IMJobOnlineAskMagData: btnAction says where the hint's button leads,
 * and processEventType says which check runs next.
 */
package dorvovia.app1111.DataEnum

/**
 * 職缺線上詢問（IM）前的提示訊息事件。
 */
object JobOnlineAskMsgEventType {

    /**提示訊息按鈕要做的事*/
    enum class ButtonAction {
        /**前往履歷主頁*/
        GO_TO_RESUME_MAIN,
        /**前往會員資料管理*/
        GO_TO_SET_MEMBER_MANAGEMENT,
        /**前往聊天頁*/
        GO_TO_IM_CHAT_PAGE,
        /**前往履歷主頁並顯示新增履歷方式*/
        GO_TO_RESUME_MAIN_SHOW_DIALOG,
    }

    /**接下來要檢查的流程*/
    enum class ProcessEvent {
        /**檢查會員是否成年*/
        CHECK_USER_AGE_STATE,
        /**檢查履歷狀態*/
        CHECK_RESUME_STATE,
        /**檢查職缺與會員狀態*/
        CHECK_JOB_AND_USER_STATE,
        ERROR,
    }
}
