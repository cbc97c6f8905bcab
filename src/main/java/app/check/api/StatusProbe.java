package app.check.api;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;

/**
 * An ad that can tell whether it is usable and, when it is, a status code (the report's position).
 */
public interface StatusProbe {
    @NonNull
    Optional<Integer> getStatusCode();

    boolean isEnabled();
}
