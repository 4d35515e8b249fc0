/*
 * Shows queued dialogs for an activity one at a time in priority order. enqueueAndShow adds a
 * wrapper and shows the head of the queue when no dialog is up. The head's dismiss callback clears
 * the flag and pulls the next dialog. register must be called so that onDestroy runs.
 */
package com.prirara.common.utils.dialogpriority

import androidx.annotation.MainThread
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.util.PriorityQueue

class DialogPriorityUtil : LifecycleObserver {
    private val queue: PriorityQueue<PriorityDialogWrapper> = PriorityQueue()
    private var dialogShowing = false
    private var destroyed = false


    private var currentDialog: PriorityDialogWrapper? = null

    @MainThread
    fun register(appCompatActivity: AppCompatActivity) {
        appCompatActivity.lifecycle.addObserver(this)
    }

    @MainThread
    fun enqueueAndShow(dialogWrapper: PriorityDialogWrapper? = null) {
        if (dialogWrapper != null) {
            queue.offer(dialogWrapper)
        }

        // already have ever showing dialog, make it wait for callback
        if (dialogShowing) return

        val currentDialog = queue.poll() ?: return

        this.currentDialog = currentDialog

        if (!currentDialog.isShowing()) {
            dialogShowing = true
            if (!destroyed) {
                currentDialog.show()
            }
        }
        currentDialog.setCallback {
            dialogShowing = false
            if (!destroyed) {
                this.enqueueAndShow(null)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Set before dismiss, so the callback that dismiss fires does not show the next dialog.
        this.destroyed = true
        currentDialog?.dismiss()
        queue.clear()
    }


}
