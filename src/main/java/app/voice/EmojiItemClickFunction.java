package app.voice;

import TFFFTF2T.TFFFTF2T_2;
import TFFFTF2T.zFZFLzE2.zFEZZLTz.EE_2;
import TFFFTF2T.zFZFLzE2.zL2F2ZzT.ZTE2F2T_2;

import com.emoji.WallpaperItem;

public final class EmojiItemClickFunction extends ZTE2F2T_2 implements EE_2 {
    public EmojiItemClickFunction(Object o) {
        // Binds one-argument calls to onItemViewClick on the fragment passed as receiver, which
        // must be an EmojiPanelFragment.
        super(1, o, EmojiPanelFragment.class, "onItemViewClick", "onItemViewClick(Lcom/emoji/EmojiEntity;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        // The cast fails for any argument that is not a WallpaperItem.
        invokeItemClick((WallpaperItem) p1);
        return TFFFTF2T_2.TLZLLz;
    }

    public final void invokeItemClick(WallpaperItem model) {
        EmojiPanelFragment.onItemViewClick((EmojiPanelFragment) receiver, model);
    }
}
