/*
 * Declares a click callback that reports which of four sides was touched.
 */
package com.gardarix.municipality.base.interfaces;

public interface DrawableClickListener {
    static enum DrawablePosition {
        TOP, BOTTOM, LEFT, RIGHT
    }

    public void onClick(DrawablePosition target);
}
