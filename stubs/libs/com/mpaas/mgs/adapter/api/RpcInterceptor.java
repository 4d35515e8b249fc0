// Stand-in for the mPaaS RPC SDK: sees each RPC call before it is sent and its result or failure.
package com.mpaas.mgs.adapter.api;

import java.lang.reflect.Method;
import java.util.Map;

public interface RpcInterceptor {
    /** May add request headers; returning false stops the call with an RpcException. */
    boolean preHandle(Method method, Object[] args, Map<String, String> headers);

    void postHandle(Method method, Object result);

    void handleException(Method method, RpcException exception);
}
