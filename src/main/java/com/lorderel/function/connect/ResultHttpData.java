/*
 * A mutable Serializable carrier for one API outcome, filled partly by the four-argument
 * constructor and partly through setters. Every field has a plain getter and setter with no
 * checks. The three constants are the rtnCode values this class defines itself; any other code is
 * stored as the caller sets it.
 */
package com.lorderel.function.connect;

import java.io.Serializable;

/**
 * API 回傳結果：rtnCode 為 HTTP 狀態碼（200 成功）或本地錯誤碼
 * （-1 逾時/無連線、-3 解析失敗），rtnData 為解析後的資料模型，
 * rtnDataString 為原始回應字串；tag 與 action 為呼叫端傳入的代碼。
 */
public class ResultHttpData implements Serializable {
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_NO_CONNECTION = -1;
    public static final int CODE_PARSE_ERROR = -3;

    private int rtnCode;
    private Object rtnData;
    private String rtnDataString;
    private int tag;
    private int action;
    private String actionName;
    private String errPage;
    private ApiNetworkInfoData apiInfo;
    private String respTime;

    /**
     * Leaves rtnCode, tag and action at 0 and every reference field null.
     */
    public ResultHttpData() {
    }

    /**
     * Copies tag into both tag and action, so the two match until setAction changes one of them.
     * For example, new ResultHttpData(20097, 200, data, json) gives getTag() == getAction() ==
     * 20097, while actionName, errPage, apiInfo and respTime stay null until set.
     */
    public ResultHttpData(int tag, int rtnCode, Object rtnData, String rtnDataString) {
        this.tag = tag;
        this.action = tag;
        this.rtnCode = rtnCode;
        this.rtnData = rtnData;
        this.rtnDataString = rtnDataString;
    }

    public int getRtnCode() { return rtnCode; }
    public void setRtnCode(int rtnCode) { this.rtnCode = rtnCode; }
    public Object getRtnData() { return rtnData; }
    public void setRtnData(Object rtnData) { this.rtnData = rtnData; }
    public String getRtnDataString() { return rtnDataString; }
    public void setRtnDataString(String rtnDataString) { this.rtnDataString = rtnDataString; }
    public int getTag() { return tag; }
    public void setTag(int tag) { this.tag = tag; }
    public int getAction() { return action; }
    public void setAction(int action) { this.action = action; }
    public String getActionName() { return actionName; }
    public void setActionName(String actionName) { this.actionName = actionName; }
    public String getErrPage() { return errPage; }
    public void setErrPage(String errPage) { this.errPage = errPage; }
    public ApiNetworkInfoData getApiInfo() { return apiInfo; }
    public void setApiInfo(ApiNetworkInfoData apiInfo) { this.apiInfo = apiInfo; }
    public String getRespTime() { return respTime; }
    public void setRespTime(String respTime) { this.respTime = respTime; }
}
