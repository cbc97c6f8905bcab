package app.filecache;

import java.util.HashMap;

/** Start times kept under an id; the elapsed time since one is read once. */
public final class TimestampCache {
    public static final HashMap<String, Long> marks = new HashMap<>();

    public static synchronized void markTimestamp(String id) {
        marks.put(id, System.currentTimeMillis());
    }

    public static synchronized long getElapsedSince(String id) {
        Long start = marks.remove(id);
        return start == null ? -1L : System.currentTimeMillis() - start;
    }
}
