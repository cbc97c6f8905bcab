package browser.calltags;

import androidx.annotation.AnyThread;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;

/**
 * Simple {@link WeakHashMap} wrapper which allows associating a String tag with a Call instance.
 *
 * Ensures that the internal map access is thread-safe.
 */
public class CallTagRegistry {

    public static Map<Call, String> callTags = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * Returns the String tag associated with the given Call, or null if none was associated.
     */
    @AnyThread
    public static String getCallTag(Call call) {
        return callTags.get(call);
    }
}
