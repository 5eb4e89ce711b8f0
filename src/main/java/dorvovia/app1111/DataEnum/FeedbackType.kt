package dorvovia.app1111.DataEnum

/**
 * 意見回饋的問題類別。
 */
enum class FeedbackType {
    /**註冊*/
    REGISTER,
    /**登入/登出*/
    LOGIN_LOGOUT,
    /**電子報*/
    NEWSLETTER,
    /**忘記密碼*/
    FORGET_PASSWORD,
    /**更改姓名/性別/生日*/
    CHANGE_NAME_GENDER_BIRTHDAY,
    /**其他會員問題*/
    OTHER_MEMBER,
    /**履歷編輯*/
    RESUME_EDIT,
    /**履歷公開*/
    RESUME_OPEN,
    /**上傳照片/檔案*/
    UPLOAD_PHOTO_FILE,
    /**其他履歷問題*/
    OTHER_RESUME,
    /**其他求職問題*/
    OTHER_JOB,
    /**配對回報*/
    MATCHING_REPORT,
    /**應徵/薪資*/
    JOB_APPLY_SALARY,
    /**聯絡企業*/
    COMPANY_CONTACT,
    /**APP 操作*/
    APP_OPERATION,
    /**功能建議*/
    FUNCTION,
    /**地區建議*/
    LOCATION,
    /**證照*/
    CERTIFICATE,
    /**聊聊*/
    TALKING,
}
