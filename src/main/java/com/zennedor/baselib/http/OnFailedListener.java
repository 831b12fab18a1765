package com.zennedor.baselib.http;

/**
 * Failure side of BaseObservableSubscriber. Declared in Java so that Kotlin subclasses may take
 * msg as String or as String?; msg is empty for a failure that shows nothing (HTTP 401/441).
 */
public interface OnFailedListener {
    void onFailed(String msg);
}
