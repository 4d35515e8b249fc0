package com.fennotix.qba.semaphore

import kotlinx.coroutines.CancelHandler

internal class SemaphoreCancelHandler(
    private val segment: SemaphoreSegment,
    private val index: Int
) : CancelHandler() {
    /**
     * The cause is ignored, so every kind of cancellation marks the cell the same way.
     */
    override fun invoke(cause: Throwable?) = segment.markCancelled(index)
    override fun toString() = "CancelSemaphoreAcquisitionHandler[$segment, $index]"
}
