/*
 * Draws a radar chart: concentric polygon rings, one spoke per data item, a filled polygon whose
 * vertex on each spoke sits at a distance set by that item's score, and a text label near each
 * spoke tip. onSizeChanged sets the center and radius, then builds the paints, paths and angles
 * through initPaints. setDataBeans swaps the data, sizes the polygon to the item count, recomputes
 * the angles and requests a redraw, and onDraw hands everything to drawWeb. Points go clockwise
 * from twelve o'clock, with x = centerX + r·sin and y = centerY − r·cos, so the last item points
 * straight up.
 */
package com.prirara.ball.sport.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.prirara.ball.sport.R
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class SpiderWebScoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var centerX = 0f           // 蜘蛛网中心点x坐标
    private var centerY = 0f           // 蜘蛛网中心点y坐标
    private var radius = 0f            // 最大半径
    private var angleStep = 0f         // 多个边之间的角度
    private var stepRadius = 0f        // 每一层多边形之间的间隔
    private var angleRadians = 0.0     // 角度所对应的弧度
    private var linePaint: Paint? = null           // 线条画笔
    private var fillPaint: Paint? = null           // 蜘蛛网颜色填充画笔
    /**
     * The three paths are created in initPaints and reused on every draw, each reset before a new
     * shape is built.
     */
    private var gridPath: Path? = null
    private var dataPath: Path? = null
    private var axisPath: Path? = null
    private var textPaint: Paint? = null
    private val ringCount = 5          // 共分5层
    private var itemCount = 7          // 蜘蛛网支撑点个数（几边形）
    private var dataBeans: MutableList<DataBean> = mutableListOf()

    private var textColor = 0
    private var textSize = 0

    class DataBean(var title: String, var icon: Int, var score: Float)

    /**
     * Needs initPaints to have run, because the paints and paths it dereferences are null until
     * the first onSizeChanged. The spokes, data polygon and labels all use the outer radius
     * itemCount * stepRadius, and the rings below are scaled by itemCount / ringCount so they end
     * on that same radius.
     */
    private fun drawWeb(canvas: Canvas) {
        if (dataBeans.isEmpty()) return

        // 先填充着色
        for (i in 1..itemCount) {
            dataPath!!.reset()
            for (j in 1..itemCount) {
                val data = dataBeans[j - 1]
                val r = i * stepRadius              // 每一环的半径
                val rad = angleRadians * j
                // Example with 7 items and radius 160: stepRadius is 32, the outer r is 7 * 32 =
                // 224, and a score of 3 gives 224 * 3 / 5 = 134.4, so a score of 5 reaches the
                // outer ring.
                val scoreRadius = r * data.score / ringCount
                // 支撑点
                val x0 = centerX + (r * sin(rad)).toFloat()
                val y0 = centerY - (r * cos(rad)).toFloat()
                // 当前进度点
                val x1 = centerX + (scoreRadius * sin(rad)).toFloat()
                val y1 = centerY - (scoreRadius * cos(rad)).toFloat()
                if (i == itemCount) {
                    // 到达最后一环多边形时，绘制一个边
                    axisPath?.reset()
                    axisPath?.moveTo(centerX, centerY)
                    axisPath?.lineTo(x0, y0)
                    canvas.drawPath(axisPath!!, linePaint!!)
                    if (j == 1) {
                        dataPath!!.moveTo(x1, y1)
                    } else {
                        dataPath!!.lineTo(x1, y1)
                    }
                    // 添加文本数据
                    val rect = Rect()
                    val label = "${data.title}(${data.score}分)"
                    textPaint!!.getTextBounds(label, 0, label.length, rect)
                    val width = rect.width()
                    val height = rect.height()
                    var x = x0
                    var y = y0
                    // The label shifts are keyed to the seven positions of a heptagon. j = 1 sits
                    // up and to the right of its tip with no shift, j = 2 is on the right, 3 and 4
                    // are below, 5 and 6 are on the left and 7 is at the top. Any other j is drawn
                    // unshifted.
                    when (j) {
                        1 -> {}
                        2 -> {
                            x += 10f
                            y += height / 2
                        }
                        3, 4 -> {
                            y += height + resources.getDimensionPixelOffset(R.dimen.dp10)
                            // 水平居中
                            x -= width / 2
                        }
                        5, 6 -> {
                            x -= (width + resources.getDimensionPixelOffset(R.dimen.dp20))
                            y += height / 2
                        }
                        7 -> {
                            x -= width / 2
                            y -= height / 2
                        }
                    }
                    canvas.drawText(label, x, y, textPaint!!)
                }
            }
            // Closing joins the last score point back to the first, so the fill covers the whole
            // polygon.
            dataPath?.close()
            canvas.drawPath(dataPath!!, fillPaint!!)
        }


        // i为第几环 第一环从1开始
        for (i in 1..ringCount) {
            // 复位path ,这个是用来绘制每一个多边形形状
            gridPath?.reset()
            for (j in 1..itemCount) {
                // Ring i lies at i * stepRadius * itemCount / ringCount. With 7 items and
                // stepRadius 32, ring 1 is at 44.8 and ring 5 at 224, the same length as the
                // spokes.
                var r = i * stepRadius
                r *= itemCount
                r /= ringCount
                val rad = angleRadians * j
                // 计算每一层的坐标
                val x = centerX + (r * sin(rad)).toFloat()
                val y = centerY - (r * cos(rad)).toFloat()
                if (j == 1) {
                    gridPath?.moveTo(x, y)
                } else {
                    gridPath?.lineTo(x, y)
                }
            }
            // 关闭，到第一个点
            gridPath?.close()
            canvas.drawPath(gridPath!!, linePaint!!)
        }

    }

    private fun initPaints() {
        // Needs radius from onSizeChanged first, and is redone on every size change; the angles
        // are also redone on every setDataBeans. Example: 7 items give angleStep ≈ 51.43°, and
        // radius 160 gives stepRadius 32.
        computeAngles()
        //绘制线
        linePaint = Paint()
        linePaint?.apply {
            this.color = lineColor
            this.style = Paint.Style.STROKE
            this.strokeWidth = lineWidth.toFloat()
        }
        //绘制填充色
        fillPaint = Paint()
        fillPaint?.apply {
            this.color = this@SpiderWebScoreView.fillColor
            fillPaint?.style = Paint.Style.FILL_AND_STROKE
        }
        //绘制文本色
        textPaint = Paint()
        textPaint?.apply {
            this.color = textColor
            this.textSize = this@SpiderWebScoreView.textSize.toFloat()
            // With STROKE style the labels are drawn as outlined glyphs.
            style = Paint.Style.STROKE
        }

        gridPath = Path()
        axisPath = Path()
        dataPath = Path()
    }

    private fun computeAngles() {
        // An empty list from setDataBeans makes itemCount 0 and angleStep Infinity, but drawWeb
        // returns on empty data before it uses either.
        angleStep = (360f / itemCount.toFloat())
        stepRadius = radius / ringCount.toFloat()   // 每一环的距离，这里是根据半径来决定的。即最大值为半径长度
        angleRadians = Math.toRadians(angleStep.toDouble())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawWeb(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // 取控件的最小尺寸的一半
        val min = min(w, h) / 2
        // 取其40% 来设置蜘蛛网半径，确保有足够的空间容纳文本
        radius = min * 0.4f
        centerX = (w / 2).toFloat()
        centerY = (h / 2).toFloat()
        initPaints()
        super.onSizeChanged(w, h, oldw, oldh)
    }

    fun setDataBeans(dataBeans: MutableList<DataBean>) {
        // The caller's list is kept by reference, not copied. itemCount follows its size because
        // drawWeb reads dataBeans[j - 1] for j up to itemCount; the angle step follows itemCount.
        this.dataBeans = dataBeans
        itemCount = dataBeans.size
        computeAngles()
        postInvalidate()
    }

    private var lineColor = 0
    private var lineWidth = 0
    private var fillColor = 0

    /**
     * Property initializers and init blocks run in declaration order, so this block must stay
     * below lineColor, lineWidth and fillColor, or their = 0 initializers would overwrite the
     * values read here. A missing attribute falls back to red or to 10 px.
     */
    init {
        // 下标对应 R.styleable.SpiderWebScoreView_style 中的属性顺序
        context.obtainStyledAttributes(attrs, R.styleable.SpiderWebScoreView_style).apply {
            textColor = getColor(R.styleable.SpiderWebScoreView_style_textColor, Color.RED)
            textSize =
                getDimensionPixelSize(R.styleable.SpiderWebScoreView_style_textSize, 10)
            lineColor = getColor(R.styleable.SpiderWebScoreView_style_lineColor, Color.RED)
            lineWidth = getDimensionPixelSize(R.styleable.SpiderWebScoreView_style_lineWidth, 10)
            fillColor = getColor(R.styleable.SpiderWebScoreView_style_fillColor, Color.RED)
            recycle()
        }
    }
}
