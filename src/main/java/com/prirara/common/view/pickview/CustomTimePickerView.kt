package com.prirara.common.view.pickview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.contrarywind.view.WheelView
import com.prirara.ball.sport.databinding.DatePickCustomViewBinding
import java.util.Calendar
import java.util.Date

/**
 * Year/month/day picker placed inline in a container; build it with [CustomTimePickerBuilder].
 * The hour, minute and second wheels are shown or hidden by the type but never filled.
 *
 * The month and day wheels follow the chosen year and month and stay inside the range. Each
 * change a wheel reports is passed to the builder's listener with the wheel moved.
 */
class CustomTimePickerView internal constructor(
    context: Context,
    private val decorView: ViewGroup,
    layoutRes: Int,
    type: BooleanArray,
    private val labels: Array<String>,
    date: Calendar,
    private val start: Calendar,
    private val end: Calendar,
    private val listener: (date: Date, view: View) -> Unit
) {
    private val binding = DatePickCustomViewBinding.bind(
        LayoutInflater.from(context).inflate(layoutRes, decorView, false)
    )
    internal val contentView: View get() = binding.root

    /** Current selection; only year, month and day change, the time of day comes from setDate. */
    private val selected = date.clone() as Calendar

    init {
        val wheels = listOf(binding.year, binding.month, binding.day, binding.hour, binding.min, binding.second)
        wheels.forEachIndexed { index, wheel ->
            wheel.visibility = if (type.getOrElse(index) { false }) View.VISIBLE else View.GONE
        }
        select(selected)
        listOf(binding.year, binding.month, binding.day).forEach { it.setOnItemSelectedListener { readWheels() } }
        decorView.addView(binding.root)
    }

    /**
     * Adds the picker back to its container if it was removed, fading it in when withAnim is true.
     */
    fun show(withAnim: Boolean) {
        val root = binding.root
        if (root.parent == null) decorView.addView(root)
        root.visibility = View.VISIBLE
        if (withAnim) {
            root.alpha = 0f
            root.animate().alpha(1f).setDuration(300).start()
        }
    }

    /**
     * When true, moves the selection to today (kept inside the range).
     */
    fun setShowCurrentTime(showCurrentTime: Boolean) {
        if (showCurrentTime) select(Calendar.getInstance())
    }

    /** The picker is inline in its container, so it has no outside area to cancel with. */
    fun setOutSideCancelable(cancelable: Boolean) {}

    /** The picker is inline in its container and never dismissed by the back key. */
    fun setKeyBackCancelable(cancelable: Boolean) {}

    /**
     * The selected date in epoch milliseconds.
     */
    fun getSelectedTime(): Long {
        readWheels()
        return selected.timeInMillis
    }

    /** Sets the selection to date's year, month and day, clamped to the range, and fills the wheels. */
    private fun select(date: Calendar) {
        val clamped = clamp(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH))
        selected.set(clamped[0], clamped[1], clamped[2])
        fillWheels()
    }

    private fun fillWheels() {
        val year = selected.get(Calendar.YEAR)
        val month = selected.get(Calendar.MONTH)
        val day = selected.get(Calendar.DAY_OF_MONTH)
        fill(binding.year, start.get(Calendar.YEAR)..end.get(Calendar.YEAR), year, labels[0])
        fill(binding.month, monthRange(year), month, labels[1], shift = 1)
        fill(binding.day, dayRange(year, month), day, labels[2])
    }

    /** shift turns a value into its text, e.g. zero-based month 0 shows as "1". */
    private fun fill(wheel: WheelView, range: IntRange, current: Int, label: String, shift: Int = 0) {
        wheel.setItems(range.map { "${it + shift}$label" })
        wheel.setCurrentItem(current - range.first)
    }

    /** Reads the wheels against the lists they show and applies a change, if any. */
    private fun readWheels() {
        val oldYear = selected.get(Calendar.YEAR)
        val oldMonth = selected.get(Calendar.MONTH)
        val oldDay = selected.get(Calendar.DAY_OF_MONTH)
        val year = start.get(Calendar.YEAR) + binding.year.currentItem
        val month = monthRange(oldYear).first + binding.month.currentItem
        val day = dayRange(oldYear, oldMonth).first + binding.day.currentItem
        if (year == oldYear && month == oldMonth && day == oldDay) return

        val moved = when {
            year != oldYear -> binding.year
            month != oldMonth -> binding.month
            else -> binding.day
        }
        select(Calendar.getInstance().apply { set(year, month, 1) }.also {
            it.set(Calendar.DAY_OF_MONTH, minOf(day, it.getActualMaximum(Calendar.DAY_OF_MONTH)))
        })
        listener(selected.time, moved)
    }

    private fun monthRange(year: Int): IntRange {
        val first = if (year == start.get(Calendar.YEAR)) start.get(Calendar.MONTH) else Calendar.JANUARY
        val last = if (year == end.get(Calendar.YEAR)) end.get(Calendar.MONTH) else Calendar.DECEMBER
        return first..last
    }

    private fun dayRange(year: Int, month: Int): IntRange {
        val first = if (isMonth(start, year, month)) start.get(Calendar.DAY_OF_MONTH) else 1
        val last = if (isMonth(end, year, month)) {
            end.get(Calendar.DAY_OF_MONTH)
        } else {
            Calendar.getInstance().apply { set(year, month, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        return first..last
    }

    private fun isMonth(date: Calendar, year: Int, month: Int) =
        date.get(Calendar.YEAR) == year && date.get(Calendar.MONTH) == month

    /** Year, month and day of the given date moved into the range. */
    private fun clamp(year: Int, month: Int, day: Int): IntArray {
        val key = year * 10000 + month * 100 + day
        return when {
            key < keyOf(start) -> intArrayOf(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH))
            key > keyOf(end) -> intArrayOf(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH))
            else -> intArrayOf(year, month, day)
        }
    }

    private fun keyOf(date: Calendar) =
        date.get(Calendar.YEAR) * 10000 + date.get(Calendar.MONTH) * 100 + date.get(Calendar.DAY_OF_MONTH)
}
