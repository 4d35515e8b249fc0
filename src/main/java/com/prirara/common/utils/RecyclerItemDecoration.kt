/*
 * Gives each grid cell horizontal spacing by its column and leaves the top and bottom offsets
 * untouched.
 */
package com.prirara.common.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerItemDecoration(
    private val itemSpaceCenter: Int,
    private val spanCount: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        if (parent.childCount > 0) {
            // With spanCount 3, position 0 gets only a right gap, position 2 only a left gap and
            // position 1 both. With spanCount 1, every item takes this first branch.
            if (itemPosition % spanCount == 0) {
                outRect.right = itemSpaceCenter
            } else if (itemPosition % spanCount == spanCount - 1) {
                outRect.left = itemSpaceCenter
            } else {
                outRect.right = itemSpaceCenter
                outRect.left = itemSpaceCenter
            }
        }
    }
}
