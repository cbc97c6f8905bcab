package app.core.share.common.phone;

import android.content.Context;

/**
 * The group that a contact's name sorts under: its first letter in upper case, or '#' for a name that does
 * not start with a Latin letter (or has none).
 */
public final class PhoneFormatter {
    public static char format(Context context, String name) {
        if (name == null || name.trim().isEmpty()) {
            return '#';
        }
        char c = Character.toUpperCase(name.trim().charAt(0));
        return c >= 'A' && c <= 'Z' ? c : '#';
    }
}
