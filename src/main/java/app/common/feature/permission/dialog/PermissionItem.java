package app.common.feature.permission.dialog;

// One permission the app asks for, as the permission dialog names it: the string of its title.
public class PermissionItem {
    public final int titleRes;

    public PermissionItem(int titleRes) {
        this.titleRes = titleRes;
    }
}
