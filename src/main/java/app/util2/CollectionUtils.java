/*
 * findOnly returns the single element that matches a predicate, failing when no element or more
 * than one does.
 */
package app.util2;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;

import java.util.Collection;
import java.util.NoSuchElementException;

import common.util.codec.StringDecoder;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class CollectionUtils {
    @NonNull
    public static <T> T findOnly(@NonNull Collection<? extends T> collection, @NonNull Predicate<T> predicate) {
        // Guava checkNotNull throws NullPointerException for a null collection or predicate.
        Preconditions.checkNotNull(collection);
        Preconditions.checkNotNull(predicate);

        T exactlyOne = null;
        boolean exactlyOnePresent = false;

        for (T element : collection) {
            if (predicate.apply(element)) {
                // Throws as soon as a second match shows up, without scanning the rest; for [2, 3,
                // 4] with an even-number test it fails at 4, and [1, 2, 3] returns 2.
                if (exactlyOnePresent) {
                    throw new IllegalArgumentException(StringDecoder.decode("LRkOHw4GGh8NHUsGARgWEgILHVYPHBkATgIKEgVFARgHUwYEGhUKGgUCThMOFgYAAAJM"));
                }
                exactlyOne = element;
                exactlyOnePresent = true;
            }
        }

        // An empty collection, or one with no match, ends here.
        if (!exactlyOnePresent) {
            throw new NoSuchElementException(StringDecoder.decode("LRkOHw4GGh8NHUsGARgWEgILHVYMHEsAAhMPFgURThsDBwgNBxgFUx8NC1YSAQ4BBxUDBw5L"));
        }

        return exactlyOne;
    }
}
