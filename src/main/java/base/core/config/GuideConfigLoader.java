/*
 * Supplies one shared loader whose parsed config is a MenuNode built from the file named
 * guide_config.json. parseConfig stores the new MenuNode through setConfig and returns getConfig,
 * or returns null if constructing it throws. GuideConfigHolder creates the single loader in its
 * static block, and the outer static instance, getInstance and the companion all hand back that
 * same object.
 */
package base.core.config;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONObject;

import client.common.model.MenuNode;

public final class GuideConfigLoader extends ConfigLoader<MenuNode> {
    @Override
    public MenuNode parseConfig(JSONObject json) {
        try {
            // A MenuNode that fails to build never reaches setConfig, so any previously stored
            // MenuNode survives and only the return value becomes null.
            this.setConfig(new MenuNode(json));
            return this.getConfig();
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public String getAssetName() {
        return "guide_config.json";
    }

    public GuideConfigLoader() {
    }

    public static final class GuideConfigHolder {
        public static final GuideConfigLoader.GuideConfigHolder companion;
        public static final GuideConfigLoader instance;

        public final GuideConfigLoader getInstance() {
            return GuideConfigHolder.instance;
        }

        public GuideConfigHolder() {
        }

        static {
            // Runs once at holder initialization: the holder's companion is set first, then the
            // only GuideConfigLoader is created.
            GuideConfigLoader.GuideConfigHolder holder = new GuideConfigLoader.GuideConfigHolder();
            companion = holder;
            GuideConfigLoader loader = new GuideConfigLoader();
            instance = loader;
        }
    }

    public static final GuideConfigLoader getInstance() {
        return GuideConfigLoader.instance;
    }

    public static final class GuideConfigCompanion {

        public final GuideConfigLoader getInstance() {
            return GuideConfigLoader.getInstance();
        }

        public GuideConfigCompanion() {
        }

        public GuideConfigCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final GuideConfigLoader.GuideConfigCompanion companion = new GuideConfigLoader.GuideConfigCompanion((DefaultConstructorMarker)null);
    /**
     * Goes through GuideConfigHolder.companion, which forces the holder's static block to run
     * first, so this field is never left null once class initialization finishes.
     */
    public static final GuideConfigLoader instance = GuideConfigLoader.GuideConfigHolder.companion.getInstance();

}
