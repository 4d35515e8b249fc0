package com.lorvalin.multistatelayout.bean

/**
 * One state of a MultiStateLayout: its layout, the TextView (id) that shows its text, and the views
 * that retry when clicked.
 */
class StateInfo(
    val state: Int,
    val layoutId: Int = 0,
    val id: Int = -1,
    val text: String? = null,
    val clickViewIds: List<Int> = emptyList()
)
