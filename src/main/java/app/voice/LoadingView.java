/*
 * Inflates a circular progress layout into this frame and toggles it: show clears the view tag and
 * sets VISIBLE, hide sets GONE. Being clickable, the overlay absorbs taps so views beneath it do
 * not react while it shows.
 */
package app.voice;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.voice.R;

public final class LoadingView extends FrameLayout {
   public final void show() {
      this.setTag(null);
      this.setVisibility(0);
   }

   public final void hide() {
      this.setVisibility(8);
   }

   public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      LayoutInflater.from(context).inflate(R.layout.loading_circle_progressbar, this);
      this.setClickable(true);
   }

   public LoadingView(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, null);
   }

   public LoadingView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      // Mask bit 2 swaps attrs for null and bit 4 swaps defStyleAttr for 0; the two-argument
      // constructor passes 4, so it always ends up with style 0.
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }
}
