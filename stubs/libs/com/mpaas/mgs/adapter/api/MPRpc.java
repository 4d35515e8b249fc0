// Stand-in for the mPaaS mobile gateway RPC client. A proxy of an RPC interface posts each call to
// the gateway URL set by the application's meta-data "mobilegw.url": header Operation-Type names
// the @OperationType, appVersion the app's version name (the mPaaS client reports the product
// version with every call), the body is the single argument as JSON, and the JSON reply becomes
// the method's return type.
package com.mpaas.mgs.adapter.api;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alipay.mobile.framework.quinoxless.QuinoxlessFramework;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Posts each proxied call straight to the gateway over HttpURLConnection and blocks until the
 * reply arrives. Unlike the mPaaS RPC client, it sends only the first argument as the JSON body
 * rather than all of them, and it adds no request signature.
 */
public final class MPRpc {
    private static final Gson GSON = new Gson();

    private MPRpc() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getRpcProxy(Class<T> service) {
        RpcInvokeContext context = new RpcInvokeContext();
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new Handler(context));
    }

    public static RpcInvokeContext getRpcInvokeContext(Object proxy) {
        return ((Handler) Proxy.getInvocationHandler(proxy)).context;
    }

    private static final class Handler implements java.lang.reflect.InvocationHandler {
        final RpcInvokeContext context;

        Handler(RpcInvokeContext context) {
            this.context = context;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            OperationType operation = method.getAnnotation(OperationType.class);
            Map<String, String> headers = new LinkedHashMap<>();
            headers.put("Operation-Type", operation.value());
            headers.put("Content-Type", "application/json");
            // The client's version travels with every call, as gateway clients send it.
            headers.put("appVersion", appVersion());
            for (RpcInterceptor interceptor : context.interceptors) {
                if (!interceptor.preHandle(method, args, headers)) {
                    throw new RpcException(operation.value() + " stopped by an interceptor", null);
                }
            }
            try {
                String reply = post(gatewayUrl(), headers, GSON.toJson(args == null || args.length == 0 ? null : args[0]));
                Object result = GSON.fromJson(reply, method.getGenericReturnType());
                for (RpcInterceptor interceptor : context.interceptors) interceptor.postHandle(method, result);
                return result;
            } catch (Exception e) {
                RpcException exception = e instanceof RpcException ? (RpcException) e
                        : new RpcException(operation.value() + " failed: " + e.getMessage(), e);
                for (RpcInterceptor interceptor : context.interceptors) interceptor.handleException(method, exception);
                throw exception;
            }
        }
    }

    static String appVersion() throws PackageManager.NameNotFoundException {
        Application app = QuinoxlessFramework.getApplication();
        return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
    }

    static String gatewayUrl() throws PackageManager.NameNotFoundException {
        Application app = QuinoxlessFramework.getApplication();
        ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        return info.metaData.getString("mobilegw.url");
    }

    private static String post(String url, Map<String, String> headers, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(20_000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue() == null ? "" : header.getValue());
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) throw new RpcException("gateway answered HTTP " + code, null);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
