package app.voice;

import TFFFTF2T.TFFFTF2T_2;
import TFFFTF2T.zFZFLzE2.zFEZZLTz.EE_2;
import TFFFTF2T.zFZFLzE2.zL2F2ZzT.ZTE2F2T_2;

import com.ai.entity.CategoryTab;

public final class EmojiCategoryClickFunction extends ZTE2F2T_2 implements EE_2 {
    public EmojiCategoryClickFunction(Object o) {
        // Binds one-argument calls to onEmojiCategoryClick on the fragment passed as receiver,
        // which must be an EmojiPanelFragment.
        super(1, o, EmojiPanelFragment.class, "onEmojiCategoryClick", "onEmojiCategoryClick(Lcom/ai/entity/EmojiCategoryBean;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        invokeCategoryClick((CategoryTab) p1);
        // The return value carries no result; only the side effect counts.
        return TFFFTF2T_2.TLZLLz;
    }

    public final void invokeCategoryClick(CategoryTab category) {
        EmojiPanelFragment.onEmojiCategoryClick((EmojiPanelFragment) receiver, category);
    }
}
