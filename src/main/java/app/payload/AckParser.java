package app.payload;

import android.content.Context;

/** The answer to an event upload (DefaultRequestBatch): read as StatusResponseConverter reads it. */
public class AckParser extends StatusResponseConverter {
    public final Context context;
    public final DefaultRequestBatch batch;

    public AckParser(Context context, DefaultRequestBatch batch) {
        this.context = context;
        this.batch = batch;
    }
}
