package app.voice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

/** A text switcher that fades between its two text views; the text colour applies to both. */
public final class ProgressTextSwitcher extends TextSwitcher {

    public ProgressTextSwitcher(Context context) {
        this(context, null);
    }

    public ProgressTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(() -> {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            return textView;
        });
        setInAnimation(new AlphaAnimation(0f, 1f));
        setOutAnimation(new AlphaAnimation(1f, 0f));
    }

    public final void setTextColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }
}
