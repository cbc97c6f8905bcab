package base.core.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.settings.keys.SyncFacade;
import client.common.model.CreateConfig;
import client.common.model.MenuNode;
import client.common.model.OptionGroup;

// Each config loader reads its synced file first and its bundled asset when the synced one is missing or
// can't be parsed.
@RunWith(RobolectricTestRunner.class)
public class ConfigLoadersTest {

    private static void sync(String name, String content) {
        SyncFacade.INSTANCE.store(name, content.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void eachLoaderReadsItsSyncedFileBeforeItsAsset() {
        assertEquals("Pick a subject", new GuideConfigLoader().getConfig().getTitle());
        sync("guide_config.json", "not json");
        assertEquals("Pick a subject", new GuideConfigLoader().getConfig().getTitle());
        sync("guide_config.json", "{\"title\":\"Synced\",\"children\":[{\"name\":\"A\"},{\"name\":\"B\"}]}");
        MenuNode guide = new GuideConfigLoader().getConfig();
        assertEquals("Synced", guide.getTitle());
        assertEquals("B", guide.getChildren().get(1).getName());

        sync("ab_plan_cfg.json", "{\"mx_ft_first_day\":3,\"splash_2_vip\":{\"first_show_vip\":1}}");
        CreateConfig plan = new AbPlanConfigLoader().getConfig();
        assertTrue(plan.isFirstShowVip());
        assertEquals(3, plan.getFirstDay());

        sync("emoji_engine_config.json", "{\"engine\":\"e1\",\"ratio\":\"1:1\"}");
        assertEquals("e1", new EmojiEngineConfigLoader().getConfig().getEngine());

        sync("subscribe_setting_config.json", "[{\"id\":7,\"title\":\"Daily\",\"list\":[{\"id\":1,\"key\":\"k\",\"value\":5}]},3]");
        List<OptionGroup> groups = new SubscribeSettingConfigLoader().getItems();
        assertEquals(1, groups.size());
        assertEquals("Daily", groups.get(0).getTitle());
        assertEquals("k", groups.get(0).getItems().get(0).getKey());
        assertEquals(5L, groups.get(0).getItems().get(0).getValue());
    }
}
