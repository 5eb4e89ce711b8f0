/*
 * Holds a failed fetch's code, which is an HTTP status or a local code, and the server's message.
 * Both are set once in the constructor and never change.
 */
package com.lorderel.api;

import java.io.Serializable;

/**
 * 取得資料失敗的原因：HTTP 狀態碼或本地錯誤碼，以及伺服器回傳的訊息。
 */
public class GetDataError implements Serializable {
    private final int code;
    private final String message;

    public GetDataError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
