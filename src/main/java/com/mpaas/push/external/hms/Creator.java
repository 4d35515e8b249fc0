/*
 * Decides whether the device runs EMUI and, if so, builds an HmsPushProxy for it; otherwise create
 * returns null, so no Huawei push proxy is used. Detection reads the ro.build.version.emui system
 * property, and any non-empty value counts as EMUI.
 */
package com.mpaas.push.external.hms;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.pushsdk.v2.IExternalPushProxy;

import java.lang.reflect.Method;

/**
 * 用来创建HmsPushProxy的类.
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-push-hms2")
public class Creator {

    /**
     * 是否是华为设备.
     * @param context 上下文
     * @return true or false.
     */
    private static boolean isEmuiDevice(Context context) {
        // A null context is treated as a non-EMUI device without reading the property.
        if (context == null) {
            return false;
        }
        String emuiVer = getEmuiVersion();
        return !TextUtils.isEmpty(emuiVer);
    }

    /**
     * 创建并返回对应的Push代理对象.
     * @param ctx 上下文
     * @return 外部Push代理对象
     */
    public static IExternalPushProxy create(Context ctx) {
        if(isEmuiDevice(ctx)){
            return new HmsPushProxy(ctx);
        }
        return null;
    }

    /**
     * 获取EMUI的版本号.
     * @return EMUI版本号, 获取失败时为空字符串.
     */
    private static String getEmuiVersion() {
        Class[] typeArgs = {String.class};
        Object[] args = {"ro.build.version.emui"};
        Method method;
        try {
            // SystemProperties is reached by reflection. Because get is static, the receiver
            // passed to invoke is ignored. Any failure, such as a missing class, missing method or
            // bad cast, ends in the empty-string result.
            Class clsTarget = Class.forName("android.os.SystemProperties");
            method = clsTarget.getDeclaredMethod("get", typeArgs);
            String emuiVer = (String) method.invoke(clsTarget, args);
            if(!TextUtils.isEmpty(emuiVer)){
                return emuiVer;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }
}
