/*
 * One integer identifier, set in a static initializer rather than inline.
 */
package quaroTro.TZ2.TLZLLz;

public final class LFTLZLTL_2 {
    public static final int ucrop_menu_activity;

    static {
        ucrop_menu_activity = 2131558407;
    }
}
