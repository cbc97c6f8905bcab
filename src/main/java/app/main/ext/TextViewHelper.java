package app.main.ext;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public final class TextViewHelper {
    public static final TextViewHelper INSTANCE = new TextViewHelper();

    // Shows the text with the characters from start to end (exclusive) in the given colour resource.
    public final void setHighlightText(TextView textView, String text, int start, int end, int colorRes) {
        if (textView == null || text == null) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        int to = Math.min(end, text.length());
        if (start < to) {
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), colorRes)),
                    start, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }
}
