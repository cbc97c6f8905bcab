package com.common.util.startup;

// Stand-in: the first commit calls this but nothing in the tree shows what it does (its code is not in the
// program and no served package holds it); it does nothing. The caller keeps its call.
public final class StartupHooks {
    public static void init() {
    }
}
