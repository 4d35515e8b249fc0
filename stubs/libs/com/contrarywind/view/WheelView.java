// Stand-in for the contrarywind WheelView picker column: a plain View holding a list of item
// labels and a current index, drawing the current item centred with its neighbours faded above
// and below. A vertical drag moves the current item one row per row height dragged (no fling) and
// reports the new index to the OnItemSelectedListener.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> items = new ArrayList<>();
    private int currentItem;
    private OnItemSelectedListener onItemSelectedListener;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setItems(List<String> labels) {
        items.clear();
        if (labels != null) items.addAll(labels);
        setCurrentItem(currentItem);
    }

    public void setCurrentItem(int index) {
        currentItem = items.isEmpty() ? 0 : Math.max(0, Math.min(index, items.size() - 1));
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rowHeight = paint.getTextSize() * 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging up brings the next items into the centre, as on a real wheel.
                int steps = (int) ((lastY - event.getY()) / rowHeight);
                if (steps == 0) return true;
                lastY -= steps * rowHeight;
                int before = currentItem;
                setCurrentItem(currentItem + steps);
                if (currentItem != before && onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = paint.getTextSize() * 2;
        float centerY = getHeight() / 2f - (paint.ascent() + paint.descent()) / 2;
        for (int offset = -2; offset <= 2; offset++) {
            int index = currentItem + offset;
            if (index < 0 || index >= items.size()) continue;
            paint.setColor(offset == 0 ? 0xFF333333 : 0xFFAAAAAA);
            canvas.drawText(items.get(index), getWidth() / 2f, centerY + offset * rowHeight, paint);
        }
    }
}
