/*
 * Shows a row of one-digit numeric input cells for entering a code, with a clear overlay on top
 * that catches taps. Each text change runs commitIfComplete. If a cell is still empty, it focuses
 * the first empty cell and shows the keyboard. If every cell holds a digit, it joins the digits,
 * disables the cells, hides the keyboard and passes the string to finish. The delete key is
 * handled in onKey, which clears the rightmost filled cell, with help from a flag that
 * beforeTextChanged sets. onMeasure stores the size, and onLayout uses it to place square cells
 * across the width.
 */
package com.prirara.ball.sport.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.prirara.ball.sport.R

class VerificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr), TextWatcher, View.OnKeyListener {

    /**
     * Set in beforeTextChanged and read, then reset to true, by onKey. If the last cell held a
     * digit, the delete key removes that digit itself and the flag is false, so no second cell is
     * cleared. If the cell was already empty, no text changes, the flag stays true, and the
     * previous cell is cleared.
     */
    private var lastCellEmpty = true
    private val density = resources.displayMetrics.density

    // Overlay covering all cells; a tap on it moves focus to the right cell
    private val surfaceView: View
    /**
     * Both values are taken straight from the measure specs in onMeasure. The height is also the
     * side length of each square cell.
     */
    private var height = 0
    private var width = 0

    /**
     * Gets the joined digits each time every cell is filled. It can fire again after later edits.
     */
    var finish: ((String) -> Unit)? = null

    /**
     * Stored in pixels (18dp by default) and applied to the cells with COMPLEX_UNIT_PX.
     */
    private var textSize = 18 * density
    private var cellCount = 4
    private var backgroundColor = Color.BLACK
    private var textColor = Color.BLACK
    private var autoFocus = true
    private var backgroundRes = 0
    private var cursorRes = 0

