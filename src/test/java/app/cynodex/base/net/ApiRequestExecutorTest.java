package app.cynodex.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import app.cynodex.api.ChatGptApi;
import app.cynodex.api.InterrogateRequestFiller;
import app.cynodex.api.NoOpFiller;
import app.cynodex.api.NoOpParams;
import app.cynodex.api.TaskIdFiller;
import app.http.ApiException;
import app.sdk.core.util.Md5Util;
import app.settings.keys.SyncFacade;
import client.common.config.host.HostUrls;
import client.main.vip.api.VipApi$AppIdBody;
import kotlin.jvm.functions.Function1;
import stub.server.BackendStub;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiRequestExecutorTest {
    private static final Function1<Object, Object> AS_IS = it -> it;
    private BackendStub stub;

    @Before
    public void pointHostsAtStandIn() throws Exception {
        stub = new BackendStub().start();
        SyncFacade.INSTANCE.store("ai_common_host.prop", stub.hostsProp().getBytes(StandardCharsets.UTF_8));
        assertEquals(stub.baseUrl() + "ai/", HostUrls.getApiHost());
        assertEquals(stub.baseUrl(), HostUrls.getVipHost());
    }

    @After
    public void stop() {
        stub.stop();
    }

    private static int codeOf(ThrowingCall call) {
        try {
            call.run();
            fail("expected an ApiException");
        } catch (ApiException e) {
            return e.getCode();
        }
        return 0;
    }

    interface ThrowingCall {
        void run() throws ApiException;
    }

    @Test
    public void eachBackendAnswersThroughTheExecutor() throws Exception {
        // Chat, through ChatGptApi itself: the answer is polled until ready.
        JSONArray messages = new JSONArray().put(new JSONObject().put("role", "user").put("content", "hello"));
        String chatId = ChatGptApi.DEFAULT.sendChat(messages, "", "").getChatId();
        assertEquals(60002, codeOf(() -> ChatGptApi.DEFAULT.fetchChatResult(chatId)));
        assertTrue(ChatGptApi.DEFAULT.fetchChatResult(chatId).getText().contains("stand-in"));

        // AI: an image upload (multipart), then words for an image, not ready on the first poll.
        File image = File.createTempFile("face", ".jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        JSONObject upload = (JSONObject) ApiRequestExecutor.postWithImage$default(HostUrls.getApiHost() + "v1/camera/changeface/file/upload",
                image.getPath(), NoOpFiller.INSTANCE, null, AS_IS, false, 32, null);
        assertEquals(Md5Util.md5File(image), upload.getString("checksum"));
        JSONObject word = ApiRequestExecutor.post(HostUrls.getApiHost() + "ai/innovation/ai_word",
                new InterrogateRequestFiller(upload.getString("url"), "u1"), AS_IS);
        String taskId = word.getString("id");
        assertEquals(40802, codeOf(() -> ApiRequestExecutor.post(HostUrls.getApiHost() + "ai/innovation/ai_word/record", new TaskIdFiller(taskId), AS_IS)));
        JSONObject record = ApiRequestExecutor.post(HostUrls.getApiHost() + "ai/innovation/ai_word/record", new TaskIdFiller(taskId), AS_IS);
        assertTrue(record.getString("output").contains(upload.getString("url")));

        // Wallpapers: the tag list (no paints yet, so no categories).
        JSONObject tags = ApiRequestExecutor.request(HostUrls.getApiHost() + "v1/wallpaper/classify/list", NoOpParams.INSTANCE, AS_IS);
        assertEquals(0, tags.getJSONArray("classifyList").length());

        // VIP: the goods list is a bare array; the VIP state is unpaid until the test's own call.
        JSONArray goods = (JSONArray) ApiRequestExecutor.execute(HostUrls.getVipHost() + "stream/v2/goods", VipApi$AppIdBody.INSTANCE, AS_IS);
        assertEquals("vip", goods.getJSONObject(0).getString("equityName"));
        JSONObject has = (JSONObject) ApiRequestExecutor.execute(HostUrls.getVipHost() + "stream/v3/has/u1", VipApi$AppIdBody.INSTANCE, AS_IS);
        assertEquals(0, has.getInt("has"));
        assertEquals(2, stub.received("/v3/chat/result").size());
    }

    @Test
    public void anUnknownTaskAndARefusedConnectionComeBackAsApiExceptions() throws Exception {
        assertEquals(40404, codeOf(() -> ApiRequestExecutor.post(HostUrls.getApiHost() + "ai/innovation/ai_word/record",
                new TaskIdFiller("no-such-task"), AS_IS)));
        // A file that isn't there can't be uploaded.
        assertEquals(-4113, codeOf(() -> ApiRequestExecutor.postWithImage(HostUrls.getApiHost() + "v1/camera/changeface/file/upload",
                "/no/such/file.jpg", NoOpFiller.INSTANCE, null, AS_IS, true)));
        stub.stop();
        assertEquals(-4113, codeOf(() -> ApiRequestExecutor.execute(HostUrls.getChatHost() + "v3/chat", NoOpParams.INSTANCE, AS_IS)));
        stub.start();
    }
}
