/*
 * Adapts a one-argument Kotlin function call on the bound fragment to its static category-click
 * handler, casting the argument to a CategoryTab and returning Unit.
 */
package app.voice;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import app.wallpaper.item.CategoryTab;

public final class EmojiCategoryClickFunction extends FunctionReferenceImpl implements Function1 {
    public EmojiCategoryClickFunction(Object o) {
        super(1, o, EmojiPanelFragment.class, "onEmojiCategoryClick", "onEmojiCategoryClick(Lcom/ai/entity/EmojiCategoryBean;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        // The cast throws ClassCastException for any argument that is not a CategoryTab.
        invokeCategoryClick((CategoryTab) p1);
        return Unit.INSTANCE;
    }

    public final void invokeCategoryClick(CategoryTab category) {
        EmojiPanelFragment.onEmojiCategoryClick((EmojiPanelFragment) receiver, category);
    }
}
