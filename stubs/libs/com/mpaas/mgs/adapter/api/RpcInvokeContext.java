// Stand-in for the mPaaS RPC SDK: per-proxy settings, here its interceptors.
package com.mpaas.mgs.adapter.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RpcInvokeContext {
    final List<RpcInterceptor> interceptors = new CopyOnWriteArrayList<>();

    public void addRpcInterceptor(RpcInterceptor interceptor) {
        interceptors.add(interceptor);
    }
}
