/*
 * Loads the subscription settings as a list of OptionGroup entries from
 * subscribe_setting_config.json through JsonConfigLoader. Each top-level object becomes a group
 * with its id and title, an empty subtitle and a disabled state. Its "list" array becomes
 * OptionItem entries with id, key and value, all disabled. parseArray is overridden to clear the
 * list first, so each parse replaces earlier results. One shared loader is created in
 * SubscribeSettingHolder and reached through the static instance, getInstance or the companion.
 */
package base.core.config;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import client.common.model.OptionGroup;
import base.core.model.OptionItem;

public final class SubscribeSettingConfigLoader extends JsonConfigLoader<OptionGroup> {

    @Override
    public String getFileName() {
        return "subscribe_setting_config.json";
    }

    @Override
    public OptionGroup parseItem(JSONObject json) {
        // Every value passed to this constructor is set again below, so the group's final state
        // comes only from the JSON and the fixed values written here.
        OptionGroup optionGroup = new OptionGroup(0L, (String)null, (String)null, (List)null,
                false, 31, (DefaultConstructorMarker)null);
        optionGroup.setId(json.optLong("id"));
        String title = json.optString("title");
        // The title is never stored as null; a null result becomes "".
        optionGroup.setTitle(title == null ? "" : title);
        optionGroup.setSubtitle("");
        optionGroup.setEnabled(false);
        JSONArray options = json.optJSONArray("list");
        List<OptionItem> optionItems = new ArrayList<>();
        // A missing or empty "list" still gives the group a non-null, empty items list.
        if (options != null && options.length() > 0) {
            int index = 0;
            int length = options.length();

            while(index < length) {
                int current = index++;
                OptionItem optionItem = new OptionItem(0L, (String)null, 0L, false, 15,
                        (DefaultConstructorMarker)null);
                JSONObject optJSONObject = options.optJSONObject(current);
                optionItem.setId(optJSONObject.optLong("id"));
                // As with the title, the key is normalized so that it is never stored as null.
                String key = optJSONObject.optString("key");
                if (key == null) {
                    key = "";
                }

                optionItem.setKey(key);
                optionItem.setValue(optJSONObject.optLong("value"));
                optionItem.setEnabled(false);
                optionItems.add(optionItem);
            }
        }

        optionGroup.setItems(optionItems);
        return optionGroup;
    }

    @Override
    public void parseArray(JSONArray array) {
        // Clearing first means a repeated parse replaces the groups instead of adding to them; for
        // example, parsing a two-object array twice leaves two groups, not four.
        this.getItems().clear();
        super.parseArray(array);
    }

    public SubscribeSettingConfigLoader() {
    }

    public static final class SubscribeSettingHolder {
        public static final SubscribeSettingConfigLoader.SubscribeSettingHolder companion = new SubscribeSettingConfigLoader.SubscribeSettingHolder();
        /**
         * Constructing this runs JsonConfigLoader's constructor, so the config is read as soon as
         * the holder class is initialized.
         */
        public static final SubscribeSettingConfigLoader instance = new SubscribeSettingConfigLoader();

        public final SubscribeSettingConfigLoader getInstance() {
            return instance;
        }

        public SubscribeSettingHolder() {
        }
    }

    public static final SubscribeSettingConfigLoader.SubscribeSettingCompanion companion = new SubscribeSettingCompanion((DefaultConstructorMarker)null);

    /**
     * Resolves through SubscribeSettingHolder, so the first use of this class creates the one
     * loader and triggers its loading.
     */
    public static final SubscribeSettingConfigLoader instance = SubscribeSettingConfigLoader.SubscribeSettingHolder.companion.getInstance();

    public static final SubscribeSettingConfigLoader getInstance() {
        return SubscribeSettingConfigLoader.instance;
    }

    public static final class SubscribeSettingCompanion {

        public final SubscribeSettingConfigLoader getInstance() {
            return SubscribeSettingConfigLoader.getInstance();
        }

        public SubscribeSettingCompanion() {
        }

        public SubscribeSettingCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
