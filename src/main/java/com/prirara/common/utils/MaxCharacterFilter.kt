/*
 * Limits typed text to a width budget instead of a character count, and measureWidth measures text
 * by the same rule. The filter works out the width of the text after the edit and keeps only the
 * part of the inserted text that still fits.
 */
package com.prirara.common.utils

import android.text.InputFilter
import android.text.Spanned

class MaxCharacterFilter constructor(private val maxLength:Int) : InputFilter {
    // ASCII characters count as 1, all others as 2
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        // Width of the existing text is counted first, leaving out the part being replaced
        // (dstart until dend), stopping as soon as it passes maxLength.
        var count = 0
        var destIndex = 0
        while (count <= maxLength && destIndex < dest.length) {
            val c = dest[destIndex++]
            if (destIndex - 1 in dstart until dend) continue
            count = if (c.toInt() < 128) count + 1 else count + 2
        }
        // Text that is already over the budget accepts no more input.
        if (count > maxLength) {
            return ""
        }
        var sourceIndex = 0
        while (count <= maxLength && sourceIndex < source.length) {
            val c = source[sourceIndex++]
            count = if (c.toInt() < 128) count + 1 else count + 2
        }
        // The last character read pushed the total over, so it is dropped. With maxLength 5, dest
        // "abcd" and source "你好", 你 takes 4 to 6, so nothing is inserted.
        if (count > maxLength) {
            sourceIndex--
        }
        return source.subSequence(0, sourceIndex)
    }

    companion object {
        fun measureWidth(charSequence: CharSequence?): Int {
            var count = 0
            if (charSequence != null) {
                if (charSequence.length - 1 >= 0) {
                    var destIndex = 0
                    while (true) {
                        val c = charSequence.get(destIndex++)
                        count = if (c.toInt() < 128) count + 1 else count + 2
                        if (destIndex > charSequence.length - 1) {
                            break
                        }
                    }
                }
            }
            return count
        }
    }
}
