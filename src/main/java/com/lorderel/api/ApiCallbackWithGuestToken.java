package com.lorderel.api;

/**
 * 以訪客身分（未登入亦可）呼叫 API 的結果回呼。
 */
public interface ApiCallbackWithGuestToken<T> {
    void onGetDataSuccess(T data);

    void onGetDataError(int code, GetDataError error, Throwable throwable);
}
