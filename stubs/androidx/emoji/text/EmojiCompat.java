package androidx.emoji.text;

import android.graphics.Paint;

// Stand-in for androidx.emoji's EmojiCompat (served only from Google's Maven repository, which this build
// can't reach): init keeps the config, and a glyph counts as known when the platform's fonts draw it.
public class EmojiCompat {
    public abstract static class Config {
    }

    private static volatile EmojiCompat instance;
    private final Config config;
    private final Paint paint = new Paint();

    private EmojiCompat(Config config) {
        this.config = config;
    }

    public static EmojiCompat init(Config config) {
        if (instance == null) {
            synchronized (EmojiCompat.class) {
                if (instance == null) {
                    instance = new EmojiCompat(config);
                }
            }
        }
        return instance;
    }

    public static EmojiCompat get() {
        if (instance == null) {
            throw new IllegalStateException("EmojiCompat is not initialized. Please call EmojiCompat.init() first");
        }
        return instance;
    }

    public boolean hasEmojiGlyph(CharSequence sequence) {
        return sequence != null && paint.hasGlyph(sequence.toString());
    }
}
