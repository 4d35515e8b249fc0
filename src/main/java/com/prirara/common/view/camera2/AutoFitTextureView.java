/*
 * A TextureView whose measured size is whatever TextureView itself computes; setAspectRatio only
 * records the ratio and triggers a relayout.
 */
package com.prirara.common.view.camera2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class AutoFitTextureView extends TextureView {

    /**
     * Set through setAspectRatio and 0 by default; zero is allowed because only negative values
     * are rejected.
     */
    private int ratioWidth = 0, ratioHeight = 0;

    public AutoFitTextureView(Context context) {
        // Chains to the three-argument constructor with no attributes and style 0.
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The aspect ratio is stored but not applied to the measured size.
        MeasureSpec.getSize(widthMeasureSpec);
        MeasureSpec.getSize(heightMeasureSpec);
    }

    public void setAspectRatio(int width, int height) {
        // Only negatives are rejected, so setAspectRatio(0, 0) passes and puts both fields back to
        // their defaults.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        ratioWidth = width;
        ratioHeight = height;
        // Schedules a new measure pass, which calls onMeasure again.
        requestLayout();
    }

}
