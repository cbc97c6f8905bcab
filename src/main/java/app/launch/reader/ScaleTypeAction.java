package app.launch.reader;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScaleTypeAction extends Lambda implements Function1 {
    public final ReaderFragment reader;

    public final void onScaleClick(TextView view) {
        ReaderFragment.applyScaleTypeOf(this.reader);
    }

    @Override
    public Object invoke(Object p1) {
        this.onScaleClick((TextView) p1);
        return Unit.INSTANCE;
    }

    public ScaleTypeAction(ReaderFragment reader) {
        super(1);
        this.reader = reader;
    }
}
