// Stand-in for the mPaaS class-origin annotation.
package com.alipay.mobile.framework;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface MpaasClassInfo {
    String ExportJarName();

    String Level();

    String Product();
}
