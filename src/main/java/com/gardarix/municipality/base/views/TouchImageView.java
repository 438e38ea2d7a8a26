/*
 * Pinch zoom for an image: the scale detector sees every touch, and onScale keeps a running scale
 * in mScale and applies each step to mMatrix around the gesture's focus point.
 */
package com.gardarix.municipality.base.views;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view that zooms with a pinch (1x to 4x around the fingers); taps still reach the click
 * listener.
 */
public class TouchImageView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private float mScale = 1f;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The target scale is clamped to 1 to 4 and divided by the current scale to get
                // this step's factor. At mScale 3, a gesture factor of 2 clamps to 4, which gives
                // a step of 4/3.
                float factor = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor())) / mScale;
                if (mScale == 1f) {
                    // At 1x the fit-center matrix is copied first, so zooming starts from the
                    // picture as it is displayed.
                    mMatrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                mScale *= factor;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // While a pinch is in progress the event is consumed, so the click listener does not fire.
        return mScaleDetector.isInProgress() || super.onTouchEvent(event);
    }
}
