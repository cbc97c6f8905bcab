package sdk.web.kernel;

// Stand-in for an outside web-kernel SDK (can't be had): the app's pages use the system WebView, which
// needs no preloading, so preload does nothing.
public final class WebKernel {
    public static final WebKernel INSTANCE = new WebKernel();

    public final void preload() {
    }
}
