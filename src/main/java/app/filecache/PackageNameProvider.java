package app.filecache;

import app.sdk.core.SdkFacade;

public final class PackageNameProvider {
    public static String getPackageName() {
        return SdkFacade.getContext().getPackageName();
    }
}
