/*
 * Supplies the private-mode (0) preferences file, opened from the SDK context, that holds
 * TagRepository's cache times. TagRepository's lazy field runs it on first use.
 */
package app.cynodex.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.SharedPreferences;

import app.sdk.core.SdkFacade;

public final class SharedPrefsProvider extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
    public static final SharedPrefsProvider INSTANCE = new SharedPrefsProvider();

    public SharedPrefsProvider() {
        super(0);
    }

    @Override
    public final SharedPreferences invoke() {
        return SdkFacade.getContext().getSharedPreferences("ai_share_pref", 0);
    }
}
