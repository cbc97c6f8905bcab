package app.cynodex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import client.common.model.EmojiEngineConfig;
import client.common.model.ExtraInfo;
import client.common.model.FreeTimesBean;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaintRequestFillerTest {

    private static ExtraInfo entry(String template, String engineExtra) throws Exception {
        JSONObject json = new JSONObject().put("id", "7")
                .put("engineConfig", new JSONObject().put("keyWord", template));
        if (engineExtra != null) {
            json.put("engineExtra", engineExtra);
        }
        return new ExtraInfo(json, 3, "art");
    }

    private static JSONObject fill(String keyWord, ExtraInfo info, EmojiEngineConfig config) {
        JSONObject body = new JSONObject();
        new PaintRequestFiller("x", -1, "u1", keyWord, info, config).invoke(body);
        return body;
    }

    private static EmojiEngineConfig config(String imageUrl, String ratio) {
        return new EmojiEngineConfig(imageUrl, ratio, null, "", "", "", "", "", null, null);
    }

    @Test
    public void userWordGoesIntoTheTemplateOrBeforeIt() throws Exception {
        assertEquals("a cat b", fill("cat", entry("a #user# b", null), config(null, "2")).getString("keyWord"));
        assertEquals("catx", fill("cat", entry("x", null), config(null, "2")).getString("keyWord"));
        assertEquals("x", fill("", entry("x", null), config(null, "2")).getString("keyWord"));
    }

    @Test
    public void replaceMarkerTakesTheImageUrlAndEmptyOptionsAreLeftOut() throws Exception {
        JSONObject body = fill("cat", entry("{\"init\":\"#replace#\"}", "{\"init\":\"#replace#\"}"),
                config("http://127.0.0.1/p.png", ""));
        assertEquals("http://127.0.0.1/p.png", new JSONObject(body.getString("engineExtra")).getString("init"));
        assertEquals("http://127.0.0.1/p.png", body.getString("url"));
        assertFalse(body.has("ratio"));
        assertFalse(body.has("playMode"));
    }

    @Test
    public void freeTimesAreReadFromTheAnswer() throws Exception {
        FreeTimesBean bean = FreeTimesParser.INSTANCE.invoke(
                new JSONObject().put("maxTimes", 5).put("useTimes", 2).put("leftTimes", 3));
        assertEquals(5, bean.getMaxTimes());
        assertEquals(2, bean.getUseTimes());
        assertEquals(3, bean.getCount());
    }
}
