/*
 * Status code constants, where each _B constant equals its _A value and status is a shared,
 * writable value that starts at -1.
 */
package com.prirara.common.constant

object StatusConstant {
    var status: Int = -1

    const val STATUS_100_A = 100
    const val STATUS_200_A = 200

    const val STATUS_100_B = STATUS_100_A
    const val STATUS_200_B = STATUS_200_A

    const val STATUS_300 = 300
    const val STATUS_400 = 400
    const val STATUS_500 = 500
    const val STATUS_600 = 600
    const val STATUS_700 = 700
}
