/*
 * Reformats the phone field after each edit. It keeps only the digits, groups them 3-4-rest and
 * truncates to the configured length. It then puts the cursor back after the same count of digits
 * it followed before.
 */
package com.prirara.common.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.prirara.common.R

/**
 * Formats the digits typed into editText as "138 0013 8000", dropping other characters and
 * anything past login_input_mobile_length characters. The cursor stays after the same digit.
 */
class PhoneTextWatcher(private val editText: EditText) : TextWatcher {

    private val maxLength = editText.resources.getInteger(R.integer.login_input_mobile_length)
    /**
     * Guards against the nested afterTextChanged that s.replace triggers.
     */
    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s == null || formatting) return
        val text = s.toString()
        // The limit counts the inserted spaces as well as the digits.
        val formatted = format(text.filter { it.isDigit() }).take(maxLength)
        // Text that is already formatted stops here, which also ends any second pass.
        if (formatted == text) return

        val cursor = editText.selectionEnd.coerceIn(0, text.length)
        // Example: typing "1380" with the cursor at 4 counts 4 digits. The text becomes "138 0",
        // and the cursor goes to 5.
        val digitsBeforeCursor = text.substring(0, cursor).count { it.isDigit() }
        formatting = true
        s.replace(0, s.length, formatted)
        formatting = false
        editText.setSelection(cursorAfterDigits(formatted, digitsBeforeCursor))
    }

    /**
     * Example: "13800138000" becomes "138 0013 8000". Empty groups are dropped, so "1380" gives
     * "138 0" with no trailing space.
     */
    private fun format(digits: String): String =
        listOf(digits.take(3), digits.drop(3).take(4), digits.drop(7))
            .filter { it.isNotEmpty() }
            .joinToString(" ")

    private fun cursorAfterDigits(text: String, digits: Int): Int {
        // With no digits before it, the cursor goes to the start.
        if (digits == 0) return 0
        var seen = 0
        text.forEachIndexed { index, c ->
            if (c.isDigit() && ++seen == digits) return index + 1
        }
        return text.length
    }
}
