/*
 * A single-method callback that ApiRepository hands the ResultHttpData built for each request.
 */
package com.lorderel.function.connect;

/**
 * API 回傳結果的回呼，結果一律在主執行緒送達。
 */
public interface ConnectListener {
    void onResult(ResultHttpData data);
}
