package browser.bundle.payload.config.ranges;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The stored history of ranked entries, kept as JSON.
 */
public class EntryList extends ArrayList<Entry> {

    @NonNull
    public static Optional<EntryList> parse(String json) {
        try {
            return Optional.fromNullable(new Gson().fromJson(json, EntryList.class));
        } catch (RuntimeException e) {
            return Optional.absent();
        }
    }

    @NonNull
    public Optional<String> serialize() {
        try {
            return Optional.of(new Gson().toJson(this));
        } catch (RuntimeException e) {
            return Optional.absent();
        }
    }
}
