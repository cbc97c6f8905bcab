/*
 * Offers one shared registry for share, fail, success and result listeners; every add method has
 * an empty body, so registering has no effect.
 */
package sdk.share.event.listener;

public final class ShareRegistry {
    public static final ShareRegistry instance = new ShareRegistry();

    public final void addShareListener(ShareListener listener) {

    }

    public final void addShareFailListener(ShareFailListener listener) {
    }

    public final void addShareSuccessListener(ShareSuccessListener listener) {
    }

    public final void addShareResultListener(ShareResultListener listener) {
    }
}
