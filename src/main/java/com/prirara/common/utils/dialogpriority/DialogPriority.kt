/*
 * Orders dialogs in the queue by number, and the lowest is shown first. The nested objects fix the
 * values 0 to 3.
 */
package com.prirara.common.utils.dialogpriority

open class DialogPriority(open val priority: Int) {

    open class HomeMapFragment(override val priority: Int):DialogPriority(priority) {
        object UpdateDialog : HomeMapFragment(0)
        object LevelUpDialog :HomeMapFragment(1)
        object CoinClockInDialog : HomeMapFragment(2)
        object thirdDialog : HomeMapFragment(3)

    }
}
