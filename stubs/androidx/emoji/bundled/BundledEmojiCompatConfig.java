package androidx.emoji.bundled;

import android.content.Context;

import androidx.emoji.text.EmojiCompat;

// Stand-in for androidx.emoji-bundled's config (not reachable from this build; see EmojiCompat's stand-in).
public class BundledEmojiCompatConfig extends EmojiCompat.Config {
    public BundledEmojiCompatConfig(Context context) {
    }
}
