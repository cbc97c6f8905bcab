/*
 * Supplies one shared loader for the EmojiEngineConfig read from the file it names as
 * emoji_engine_config.json. parseConfig wraps the JSON in an EmojiEngineConfig, stores it and
 * returns the stored value, or returns null if anything throws. The loader is made once in
 * EmojiEngineHolder's static block and exposed through the outer static instance, getInstance and
 * the companion.
 */
package base.core.config;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONObject;

import client.common.model.EmojiEngineConfig;

public final class EmojiEngineConfigLoader extends ConfigLoader<EmojiEngineConfig> {

    //解析字符串
    @Override
    public EmojiEngineConfig parseConfig(JSONObject json) {
        try {
            // If construction throws, the earlier stored config is left untouched and the catch
            // returns null.
            this.setConfig(new EmojiEngineConfig(json));
            return this.getConfig();
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public String getAssetName() {
        return "emoji_engine_config.json";
    }

    public EmojiEngineConfigLoader() {
    }

    public static final class EmojiEngineHolder {
        public static final EmojiEngineHolder companion;

        public final EmojiEngineConfigLoader getInstance() {
            return instance;
        }

        public EmojiEngineHolder() {
        }

        static {
            // The holder's own companion is set first, then the single loader is built and stored
            // in instance.
            EmojiEngineHolder holder = new EmojiEngineHolder();
            companion = holder;
            EmojiEngineConfigLoader loader = new EmojiEngineConfigLoader();
            instance = loader;
        }
        /**
         * Declared after the static block that assigns it, which Java allows because that block
         * only assigns the field and does not read it.
         */
        public static final EmojiEngineConfigLoader instance;
    }

    public static final EmojiEngineConfigLoader getInstance() {
        return instance;
    }

    public static final EmojiEngineConfigLoader.EmojiEngineCompanion companion = new EmojiEngineCompanion((DefaultConstructorMarker)null);

    /**
     * Resolving this initializes EmojiEngineHolder, so the outer instance and the holder's
     * instance end up as the same object.
     */
    public static final EmojiEngineConfigLoader instance = EmojiEngineHolder.companion.getInstance();

    public static final class EmojiEngineCompanion {

        public final EmojiEngineConfigLoader getInstance() {
            return EmojiEngineConfigLoader.getInstance();
        }

        public EmojiEngineCompanion() {
        }

        public EmojiEngineCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
