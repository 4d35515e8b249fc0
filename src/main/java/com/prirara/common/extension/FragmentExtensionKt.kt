package com.prirara.common.extension

import androidx.fragment.app.Fragment
import com.prirara.common.mpass.buypoint.BuyPointUtil
import com.prirara.common.utils.ToastUtil

/**
 * 页面上报统一扩展方法
 */

fun Fragment.reportFragmentEvent(logId: String, map: HashMap<String, String>? = null) {
    // The Fragment receiver is unused; a null map is forwarded unchanged.
    BuyPointUtil.reportEvent(logId, params = map)
}

/**
 * 获取路由地址对应的Fragment
 * @param path String 路由地址
 */

fun Fragment.navigateFragment(path: String, vararg param: Any): Fragment =
    context!!.getRouteFragment(path, *param)

/**
 * 显示Toast提示信息
 * @param id Int
 */

fun Fragment.showToastRes(id: Int) {
    // Same toast as the Activity version; needs no Fragment state.
    ToastUtil.showShort(id)
}

/**
 * 显示Toast提示信息
 * @param message String
 */

fun Fragment.showToastMessage(message: String) {
    ToastUtil.showShort(message)
}
