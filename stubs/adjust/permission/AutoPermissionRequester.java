package adjust.permission;

// Stand-in for an outside SDK's permission helper (can't be had): it only keeps whether the SDK may ask
// for permissions by itself. The app turns that off at start.
public final class AutoPermissionRequester {
    public static volatile boolean autoRequestPermission = true;

    public static void setAutoRequestPermission(boolean enabled) {
        autoRequestPermission = enabled;
    }
}
