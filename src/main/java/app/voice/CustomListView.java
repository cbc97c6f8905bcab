package app.voice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.common.ui.widget.shadow.ShadowStyle;

/**
 * A page indicator: one dot per page (the options' page count) in a row, the selected page's dot drawn
 * with the checked drawable and the options' second width (offsetY), the others with the normal drawable
 * and the first width (offsetX); the dots are as tall as the first width and set apart by the indicator
 * radius.
 */
public class CustomListView extends View {
    public ShadowStyle mIndicatorOptions = new ShadowStyle();
    public int indicatorRadius;
    public Drawable normalDrawable;
    public Drawable checkedDrawable;
    public int currentPosition;

    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final ShadowStyle getMIndicatorOptions() {
        return this.mIndicatorOptions;
    }

    public final void setIndicatorOptions(ShadowStyle options) {
        this.mIndicatorOptions = options;
        refresh();
    }

    public final void setIndicatorRadius(int radius) {
        this.indicatorRadius = radius;
        refresh();
    }

    public final void setIndicatorResources(int normalRes, int checkedRes) {
        this.normalDrawable = ContextCompat.getDrawable(getContext(), normalRes);
        this.checkedDrawable = ContextCompat.getDrawable(getContext(), checkedRes);
        invalidate();
    }

    // The page count or sizes changed: measure and draw again.
    public final void refresh() {
        requestLayout();
        invalidate();
    }

    public final void onPageSelected(int position) {
        this.currentPosition = position;
        invalidate();
    }

    public final int getCurrentPosition() {
        return this.currentPosition;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int pages = mIndicatorOptions.pageCount;
        int normal = (int) mIndicatorOptions.getOffsetX();
        int checked = (int) mIndicatorOptions.getOffsetY();
        int width = pages <= 0 ? 0 : (pages - 1) * (normal + indicatorRadius) + checked;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(normal + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int normal = (int) mIndicatorOptions.getOffsetX();
        int checked = (int) mIndicatorOptions.getOffsetY();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < mIndicatorOptions.pageCount; i++) {
            boolean selected = i == currentPosition;
            int width = selected ? checked : normal;
            Drawable dot = selected ? checkedDrawable : normalDrawable;
            if (dot != null) {
                dot.setBounds(left, top, left + width, top + normal);
                dot.draw(canvas);
            }
            left += width + indicatorRadius;
        }
    }
}
