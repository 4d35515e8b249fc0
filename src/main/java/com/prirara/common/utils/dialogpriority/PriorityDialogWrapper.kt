/*
 * Wraps a Dialog with a priority so that DialogPriorityUtil can order it in a PriorityQueue and
 * learn through a callback when it is dismissed.
 */
package com.prirara.common.utils.dialogpriority

import android.app.Dialog
import android.os.SystemClock

class PriorityDialogWrapper(
    private val dialog: Dialog,
    private val dialogPriority: DialogPriority
) : Comparable<PriorityDialogWrapper> {
    /**
     * Breaks ties between equal priorities, so those dialogs come out first-in first-out.
     */
    private val createdAt = SystemClock.elapsedRealtimeNanos()

    private var callback: (() -> Unit)? = null

    init {
        // Replaces any dismiss listener set on the dialog before wrapping. A listener set later
        // would replace this one and stop the callback.
        dialog.setOnDismissListener {
            callback?.invoke()
        }
    }

    // lower priority value first, then earlier creation
    override fun compareTo(other: PriorityDialogWrapper): Int {
        return when {
            dialogPriority.priority > other.dialogPriority.priority -> 1
            dialogPriority.priority < other.dialogPriority.priority -> -1
            createdAt > other.createdAt -> 1
            createdAt < other.createdAt -> -1
            else -> 0
        }
    }

    fun dismiss() = dialog.dismiss()
    fun isShowing(): Boolean = dialog.isShowing
    fun setCallback(callback: () -> Unit) { this.callback = callback }
    fun show() = dialog.show()

}
