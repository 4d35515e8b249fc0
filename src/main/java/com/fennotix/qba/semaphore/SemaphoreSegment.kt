package com.fennotix.qba.semaphore

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlinx.coroutines.internal.Segment
import kotlinx.coroutines.sync.e
import kotlinx.coroutines.sync.h

internal class SemaphoreSegment(id: Long, prev: SemaphoreSegment?, pointers: Int) : Segment<SemaphoreSegment>(id, prev, pointers) {
    override val maxSlots: Int get() = h()
    /**
     * maxSlots and the cell array's length both come from h(), so every valid index is below
     * maxSlots.
     */
    @JvmField
    val cells = AtomicReferenceArray<Any?>(h())
    // Puts the cancellation marker into the cell at index
    fun markCancelled(index: Int) {
        // The cell is written before q() runs, so q() already sees this cell as cancelled.
        setCell(index, e())
        q()
    }
    fun getCell(index: Int) = cells[index]
    fun getAndSetCell(index: Int, value: Any?) = cells.getAndSet(index, value)
    fun setCell(index: Int, value: Any?) = cells.set(index, value)
    fun compareAndSetCell(index: Int, expected: Any?, value: Any?) = cells.compareAndSet(index, expected, value)

    override fun toString() = "SemaphoreSegment[id=$id, hashCode=${hashCode()}]"
}
