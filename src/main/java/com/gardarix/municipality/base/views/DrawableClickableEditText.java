/*
 * Lets a caller react to taps on an EditText's compound drawables. On each finger release,
 * onTouchEvent asks findTarget which drawable strip holds the touch point and reports a hit to the
 * listener. It then turns that event into a cancel before passing it on, so the text view does not
 * also handle the release as a tap in the text.
 */
package com.gardarix.municipality.base.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.gardarix.municipality.base.interfaces.DrawableClickListener;
import com.gardarix.municipality.base.interfaces.DrawableClickListener.DrawablePosition;

/**
 * An EditText that tells its DrawableClickListener which compound drawable a tap landed on.
 */
public class DrawableClickableEditText extends EditText {
    /**
     * Null until set; without a listener every touch goes straight to the EditText.
     */
    private DrawableClickListener mClickListener;

    public DrawableClickableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableClickListener(DrawableClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mClickListener != null) {
            DrawablePosition target = findTarget((int) event.getX(), (int) event.getY());
            if (target != null) {
                mClickListener.onClick(target);
                // With ACTION_CANCEL the EditText ends the gesture without treating the release as
                // its own click.
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Drawables are left, top, right, bottom; each owns the strip of its own size plus the
     * padding along its edge.
     */
    private DrawablePosition findTarget(int x, int y) {
        Drawable[] drawables = getCompoundDrawables();
        // Left and right are tested before top and bottom, so a tap in a corner covered by two
        // strips reports the side drawable.
        if (drawables[0] != null && x <= getPaddingLeft() + drawables[0].getBounds().width()) {
            return DrawablePosition.LEFT;
        }
        if (drawables[2] != null && x >= getWidth() - getPaddingRight() - drawables[2].getBounds().width()) {
            return DrawablePosition.RIGHT;
        }
        if (drawables[1] != null && y <= getPaddingTop() + drawables[1].getBounds().height()) {
            return DrawablePosition.TOP;
        }
        if (drawables[3] != null && y >= getHeight() - getPaddingBottom() - drawables[3].getBounds().height()) {
            return DrawablePosition.BOTTOM;
        }
        return null;
    }
}
