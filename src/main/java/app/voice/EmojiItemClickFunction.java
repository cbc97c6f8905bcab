/*
 * Adapts a one-argument Kotlin function call on the bound fragment to its static item-click
 * handler, casting the argument to a WallpaperItem and returning Unit.
 */
package app.voice;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import app.content.WallpaperItem;

public final class EmojiItemClickFunction extends FunctionReferenceImpl implements Function1 {
    public EmojiItemClickFunction(Object o) {
        super(1, o, EmojiPanelFragment.class, "onItemViewClick", "onItemViewClick(Lcom/emoji/EmojiEntity;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        invokeItemClick((WallpaperItem) p1);
        return Unit.INSTANCE;
    }

    public final void invokeItemClick(WallpaperItem model) {
        // The receiver is the object given to the constructor.
        EmojiPanelFragment.onItemViewClick((EmojiPanelFragment) receiver, model);
    }
}
