/*
 * Switches a ConstraintLayout between showing its own children and one inflated state view from
 * MultiStateLayout's default layout. Through these methods at most one state view is attached,
 * because showState always resets to the content first, and currentState records which state is
 * shown.
 */
package com.lorvalin.multistatelayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvalin.multistatelayout.MultiStateLayout

/**
 * A ConstraintLayout that shows either its own children (the content) or one state view from
 * MultiStateLayout's default layout, laid over the whole area.
 */
class ConstraintStateLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var stateView: View? = null
    var currentState = MultiStateLayout.STATE_CONTENT
        private set

    fun showContent() {
        // The previous state view is removed before the reference is cleared, so a new state
        // replaces it instead of stacking over it.
        stateView?.let { removeView(it) }
        stateView = null
        currentState = MultiStateLayout.STATE_CONTENT
        // Every child is made visible again, including any that other code had hidden.
        for (i in 0 until childCount) getChildAt(i).visibility = View.VISIBLE
    }

    fun showEmpty() = showState(MultiStateLayout.STATE_EMPTY, null)

    fun showEmpty(message: String) = showState(MultiStateLayout.STATE_EMPTY, message)

    fun showNoNetwork() = showState(MultiStateLayout.STATE_NETWORK, null)

    private fun showState(state: Int, message: String?) {
        val info = MultiStateLayout.getDefaultLayout().getStateInfo(state)
        showContent()
        // A state with layoutId 0 has no layout, so the call ends showing the content, with
        // currentState left as STATE_CONTENT.
        if (info.layoutId == 0) return
        for (i in 0 until childCount) getChildAt(i).visibility = View.GONE
        // The view is inflated without attaching so addView can give it full-size params. A
        // message argument overrides the state's default text, and a missing or non-TextView id is
        // skipped.
        val view = LayoutInflater.from(context).inflate(info.layoutId, this, false)
        (message ?: info.text)?.let { text -> (view.findViewById<View>(info.id) as? TextView)?.text = text }
        // Added last, so it is the top child and covers the hidden content.
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        stateView = view
        currentState = state
    }
}
