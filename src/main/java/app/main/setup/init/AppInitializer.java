/*
 * Holds a static startup entry point that takes a context. The method body is empty, so calling it
 * has no effect.
 */
package app.main.setup.init;

import android.content.Context;

import androidx.annotation.NonNull;

public class AppInitializer {

    public static void initialize(@NonNull Context context) {
    }
}
