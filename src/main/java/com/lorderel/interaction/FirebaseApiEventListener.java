/*
 * Abstract hooks an implementer fills in: one reports a timed event, the other a failure keyed by
 * action code.
 */
package com.lorderel.interaction;

/**
 * 由 App 實作：API 回應時間事件與呼叫失敗的回報。
 */
public abstract class FirebaseApiEventListener {
    public abstract void onEventSent(String event, long respTime);

    public abstract void onAPICallFailed(int actionCode, Throwable throwable);
}
