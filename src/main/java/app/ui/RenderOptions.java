/*
 * Immutable set of rendering options, filled through a mutable builder and frozen by build, then
 * handed to NativeViewHolder.bind and to every ViewPlugin when a TextObserverView binds.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RenderOptions {

    public final int cornerRadius;

    public final int maxCount;

    public final int offsetX;

    public final int offsetY;

    public final int iconRes;

    public final Bitmap background;

    public final ViewGroup container;

    public final int timeout;

    public final boolean animated;

    public final int padding;

    public final int flags;

    public final int gravity;

    public final String label;

    public final boolean visible;

    /**
     * Copies fields one by one; the builder's layoutId and extras are not carried over, and the
     * Bitmap and ViewGroup are shared references, so later changes to those objects show through.
     */
    public RenderOptions(@NonNull RenderOptionsBuilder builder) {
        cornerRadius = builder.cornerRadius;
        offsetY = builder.offsetY;
        maxCount = builder.maxCount;
        background = builder.background;
        container = builder.container;
        animated = builder.animated;
        timeout = builder.timeout;
        offsetX = builder.offsetX;
        iconRes = builder.iconRes;
        gravity = builder.gravity;
        padding = builder.padding;
        flags = builder.flags;
        label = builder.label;
        visible = builder.visible;
    }

    /**
     * Builder with fluent setters; each setter returns the same builder, and build may be called
     * more than once, each call taking a fresh snapshot of the current values.
     */
    public static final class RenderOptionsBuilder {

        /**
         * Starts at 60.
         */
        public int timeout;

        public boolean animated;

        public int maxCount;

        public ViewGroup container;

        public Bitmap background;

        public int cornerRadius;

        public int offsetY;

        public int offsetX;

        /**
         * Fixed at 0 by the constructor and never copied into RenderOptions.
         */
        public final int layoutId;

        public int iconRes;

        public int padding;

        public int flags;

        /**
         * gravity, label, flags and visible have no setters, so unless a caller writes the public
         * fields they reach RenderOptions as 0, null, 0 and false.
         */
        public int gravity;

        public String label;

        public boolean visible;

        /**
         * Ends up as a new empty HashMap after construction; nothing here reads it.
         */
        @NonNull
        public Map<String, Integer> extras;

        /**
         * Defaults: timeout 60, animated and visible false, flags and layoutId 0; the other ints
         * stay 0 and background stays null until set.
         */
        public RenderOptionsBuilder(ViewGroup container) {
            timeout = 60;
            animated = false;
            visible = false;
            this.flags = 0;
            extras = Collections.emptyMap();
            this.container = container;
            layoutId = 0;
            extras = new HashMap<>();
        }

        @NonNull
        public final RenderOptionsBuilder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        @NonNull
        public final RenderOptionsBuilder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        @NonNull
        public final RenderOptionsBuilder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        @NonNull
        public final RenderOptionsBuilder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        @NonNull
        public final RenderOptionsBuilder setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        @NonNull
        public final RenderOptionsBuilder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        @NonNull
        public final RenderOptionsBuilder setBackground(Bitmap background) {
            this.background = background;
            return this;
        }

        @NonNull
        public final RenderOptionsBuilder setAnimated(boolean animated) {
            this.animated = animated;
            return this;
        }

        @NonNull
        public final RenderOptionsBuilder setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        @NonNull
        public final RenderOptions build() {
            return new RenderOptions(this);
        }
    }

}
