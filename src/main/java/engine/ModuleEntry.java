package engine;

import java.io.Serializable;

/** The hub's module state as broadcast to the other processes. */
public final class ModuleEntry {
    public static final class Entry implements Serializable {
        public static final long serialVersionUID = 1L;
    }
}
