/*
 * Lets any DialogFragment report an event by id through BuyPointUtil, with no extra parameters.
 */
package com.prirara.common.extension

import androidx.fragment.app.DialogFragment
import com.prirara.common.mpass.buypoint.BuyPointUtil

/**
 * Dialog页面上报统一扩展方法
 */


fun DialogFragment.reportDialogEvent(logId: String) {
    BuyPointUtil.reportEvent(logId)
}
