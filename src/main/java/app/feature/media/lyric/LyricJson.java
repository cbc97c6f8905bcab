package app.feature.media.lyric;

import kotlin.TypeCastException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import common.util.codec.StringDecoder;
import app.player.lyrics.online.search.LyricItem;
import app.player.lyrics.online.search.LyricsManager;

public final class LyricJson {

    private static final String RECORD_KEY_FIELD;

    private static final String RECORD_VALUE_FIELD;

    private static final String RECORD_TIMESTAMP_FIELD;

    private static final String RECORD_OFFSET_FIELD;

    private static final String RECORD_LENGTH_FIELD;

    private static final String LINES_FIELD;

    private static final String LINE_TEXT_FIELD;

    private static final String LINE_TIME_FIELD;

    private static final String FIRST_MATCH_KEY;

    private static final String SECOND_MATCH_KEY;

    public static final LyricJson.Codec codec;

    static {
        codec = new LyricJson.Codec(null);
        RECORD_KEY_FIELD = StringDecoder.decode("");
        RECORD_VALUE_FIELD = StringDecoder.decode("");
        RECORD_TIMESTAMP_FIELD = StringDecoder.decode("");
        RECORD_OFFSET_FIELD = StringDecoder.decode("");
        RECORD_LENGTH_FIELD = StringDecoder.decode("");
        LINES_FIELD = StringDecoder.decode("");
        LINE_TEXT_FIELD = StringDecoder.decode("");
        LINE_TIME_FIELD = StringDecoder.decode("");
        FIRST_MATCH_KEY = StringDecoder.decode("");
        SECOND_MATCH_KEY = StringDecoder.decode("");
    }

    public static final class Codec {

        // True when the key equals one of two fixed keys (ignoring case) or the lowercased query contains a fixed part.
        public final boolean matchesQuery(String itemKey, String query) {
            boolean matches = false;
            boolean keyMatches = false;
            if (!TextUtils.isEmpty(itemKey)) {
                if (itemKey == null) {
                    Intrinsics.throwNpe();
                }

                if (itemKey == null) {
                    throw new TypeCastException(StringDecoder.decode(""));
                } else {
                    String lowerKey = itemKey.toLowerCase();
                    Intrinsics.checkExpressionValueIsNotNull(lowerKey, StringDecoder.decode(""));
                    String firstKey = StringDecoder.decode("").toLowerCase();
                    Intrinsics.checkExpressionValueIsNotNull(firstKey, StringDecoder.decode(""));
                    if (!TextUtils.equals(lowerKey, firstKey)) {
                        lowerKey = itemKey.toLowerCase();
                        Intrinsics.checkExpressionValueIsNotNull(lowerKey, StringDecoder.decode(""));
                        String secondKey = StringDecoder.decode("").toLowerCase();
                        Intrinsics.checkExpressionValueIsNotNull(secondKey, StringDecoder.decode(""));
                        if (TextUtils.equals(lowerKey, secondKey)) {
                            keyMatches = true;
                        }
                    } else {
                        keyMatches = true;
                    }

                    matches = keyMatches;
                }
            }

            if (!TextUtils.isEmpty(query)) {
                if (query == null) {
                    Intrinsics.throwNpe();
                }

                if (query == null) {
                    throw new TypeCastException(StringDecoder.decode(""));
                } else {
                    String lowerQuery = query.toLowerCase();
                    Intrinsics.checkExpressionValueIsNotNull(lowerQuery, StringDecoder.decode(""));
                    if (StringsKt.endsWith(lowerQuery, StringDecoder.decode(""), false)) {
                        matches = true;
                    }
                }
            }

            return !matches && !matches ? false : true;
        }

        public final boolean matchLines(String json, List<? extends LyricItem> lines) {
            Intrinsics.checkParameterIsNotNull(json, StringDecoder.decode(""));
            Intrinsics.checkParameterIsNotNull(lines, StringDecoder.decode(""));
            return (new LyricsManager()).updateAndSave(json, (List) lines);
        }

        public final int parseOffset(String json) {
            LyricRecord record = this.parseRecord(json);
            return record != null ? record.getOffset() : -1;
        }

        public final LyricRecord parseRecord(String json) {
            try {
                JSONObject object = new JSONObject(json);
                String key = object.getString(LyricJson.RECORD_KEY_FIELD);
                Intrinsics.checkExpressionValueIsNotNull(key, StringDecoder.decode(""));
                String value = object.getString(LyricJson.RECORD_VALUE_FIELD);
                Intrinsics.checkExpressionValueIsNotNull(value, StringDecoder.decode(""));
                return new LyricRecord(key, value, object.getLong(LyricJson.RECORD_TIMESTAMP_FIELD), object.getInt(LyricJson.RECORD_OFFSET_FIELD), object.getInt(LyricJson.RECORD_LENGTH_FIELD));
            } catch (Exception e) {
                return null;
            }
        }

