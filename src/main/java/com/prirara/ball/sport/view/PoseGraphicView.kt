/*
 * Draws a pose skeleton overlay from a list of 3D points supplied through setSkeletonPositionData.
 * onDraw marks each point with a circle, then joins fixed index pairs into face, torso, left-limb
 * and right-limb lines. Before every circle or line, maybeUpdatePaintColor rewrites the paint's
 * color from the z value. The color set on a paint in the constructor is therefore replaced, and
 * the drawn color depends only on depth; the paint still supplies the stroke width. Nothing is
 * drawn while the point list is null.
 */
package com.prirara.ball.sport.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.prirara.ball.sport.bean.StandardPointF3D

class PoseGraphicView : View {
    private var skeletonPoints: List<StandardPointF3D>? = null
    private val textPaint = Paint()
    private val whitePaint: Paint
    private val greenPaint: Paint
    private val yellowPaint: Paint

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        textPaint.color = Color.WHITE
        textPaint.textSize = textSize
        textPaint.setShadowLayer(5.0f, 0f, 0f, Color.BLACK)
        whitePaint = Paint()
        whitePaint.strokeWidth = strokeWidth
        whitePaint.color = Color.WHITE
        whitePaint.textSize = labelTextSize
        greenPaint = Paint()
        greenPaint.strokeWidth = strokeWidth
        greenPaint.color = Color.GREEN
        yellowPaint = Paint()
        yellowPaint.strokeWidth = strokeWidth
        yellowPaint.color = Color.YELLOW
    }

    /**
     * The circle uses the paint's default fill style and the fixed circleRadius.
     */
    private fun drawJoint(canvas: Canvas, point: StandardPointF3D, paint: Paint) {
        maybeUpdatePaintColor(paint, canvas, point.z)
        canvas.drawCircle(point.x, point.y, circleRadius, paint)
    }

    internal fun drawLine(
        canvas: Canvas, startLandmark: StandardPointF3D, endLandmark: StandardPointF3D, paint: Paint
    ) {
        // Colors the line by the average z value of both landmarks.
        maybeUpdatePaintColor(paint, canvas, (startLandmark.z + endLandmark.z) / 2)
        canvas.drawLine(
            startLandmark.x,
            startLandmark.y,
            endLandmark.x,
            endLandmark.y,
            paint
        )
    }

    internal fun maybeUpdatePaintColor(paint: Paint, canvas: Canvas, zInImagePixel: Float) {
        // Closer to the camera than the baseline becomes more red, farther becomes more blue.
        val canvasWidth = canvas.width
        // Depth is scaled to the canvas width. A z of minus the width or less is full red, plus
        // the width or more is full blue, and 0 is white.
        val closeInImagePixel = -1f * canvasWidth
        val farInImagePixel = 1f * canvasWidth
        val baselineInImagePixel = 0f
        if (zInImagePixel < baselineInImagePixel) {
            // For a 1000 px wide canvas and z = -500: 500/1000*255 = 127.5, which truncates to
            // 127, so v = 128 and the color is (255, 128, 128).
            var v = (zInImagePixel / closeInImagePixel * 255).toInt()
            v = 255 - v.coerceAtLeast(0).coerceAtMost(255)
            paint.setARGB(255, 255, v, v)
        } else {
            // A z equal to the baseline takes this branch and gives v = 255, which is white.
            // Positive z lowers red and green together.
            var v = (zInImagePixel / farInImagePixel * 255).toInt()
            v = 255 - v.coerceAtLeast(0).coerceAtMost(255)
            paint.setARGB(255, v, v, 255)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The indices below assume at least 33 points, numbered 0 to 32. A shorter non-null list
        // makes the lookups throw during drawing.
        skeletonPoints?.let {
            // Joints go first so the lines are drawn over the circles. Every point in the list
            // gets a circle, even beyond index 32.
            for (landmark in it) {
                drawJoint(canvas, landmark, whitePaint)
            }
            val nose = it[0]
            val leftEyeInner = it[1]
            val leftEye = it[2]
            val leftEyeOuter = it[3]
            val rightEyeInner = it[4]
            val rightEye = it[5]
            val rightEyeOuter = it[6]
            val leftEar = it[7]
            val rightEar = it[8]
            val leftMouth = it[9]
            val rightMouth = it[10]
            val leftShoulder = it[11]
            val rightShoulder = it[12]
            val leftElbow = it[13]
            val rightElbow = it[14]
            val leftWrist = it[15]
            val rightWrist = it[16]
            // Hips, knees and ankles sit at 23 to 28, while hand points use 17 to 22 and feet use
            // 29 to 32. The order of these assignments does not follow the indices.
            val leftHip = it[23]
            val rightHip = it[24]
            val leftKnee = it[25]
            val rightKnee = it[26]
            val leftAnkle = it[27]
            val rightAnkle = it[28]
            val leftPinky = it[17]
            val rightPinky = it[18]
            val leftIndex = it[19]
            val rightIndex = it[20]
            val leftThumb = it[21]
            val rightThumb = it[22]
            val leftHeel = it[29]
            val rightHeel = it[30]
            val leftFootIndex = it[31]
            val rightFootIndex = it[32]
            // White lines join the face points, the mouth corners, the shoulders and the hips.
            // greenPaint and yellowPaint below serve the left and right limbs.
            drawLine(canvas, nose, leftEyeInner, whitePaint)
            drawLine(canvas, leftEyeInner, leftEye, whitePaint)
            drawLine(canvas, leftEye, leftEyeOuter, whitePaint)
            drawLine(canvas, leftEyeOuter, leftEar, whitePaint)
            drawLine(canvas, nose, rightEyeInner, whitePaint)
            drawLine(canvas, rightEyeInner, rightEye, whitePaint)
            drawLine(canvas, rightEye, rightEyeOuter, whitePaint)
            drawLine(canvas, rightEyeOuter, rightEar, whitePaint)
            drawLine(canvas, leftMouth, rightMouth, whitePaint)
            drawLine(canvas, leftShoulder, rightShoulder, whitePaint)
            drawLine(canvas, leftHip, rightHip, whitePaint)

            // Draw left side.
            drawLine(canvas, leftShoulder, leftElbow, greenPaint)
            drawLine(canvas, leftElbow, leftWrist, greenPaint)
            drawLine(canvas, leftShoulder, leftHip, greenPaint)
            drawLine(canvas, leftHip, leftKnee, greenPaint)
            drawLine(canvas, leftKnee, leftAnkle, greenPaint)
            drawLine(canvas, leftWrist, leftThumb, greenPaint)
            drawLine(canvas, leftWrist, leftPinky, greenPaint)
            drawLine(canvas, leftWrist, leftIndex, greenPaint)
            drawLine(canvas, leftIndex, leftPinky, greenPaint)
            drawLine(canvas, leftAnkle, leftHeel, greenPaint)
            drawLine(canvas, leftHeel, leftFootIndex, greenPaint)

            // Draw right side.
            drawLine(canvas, rightShoulder, rightElbow, yellowPaint)
            drawLine(canvas, rightElbow, rightWrist, yellowPaint)
            drawLine(canvas, rightShoulder, rightHip, yellowPaint)
            drawLine(canvas, rightHip, rightKnee, yellowPaint)
            drawLine(canvas, rightKnee, rightAnkle, yellowPaint)
            drawLine(canvas, rightWrist, rightThumb, yellowPaint)
            drawLine(canvas, rightWrist, rightPinky, yellowPaint)
            drawLine(canvas, rightWrist, rightIndex, yellowPaint)
            drawLine(canvas, rightIndex, rightPinky, yellowPaint)
            drawLine(canvas, rightAnkle, rightHeel, yellowPaint)
            drawLine(canvas, rightHeel, rightFootIndex, yellowPaint)
        }
    }

    fun setSkeletonPositionData(poseAllList: List<StandardPointF3D>?) {
        skeletonPoints = poseAllList
        // postInvalidate only queues a redraw, so the new list is drawn on the next frame and this
        // can be called off the UI thread. Passing null clears the overlay on that frame.
        postInvalidate()
    }

    companion object {
        private const val circleRadius = 8.0f
        private const val strokeWidth = 10.0f
        private const val textSize = 60.0f
        private const val labelTextSize = 30.0f
    }

}
