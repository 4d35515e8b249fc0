/*
 * Two integer model identifiers: modelOne is 1 and modelTwo is 2.
 */
package com.prirara.common.constant

object ModelConstant {
    const val modelOne: Int = 1
    const val modelTwo: Int = 2
}
