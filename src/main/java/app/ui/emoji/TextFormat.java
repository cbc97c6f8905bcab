package app.ui.emoji;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Text of dates shown on pictures. */
public final class TextFormat {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** The current time written with the given pattern. */
        public final String formatNow(String pattern) {
            return new SimpleDateFormat(pattern).format(new Date());
        }

        /** Today's date in the device's style. */
        public final String currentDate() {
            return DateFormat.getDateInstance().format(new Date());
        }
    }
}
