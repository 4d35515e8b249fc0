// Stand-in for the HMS asynchronous result callback.
package com.huawei.hms.support.api.client;

public interface ResultCallback<T> {
    void onResult(T result);
}
