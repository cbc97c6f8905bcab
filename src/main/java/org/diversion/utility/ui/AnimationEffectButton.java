package org.diversion.utility.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A call-to-action button whose text is set through setEffectText.
 */
public class AnimationEffectButton extends TextView {

    public AnimationEffectButton(Context context) {
        super(context);
    }

    public AnimationEffectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEffectText(String text) {
        setText(text);
    }
}
