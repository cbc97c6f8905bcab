/*
 * Mutable settings holder for a drawn shadow: elevation, offsets, corner radius, shadow and spot
 * colors, stroke width, fill color and gravity, plus style and page count fields. The constructor
 * sets the offsets and corner radius to 8dp rounded to whole pixels and parses the two default
 * colors. Elevation, stroke width, color, style and pageCount start at zero.
 */
package app.common.ui.widget.shadow;

import android.graphics.Color;

import app.common.ui.widget.util.DensityUtils;

public final class ShadowStyle {

    public float elevation;
    public float offsetX;
    public float offsetY;
    public float cornerRadius;
    public int shadowColor;
    public int spotColor;
    public int strokeWidth;
    public int color;
    public int gravity;

    public ShadowStyle() {
        // dpToPx returns an int that is widened to float here, so the defaults are whole pixels,
        // for example 24.0 at density 3.
        float defaultSize = DensityUtils.dpToPx(8f);
        this.offsetX = defaultSize;
        this.offsetY = defaultSize;
        this.cornerRadius = defaultSize;
        // parseColor reads the #AARRGGBB form, so the first byte pair is alpha, and both defaults
        // share the same partial transparency.
        this.shadowColor = Color.parseColor("#8C18171C");
        this.spotColor = Color.parseColor("#8C6C6D72");
        this.gravity = 0;
    }

    public final int getGravity() {
        return this.gravity;
    }

    public final void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public final float getElevation() {
        return this.elevation;
    }

    public final void setElevation(float elevation) {
        this.elevation = elevation;
    }

    public final float getOffsetX() {
        return this.offsetX;
    }

    public final float getOffsetY() {
        return this.offsetY;
    }

    /**
     * The offsets change only together through this method or by direct field access. cornerRadius
     * and both colors have no setters at all.
     */
    public final void setOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public final float getCornerRadius() {
        return this.cornerRadius;
    }

    public final void setBlur(float blur) {
        // 空实现
    }

    public final int getShadowColor() {
        return this.shadowColor;
    }

    public final int getSpotColor() {
        return this.spotColor;
    }

    public final int getStrokeWidth() {
        return this.strokeWidth;
    }

    public final void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public final int getColor() {
        return this.color;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public final void setShadowMode(int mode) {
        // 空实现
    }

    // As a page indicator's settings (app.voice.CustomListView): the dot style and the number of pages.
    public int style;
    public int pageCount;

    public final void setStyle(int style) {
        this.style = style;
    }

    public final void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
