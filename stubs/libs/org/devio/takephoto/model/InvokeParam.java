// Stand-in for the TakePhoto deferred call: a TakePhoto method call held back
// until its runtime permission is answered.
package org.devio.takephoto.model;

import java.lang.reflect.Method;

public class InvokeParam {
    private final Object target;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object target, Method method, Object[] args) {
        this.target = target;
        this.method = method;
        this.args = args;
    }

    public Method getMethod() {
        return method;
    }

    /** Runs the held-back call on the real TakePhoto instance. */
    public void proceed() throws Exception {
        method.invoke(target, args);
    }
}
