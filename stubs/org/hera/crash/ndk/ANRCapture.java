package org.hera.crash.ndk;

/**
 * Stand-in for the native ANR capture library (a .so that watches SIGQUIT and writes the ANR trace); no
 * served package provides it, and no native code runs here. Starting it does nothing.
 */
public final class ANRCapture {

    public static void nativeInit() {
    }
}