        public final LyricLines parseLines(String json) throws JSONException {
            if (TextUtils.isEmpty(json)) {
                return new LyricLines(new ArrayList<>());
            } else {
                JSONObject root = new JSONObject(json);
                JSONArray array = new JSONArray(root.getString(LyricJson.LINES_FIELD));
                List<LyricItem> items = new ArrayList<>();
                int count = array.length();
                int index = 0;

                while (index < count) {
                    int current = index++;
                    Object element = array.get(current);
                    if (element == null) {
                        throw new TypeCastException(StringDecoder.decode(""));
                    }

                    JSONObject entry = (JSONObject) element;
                    String text = entry.getString(LyricJson.LINE_TEXT_FIELD);
                    String timeText = entry.getString(LyricJson.LINE_TIME_FIELD);
                    Intrinsics.checkExpressionValueIsNotNull(timeText, StringDecoder.decode(""));
                    float time = Float.parseFloat(timeText);
                    items.add(new LyricItem(text, time));
                }

                return new LyricLines(items);
            }
        }

        public final String extractKey(String json) {
            LyricRecord record = this.parseRecord(json);
            return record != null ? record.getKey() : null;
        }

        public final String clearLyrics(String json) throws JSONException {
            Intrinsics.checkParameterIsNotNull(json, StringDecoder.decode(""));
            JSONObject object = new JSONObject(json);
            object.put(LyricJson.LINES_FIELD, "");
            String result = object.toString();
            Intrinsics.checkExpressionValueIsNotNull(result, StringDecoder.decode(""));
            return result;
        }

        public final String encodeLines(List<LyricItem> lines) throws JSONException {
            if (lines == null) {
                return "";
            } else {
                JSONObject object = new JSONObject();
                JSONArray array = new JSONArray();
                Iterator iterator = lines.iterator();

                while (iterator.hasNext()) {
                    LyricItem line = (LyricItem) iterator.next();

                    float time;
                    JSONObject item = new JSONObject();
                    String text = line.getText();
                    time = line.getTime();

                    item.put(LyricJson.LINE_TEXT_FIELD, text);
                    item.put(LyricJson.LINE_TIME_FIELD, String.valueOf(time));
                    array.put(item);
                }

                String jsonArray = array.toString();
                Intrinsics.checkExpressionValueIsNotNull(jsonArray, StringDecoder.decode(""));
                object.put(LyricJson.LINES_FIELD, jsonArray);
                String result = object.toString();
                Intrinsics.checkExpressionValueIsNotNull(result, StringDecoder.decode(""));
                return result;
            }
        }

        public final String encodeRecord(String key, String value, long timestamp, int offset, int length) throws JSONException {
            Intrinsics.checkParameterIsNotNull(key, StringDecoder.decode(""));
            Intrinsics.checkParameterIsNotNull(value, StringDecoder.decode(""));
            JSONObject object = new JSONObject();
            object.put(LyricJson.RECORD_KEY_FIELD, key);
            object.put(LyricJson.RECORD_VALUE_FIELD, value);
            object.put(LyricJson.RECORD_TIMESTAMP_FIELD, timestamp);
            object.put(LyricJson.RECORD_OFFSET_FIELD, offset);
            object.put(LyricJson.RECORD_LENGTH_FIELD, length);
            String result = object.toString();
            Intrinsics.checkExpressionValueIsNotNull(result, StringDecoder.decode(""));
            return result;
        }

        public final String formatTime(long time) {
            time = (long) Math.ceil(time * 1.0F / (float) 1000);
            StringBuilder builder = new StringBuilder();
            long sixty = 60L;
            int remainder = (int) (time % sixty);
            StringCompanionObject companion = StringCompanionObject.INSTANCE;
            String text = String.format(StringDecoder.decode(""), Arrays.copyOf((Object[]) (new Integer[]{remainder}), 1));
            Intrinsics.checkExpressionValueIsNotNull(text, StringDecoder.decode(""));
            builder.append(text);
            time /= sixty;
            remainder = (int) (time % sixty);
            if (remainder != 0) {
                companion = StringCompanionObject.INSTANCE;
                text = String.format(StringDecoder.decode(""), Arrays.copyOf((Object[]) (new Integer[]{remainder}), 1));
                Intrinsics.checkExpressionValueIsNotNull(text, StringDecoder.decode(""));
            } else if (time > (long) 59) {
                text = StringDecoder.decode("");
            } else {
                text = StringDecoder.decode("");
            }

            builder.insert(0, text);
            long hours = time / sixty;
            if (hours != 0L) {
                builder.insert(0, hours + ":");
            }

            String result = builder.toString();
            Intrinsics.checkExpressionValueIsNotNull(result, StringDecoder.decode(""));
            return result;
        }

        public Codec() {
        }

        // The marker argument is not used.
        public Codec(DefaultConstructorMarker marker) {
            this();
        }
    }
}