    init {
        var array = context.obtainStyledAttributes(attrs, R.styleable.VerificationView)
        textSize = array.getDimension(R.styleable.VerificationView_textSize, 18 * density)
        cellCount = array.getInteger(R.styleable.VerificationView_textCount, 4)
        backgroundRes = array.getResourceId(R.styleable.VerificationView_backgroundDrawable, 0)
        backgroundColor =
            array.getColor(R.styleable.VerificationView_backgroundColor, Color.BLACK)
        textColor = array.getColor(R.styleable.VerificationView_textColor, Color.BLACK)
        cursorRes = array.getResourceId(R.styleable.VerificationView_cursorDrawable, 0)
        autoFocus = array.getBoolean(R.styleable.VerificationView_autoFocus, true)
        array.recycle()

        for (i in 0 until cellCount) {
            val editText = EditText(context)
            editText.gravity = Gravity.CENTER
            editText.includeFontPadding = false
            // Color.BLACK serves as the "not set" value here, so a black background given in the
            // attributes is handled the same as none.
            if (backgroundColor != Color.BLACK) {
                editText.background = ColorDrawable(backgroundColor)
            }
            editText.includeFontPadding = false
            // Applied after the color, so a drawable resource replaces any background color.
            if (backgroundRes != 0) {
                editText.setBackgroundResource(backgroundRes)
            }
            editText.setEms(1)
            if (cursorRes != 0) {
                // Custom cursor drawable is only settable through the hidden field
                try {
                    val field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
                    // If this lookup or assignment throws, the error is swallowed and the cell
                    // keeps its default cursor.
                    field.isAccessible = true
                    field.set(editText, cursorRes)
                } catch (t: Throwable) {
                }
            }
            editText.inputType = InputType.TYPE_CLASS_NUMBER
            editText.setTextColor(textColor)
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            editText.addTextChangedListener(this)
            editText.setOnKeyListener(this)
            // The index lets onKey tell when the key event came from the last cell.
            editText.tag = i
            // Each cell holds at most one character, and deleteLastDigit relies on this with its
            // length check.
            editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1))
            addView(editText)
        }
        // The overlay is added after the cells, so it is child cellCount and sits above them. The
        // getChildAt casts to EditText depend on the cells being children 0 to cellCount-1.
        surfaceView = View(context)
        surfaceView.setOnClickListener { onSurfaceClick() }
        addView(surfaceView)
    }

    /**
     * If the last cell is filled, a tap re-enables it (a completed entry leaves it disabled) and
     * opens it for editing. Otherwise the tap moves focus to the first empty cell.
     */
    private fun onSurfaceClick() {
        val lastCell = getChildAt(cellCount - 1) as EditText
        if (lastCell.text.isNotEmpty()) {
            lastCell.isEnabled = true
            showKeyboard(lastCell)
            lastCell.isCursorVisible = true
        } else {
            commitIfComplete()
        }
    }

    private fun showKeyboard(editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, 0)
    }

    private fun commitIfComplete() {

        //focus first empty
        if (cellCount > 0) {
            // Every cell visited is re-enabled. The first empty cell gets focus and the keyboard,
            // and the method returns there without committing.
            for (i in 0 until cellCount) {
                val child = getChildAt(i) as EditText
                child.isEnabled = true
                if (child.text.isEmpty()) {
                    child.isFocusable = true
                    child.isFocusableInTouchMode = true
                    child.requestFocus()
                    val imm = context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(child, 0)
                    child.isCursorVisible = true
                    return
                }
            }
        }

        //check is all cell filed
        val lastCell = getChildAt(cellCount - 1) as EditText
        // Reached only when no cell is empty. For example, cells holding 1, 2, 3 and 4 give "1234"
        // to finish, and then all cells are disabled.
        if (lastCell.text.isNotEmpty()) {
            val sb = StringBuffer()
            if (cellCount > 0) {
                for (i in 0 until cellCount) {
                    sb.append((getChildAt(i) as EditText).text.toString())
                    (getChildAt(i) as EditText).isEnabled = false
                }
            }
            finish?.invoke(sb.toString())
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(lastCell.windowToken, 0)
            lastCell.isCursorVisible = false
            lastCell.clearFocus()
        }
    }

    override fun afterTextChanged(s: Editable?) {
        synchronized(this@VerificationView) {
            commitIfComplete()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // This runs for a change in any cell, but it records only whether the last cell is empty.
        val lastCellText = (getChildAt(cellCount - 1) as EditText).text
        lastCellEmpty = lastCellText.isEmpty()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    fun clear() {
        if (cellCount > 0) {
            for (i in 0 until cellCount) {
                val child = getChildAt(i) as EditText
                // The listener is detached so that clearing the cells does not run
                // commitIfComplete once per cell. It is then run once at the end to focus the
                // first cell.
                child.removeTextChangedListener(this)
                child.setText("")
                child.addTextChangedListener(this)
            }
        }
        commitIfComplete()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoFocus) {
            // Waits 200 ms after the view is attached before focusing the first empty cell and
            // showing the keyboard.
            postDelayed({ commitIfComplete() }, 200)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Gives the gap between cells. For a width of 400, a height of 80 and 4 cells, (400-320)/3
        // = 26, so the cells start at x = 0, 106, 212 and 318.
        val padding = (width - cellCount * height) / (cellCount - 1)
        if (cellCount > 0) {
            for (i in 0 until cellCount) {
                val child = getChildAt(i) as EditText
                val layoutParams = getChildAt(0).layoutParams
                layoutParams.height = height
                layoutParams.width = height
                getChildAt(i).layoutParams = layoutParams
                // Each cell is placed as a height-by-height square at the top.
                child.layout(i * (height + padding), 0, i * (height + padding) + height, height)
            }
        }
        // The overlay covers the whole view, so it takes the taps ahead of the cells.
        surfaceView.layout(0, 0, width, height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        width = MeasureSpec.getSize(widthMeasureSpec)
        height = MeasureSpec.getSize(heightMeasureSpec)
        measureChildren(widthMeasureSpec, heightMeasureSpec)
    }

    private fun deleteLastDigit() {
        if (cellCount > 0) {
            // Scans from the right and clears the rightmost cell that holds a digit. This setText
            // runs afterTextChanged, which then focuses that cleared cell, since it is now the
            // first empty one.
            for (i in cellCount - 1 downTo 0) {
                val editText = getChildAt(i) as EditText
                if (editText.text.length == 1) {
                    editText.setText("")
                    return
                }
            }
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // Acts only on the key release, so each press is handled once.
            if (event?.action == KeyEvent.ACTION_UP) {
                // On the last cell, only delete backwards if it was already empty before the key
                if (v?.tag == cellCount - 1) {
                    if (lastCellEmpty) {
                        deleteLastDigit()
                    }
                    lastCellEmpty = true
                } else {
                    deleteLastDigit()
                }
            }
        }
        // Returns false so the EditText still handles the key itself.
        return false
    }

}
