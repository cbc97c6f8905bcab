package org.corelab.fornax;

// Stand-in for the Fornax SDK (outside code that can't be had): it is never active here, so the app
// takes its normal paths (local boot, Tinker patches, in-app web pages).
public final class Fornax {
    public static final Fornax INSTANCE = new Fornax();
    public static final Companion Companion = new Companion();

    public final boolean isEnabled() {
        return false;
    }

    public static final class Companion {
        public final boolean isActive() {
            return false;
        }
    }

    // Its build facts; the stand-in has none.
    public static final class TLZLLz {
        public static String d() {
            return "";
        }

        public static String v() {
            return "";
        }
    }
}
