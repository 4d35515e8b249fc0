package com.prirara.common.view.pickview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.prirara.ball.sport.R
import java.util.Calendar
import java.util.Date

/**
 * Builds a [CustomTimePickerView]. Only setDecorView is required; the range defaults to
 * 1900-01-01 .. 2100-12-31 and the date to now.
 *
 * The styling setters (text colours, visible count, line spacing, divider, alpha gradient, centre
 * label, weights, gravity, touch) have no effect: the WheelView in use has no API for them.
 */
class CustomTimePickerBuilder(
    private val context: Context?,
    private val listener: (date: Date, view: View) -> Unit
) {
    private var type = booleanArrayOf(true, true, true, false, false, false)
    private var labels = arrayOf("", "", "", "", "", "")
    private var layoutRes = R.layout.date_pick_custom_view
    private var customListener: ((View) -> Unit)? = null
    private var date: Calendar? = null
    private var startDate: Calendar? = null
    private var endDate: Calendar? = null
    private var decorView: ViewGroup? = null

    /**
     * Which wheels show: year, month, day, hour, minute, second.
     */
    fun setType(type: BooleanArray): CustomTimePickerBuilder = apply { this.type = type }

    /**
     * Text appended to every item of the year, month, day, hour, minute and second wheels.
     */
    fun setLabel(
        year: String, month: String, day: String, hours: String, mins: String, seconds: String
    ): CustomTimePickerBuilder = apply { labels = arrayOf(year, month, day, hours, mins, seconds) }

    /**
     * Layout with the ids of date_pick_custom_view; customListener gets its root once inflated.
     */
    fun setLayoutRes(res: Int, customListener: (View) -> Unit): CustomTimePickerBuilder = apply {
        layoutRes = res
        this.customListener = customListener
    }

    fun setDate(date: Calendar): CustomTimePickerBuilder = apply { this.date = date }

    /**
     * Earliest and latest selectable dates, compared by year, month and day.
     */
    fun setRangDate(startDate: Calendar, endDate: Calendar): CustomTimePickerBuilder = apply {
        this.startDate = startDate
        this.endDate = endDate
    }

    /**
     * The container the picker is placed into by build().
     */
    fun setDecorView(decorView: ViewGroup): CustomTimePickerBuilder = apply { this.decorView = decorView }

    fun setTextColorCenter(color: Int): CustomTimePickerBuilder = this

    fun setSubmitColor(color: Int): CustomTimePickerBuilder = this

    fun setItemVisibleCount(count: Int): CustomTimePickerBuilder = this

    fun setLineSpacingMultiplier(multiplier: Float): CustomTimePickerBuilder = this

    fun setDividerColor(color: Int): CustomTimePickerBuilder = this

    fun setWeightEnable(enable: Boolean): CustomTimePickerBuilder = this

    fun isAlphaGradient(enable: Boolean): CustomTimePickerBuilder = this

    fun setGravity(gravity: Int): CustomTimePickerBuilder = this

    fun setCenterLabel(center: Boolean): CustomTimePickerBuilder = this

    fun setTouchEnable(enable: Boolean): CustomTimePickerBuilder = this

    /**
     * Inflates the picker and adds it to the decor view, so it shows without a show() call.
     */
    fun build(): CustomTimePickerView {
        val container = checkNotNull(decorView) { "setDecorView was not called" }
        val start = startDate ?: Calendar.getInstance().apply { set(1900, Calendar.JANUARY, 1) }
        val end = endDate ?: Calendar.getInstance().apply { set(2100, Calendar.DECEMBER, 31) }
        return CustomTimePickerView(
            context ?: container.context, container, layoutRes, type, labels,
            date ?: Calendar.getInstance(), start, end, listener
        ).also { picker -> customListener?.invoke(picker.contentView) }
    }
}
