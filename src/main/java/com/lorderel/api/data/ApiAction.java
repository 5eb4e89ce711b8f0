/*
 * Maps numeric API action codes to the names sent in the action field of actionfun. The lookup is
 * built once, in a static initializer, from a flat table of codes and names. getActionString
 * returns the name for a code, or the code itself as decimal text when the table has no entry for
 * it. The map is filled before any caller can reach it, and nothing writes to it afterwards.
 */
package com.lorderel.api.data;

import android.util.SparseArray;

/**
 * API 動作代碼與名稱的對照：名稱放進 actionfun 的 action 欄位，伺服器依名稱分派。
 */
public class ApiAction {
    /**
     * Keyed by int code. SparseArray keeps its keys sorted and finds them by binary search, so the
     * order of entries in the table has no effect; for example, 20148 is listed before 20147 and
     * both still resolve.
     */
    private static final SparseArray<String> NAMES = new SparseArray<>();

    static {
        // Entries alternate code then name, so the array length must stay even. If a code string
        // is not a plain decimal integer, parseInt throws during class initialization and the
        // class cannot load.
        String[] table = {
                "20000", "login", "20001", "logout", "20002", "companyList", "20003", "jobList",
                "20005", "register",
                "20007", "suggestReply", "20008", "thirdPartyLogin", "20009", "linkAccount",
                "20010", "unlinkAccount", "20012", "mapJobByWorkType", "20013", "mapJobByResume",
                "20014", "jobDetail", "20015", "companyDetail", "20020", "addCollectJob",
                "20021", "delCollectJob", "20022", "collectCompanyList", "20023", "addCollectCompany",
                "20024", "delCollectCompany", "20025", "corpAndJobStatus", "20026", "collectJobList", "20032", "updateMailViewed",
                "20039", "updatePass", "20041", "getPushFlag", "20043", "updatePushFlag",
                "20044", "resumeList", "20045", "memoList", "20046", "updateMemo", "20054", "resumeMatchList",
                "20055", "updateMatchSet", "20060", "resumePreview", "20061", "createResume",
                "20063", "updateResumeSwitch", "20065", "resumeBasicInfo", "20066", "sendResumeBasicInfo",
                "20067", "resumeEducation",
                "20068", "sendResumeEducation", "20069", "resumeJobConditions",
                "20070", "sendResumeJobConditions", "20072", "sendResumeWorkExperience",
                "20074", "sendResumeTalent", "20076", "sendResumeAutobiography", "20083", "schoolList", "20085", "nationList",
                "20089", "resumeItemArray", "20090", "searchItemArray", "20092", "confirmMobile",
                "20093", "confirmEmail", "20095", "keywordsList", "20097", "chatList",
                "20098", "chatDetail", "20099", "updateMsgRead", "20100", "getChatOption",
                "20101", "updateChatOption", "20103", "topKeyword", "20111", "positionTotalCount",
                "20112", "appVersion", "20113", "mrtData", "20114", "trainData", "20115", "shopData",
                "20116", "mapJobByFilter", "20119", "getCollectFolder", "20120", "mailDetail",
                "20121", "addCollectFolder", "20124", "renameCollectFolder", "20125", "moveCollectFolder",
                "20126", "deleteCollectFolder", "20127", "interimPassword", "20128", "contactMethod",
                "20130", "noticeTabList", "20131", "newPositionSet", "20133", "getCustomMatch",
                "20136", "editCustomMatch", "20137", "deleteCustomMatch", "20138", "addCustomMatch",
                "20139", "matchJobList", "20141", "feedbackUpload", "20142", "manageStatus",
                "20144", "declaration", "20145", "mapRecommendKey", "20146", "recommendKey", "20148", "predictJobCategory", "20147", "insertFCM",
                "20150", "baseVersionList", "20151", "optionsVersion", "20152", "hideResumeUploaded",
                "20200", "similarCompany", "20203", "resumeLinkAttachment",
                "20204", "deleteResumeLinkAttachment", "20205", "addResumeLinkAttachment", "20212", "recallMail", "20213", "speechSearch",
                "30007", "newSupplyList", "30008", "topRecommendList", "30010", "usefullyList",
                "30012", "reportProblem", "30013", "famousCompanyList", "30015", "updateRead",
                "30016", "checkIsPoint", "30019", "positionList", "30022", "wantedInfoVision",
                "30024", "matchNewJobCount", "30026", "matchItemArray", "30028", "specialActivityList",
                "30029", "specialActivitySignup", "30030", "personalHotKeys", "30031", "personalSearch",
                "40000", "starAuth", "40002", "starProfile", "40003", "starSubjects",
                "40004", "starSubmit", "40005", "starReport", "40006", "starMatch",
                "50002", "companyNoticeList", "50008", "companyNoticeDetail",
                "50009", "deleteCompanyNotice", "50010", "sendCompanyNoticeMessage",
                "50011", "similarJob", "50012", "memberInfo", "50013", "companyWatchList",
                "50014", "deleteCompanyWatch", "50015", "applyRecordList", "50016", "interviewList",
                "50017", "refreshToken", "50019", "deleteApplyRecord", "50025", "setCompanyWatchRead",
                "50026", "setDeliverRead", "50027", "setCompanyNoticeRead", "50032", "paramResume",
                "50035", "paramEmp", "50036", "findItem", "50043", "chatMessages", "50046", "chatBlock",
                "110000", "i18nJobLang", "110003", "i18nDetectVersion", "110004", "i18nCatchLog",
                "110005", "i18nElfQuestion", "110006", "i18nTheme", "110007", "i18nEvents",
                "110008", "i18nFunctionSwitch", "110009", "i18nRecordDetectInfo",
                "110010", "i18nRecordCheckStatus", "110011", "i18nRecordUpload",
                "110012", "i18nRecordCreateInfo", "110013", "i18nRecordFinished",
        };
        // Steps two at a time: at i = 0 it parses "20000" and stores it with "login" taken from i
        // + 1. If a code appears twice, only the later name is kept, because put replaces the
        // earlier value.
        for (int i = 0; i < table.length; i += 2) {
            NAMES.put(Integer.parseInt(table[i]), table[i + 1]);
        }
    }

    /**
     * 未列在表中的代碼以數字字串表示。
     */
    public static String getActionString(int code) {
        // The second argument is the fallback for a missing key, so getActionString(20000) gives
        // "login", while 20004, which is absent from the table, gives "20004". Six-digit codes
        // such as 110000 fit easily in int.
        return NAMES.get(code, String.valueOf(code));
    }
}
