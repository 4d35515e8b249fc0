package com.fennotix.qba.semaphore

import kotlin.jvm.JvmField

/**
 * Holds the value passed in as locked, and toString prints it inside Empty[...].
 */
internal class SemaphoreEmpty(@JvmField val locked: Any) {
    override fun toString(): String = "Empty[$locked]"
}
