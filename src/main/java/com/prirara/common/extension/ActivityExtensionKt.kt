package com.prirara.common.extension

import android.app.Activity
import com.prirara.common.mpass.buypoint.BuyPointUtil
import com.prirara.common.utils.ARouterUtil
import com.prirara.common.utils.ToastUtil

/**
 * 页面上报统一扩展方法
 */

fun Activity.reportActivityEvent(logId: String, map: HashMap<String, String>? = null) {
    // The Activity receiver is unused; a null map is forwarded unchanged.
    BuyPointUtil.reportEvent(logId, params = map)
}

/**
 * 跳转到路由地址
 * @param routePath String 路由地址
 */

fun Activity.routeToPath(routePath: String) {
    // routePath goes to ARouterUtil as is.
    ARouterUtil.navigate(routePath)
}

/**
 * 显示Toast提示信息
 * @param id Int
 */

fun Activity.showToastRes(id: Int) {
    ToastUtil.showShort(id)
}

/**
 * 显示Toast提示信息
 * @param message String
 */

fun Activity.showToastMessage(message: String) {
    ToastUtil.showShort(message)
}
