package sdk.update;

// The update config's ad hook (AdProvider.getAdCallback); the app supplies none.
public interface AdCallback {
}
