// Stand-in for the mPaaS RPC SDK: an RPC call that did not get a reply.
package com.mpaas.mgs.adapter.api;

public class RpcException extends RuntimeException {
    public RpcException(String message, Throwable cause) {
        super(message, cause);
    }
}
