/*
 * Supplies one shared loader for the CreateConfig built from the file it reports as
 * ab_plan_cfg.json. parseConfig builds a CreateConfig from the JSON, stores it with setConfig and
 * returns what getConfig then holds; any Throwable during that yields null instead. The single
 * loader is created in AbPlanConfigHolder and reached through the static instance, the static
 * getInstance or the companion.
 */
package base.core.config;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONObject;

import client.common.model.CreateConfig;

//ab实验配置
public final class AbPlanConfigLoader extends ConfigLoader<CreateConfig> {
    public static final AbPlanConfigLoader.AbPlanConfigCompanion companion =
            new AbPlanConfigLoader.AbPlanConfigCompanion((DefaultConstructorMarker)null);
    /**
     * Reading this field initializes AbPlanConfigHolder, which creates the one loader, so this
     * field and the holder's field refer to the same object.
     */
    public static final AbPlanConfigLoader instance = AbPlanConfigLoader.AbPlanConfigHolder.INSTANCE.getInstance();

    @Override
    public CreateConfig parseConfig(JSONObject json) {
        try {
            // When CreateConfig construction throws, setConfig is skipped, so a config stored
            // earlier, if any, stays in place while null is returned.
            this.setConfig(new CreateConfig(json));
            return this.getConfig();
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public String getAssetName() {
        return "ab_plan_cfg.json";
    }

    public AbPlanConfigLoader() {
    }

    //内部类
    public static final class AbPlanConfigHolder {
        public static final AbPlanConfigLoader.AbPlanConfigHolder INSTANCE =
                new AbPlanConfigLoader.AbPlanConfigHolder();
        /**
         * The only place an AbPlanConfigLoader is constructed; it is created once, when the holder
         * class is initialized.
         */
        public static final AbPlanConfigLoader instance = new AbPlanConfigLoader();

        public final AbPlanConfigLoader getInstance() {
            return AbPlanConfigHolder.instance;
        }

        public AbPlanConfigHolder() {
        }
    }

    public static final AbPlanConfigLoader getInstance() {
        return AbPlanConfigLoader.instance;
    }

    public static final class AbPlanConfigCompanion {

        public final AbPlanConfigLoader getInstance() {
            return AbPlanConfigLoader.getInstance();
        }

        public AbPlanConfigCompanion() {
        }

        public AbPlanConfigCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
