package core.common.utils;

// The result page's footer modes (0 default, 1 clock, 2 clock with menu), taken in turn.
public final class FootMode {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final int next(int mode) {
            return (mode + 1) % 3;
        }
    }
}
