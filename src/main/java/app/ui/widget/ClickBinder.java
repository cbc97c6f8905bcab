package app.ui.widget;

import android.view.View;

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
}
