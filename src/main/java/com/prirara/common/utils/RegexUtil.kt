package com.prirara.common.utils

object RegexUtil {

    private val PHONE_NUMBER = Regex("^1\\d{10}$")

    /**
     * Whether the text is a mainland China mobile number: 11 digits starting with 1. Display
     * spaces must be removed first.
     */
    @JvmStatic
    fun isPhoneNumber(phone: String): Boolean = PHONE_NUMBER.matches(phone)
}
