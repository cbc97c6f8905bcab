package app.base.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Push-to-talk touch listener: pressing starts, sliding off the view shows the cancel state, lifting
 * inside lets the talk finish (its result then comes through {@link #execute}), lifting outside cancels,
 * a cancelled gesture resets the view.
 */
public final class AppPrefs implements View.OnTouchListener {
    public final Context context;
    public final Function0<Unit> onPress;
    public final Function0<Unit> onReset;
    public final Function1<Boolean, Unit> onInsideChanged;
    public final Function0<Unit> onCancel;
    public boolean pressed;
    public boolean inside;

    public AppPrefs(Context context, Function0<Unit> onPress, Function0<Unit> onReset,
            Function1<Boolean, Unit> onInsideChanged, Function0<Unit> onCancel) {
        this.context = context;
        this.onPress = onPress;
        this.onReset = onReset;
        this.onInsideChanged = onInsideChanged;
        this.onCancel = onCancel;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.pressed = true;
                this.inside = true;
                this.onPress.invoke();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (this.pressed) {
                    boolean nowInside = event.getX() >= 0 && event.getY() >= 0
                            && event.getX() <= view.getWidth() && event.getY() <= view.getHeight();
                    if (nowInside != this.inside) {
                        this.inside = nowInside;
                        this.onInsideChanged.invoke(!nowInside);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (this.pressed && !this.inside) {
                    this.pressed = false;
                    this.onCancel.invoke();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (this.pressed) {
                    this.pressed = false;
                    this.onReset.invoke();
                }
                return true;
            default:
                return false;
        }
    }

    /** Called once the talk's result has arrived: ends the press. */
    public final void execute() {
        this.pressed = false;
        this.inside = false;
    }
}
