package app.ui.widget;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Binds a click on a view to a function that receives the clicked view.
 */
public final class ClickBinder {
    public static final ClickBinder INSTANCE = new ClickBinder();

    @SuppressWarnings("unchecked")
    public final <T extends View> void setOnClick(T view, Function1<? super T, ?> onClick) {
        view.setOnClickListener(v -> onClick.invoke((T) v));
    }

    public final <T extends View> void bind(T view, Function1<? super T, ?> onClick) {
        setOnClick(view, onClick);
    }

    /**
     * Sets the text of textRes on the view, with each string of linkRes found in it made clickable by the span
     * at the same index; colorRes colours the links.
     */
    public final void bindSpans(TextView view, int textRes, List<Integer> linkRes, List<ClickableSpan> spans, int colorRes) {
        String text = view.getContext().getString(textRes);
        SpannableString spannable = new SpannableString(text);
        for (int i = 0; i < linkRes.size() && i < spans.size(); i++) {
            String link = view.getContext().getString(linkRes.get(i));
            int start = text.indexOf(link);
            if (start >= 0) {
                spannable.setSpan(spans.get(i), start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        view.setText(spannable);
        view.setLinkTextColor(view.getContext().getResources().getColor(colorRes));
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
