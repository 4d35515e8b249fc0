/*
 * Holds API return codes as six-digit strings, such as tokenLose.
 */
package com.prirara.common.constant

object HttpResponseCode {
    
    // API返回码
    const val tokenLose = "011001"
}
