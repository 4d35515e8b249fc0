/*
 * Keeps a list of state descriptions keyed by an integer code and builds it through chained calls,
 * with a shared default instance in the companion. Each with... method and addCustomState appends
 * one entry through addState and returns the same object. getStateInfo and its shortcuts then look
 * entries up by code. createLayout replaces the shared default, so later getDefaultLayout calls
 * return the new instance.
 */
package com.lorvalin.multistatelayout

import androidx.annotation.IdRes
import androidx.annotation.IntRange
import androidx.annotation.LayoutRes
import com.lorvalin.multistatelayout.bean.StateInfo

class MultiStateLayout{
    companion object{
        /**
         * Starts as an empty instance, so getDefaultLayout returns a usable object even before
         * createLayout runs.
         */
        private var defaultLayout: MultiStateLayout = MultiStateLayout()

        const val STATE_CONTENT = 0

        const val STATE_ERROR = 2

        const val  STATE_LOADING = 3

        const val STATE_EMPTY = 1

        const val STATE_NETWORK:Int =  4

        fun getDefaultLayout(): MultiStateLayout {
            return defaultLayout
        }

        @JvmStatic
        fun createLayout(): MultiStateLayout {
            val layout = MultiStateLayout()
            setDefaultLayout(layout)
            return layout
        }

        fun setDefaultLayout(layout: MultiStateLayout) {
            defaultLayout = layout
        }
    }

    /**
     * Entries stay in insertion order, and registering the same code twice keeps both entries.
     */
    private val stateInfos = ArrayList<StateInfo>()

    fun getErrorStateInfo():StateInfo{
        return getStateInfo(STATE_ERROR)
    }

    fun getLoadingStateInfo():StateInfo{
        return getStateInfo(STATE_LOADING)
    }

    fun getEmptyStateInfo():StateInfo{
        return getStateInfo(STATE_EMPTY)
    }

    fun getNetworkStateInfo():StateInfo{
        return getStateInfo(STATE_NETWORK)
    }

    /**
     * The first entry with a matching code wins, so with duplicates the earliest registration is
     * used. An unregistered code, e.g. 7, gets a new StateInfo(7) on each call, and that object is
     * not stored in the list.
     */
    fun getStateInfo(state:Int):StateInfo{
        return stateInfos.find {
            it.state == state
        }?:StateInfo(state)
    }

    /**
     * When omitted, id defaults to -1 and text to null.
     */
    private fun addState(state: Int,
                         @LayoutRes layoutId:Int,
                         @IdRes id:Int = -1,
                         text:String? = null,
                         @IdRes vararg clickViewIds:Int): MultiStateLayout{
        stateInfos.add(StateInfo(state, layoutId, id, text, clickViewIds.toList()))
        return this
    }

    @JvmOverloads
    fun withErrorLayout(@LayoutRes layoutId:Int,
                  @IdRes id:Int = -1,
                  text:String? = null,
                  @IdRes vararg clickViewIds:Int):MultiStateLayout{
        return addState(STATE_ERROR, layoutId, id, text, *clickViewIds)
    }

    @JvmOverloads
    fun withLoadingLayout(@LayoutRes layoutId:Int,
                          @IdRes id:Int = -1,
                          text:String? = null,
                          @IdRes vararg clickViewIds:Int):MultiStateLayout{
        return addState(STATE_LOADING, layoutId, id, text, *clickViewIds)
    }

    @JvmOverloads
    fun withEmptyLayout(@LayoutRes layoutId:Int,
                  @IdRes id:Int = -1,
                  text:String? = null):MultiStateLayout{
        // No click ids are passed, so the empty state always gets an empty click list.
        return addState(STATE_EMPTY, layoutId, id, text)
    }

    @JvmOverloads
    fun withNetworkLayout(@LayoutRes layoutId:Int,
                  @IdRes id:Int = -1,
                  text:String? = null,
                  @IdRes vararg clickViewIds:Int):MultiStateLayout{
        return addState(STATE_NETWORK, layoutId, id, text, *clickViewIds)
    }

    /**
     * The annotation marks codes from 5 up, which stay clear of the built-in codes 0 to 4. id and
     * text keep addState's defaults.
     */
    fun addCustomState(@IntRange(5) state:Int,
                       @LayoutRes layoutId:Int,
                       @IdRes vararg clickViewIds:Int): MultiStateLayout{
        return addState(state, layoutId, clickViewIds = clickViewIds)
    }
}
