package com.ai.model;

/**
 * Posted (sticky) over EventBus when the picture preview's display mode changes: 0 shows the author,
 * 1 and 2 show the time and date over the picture (the mode is also kept under "PreviewModel").
 */
public final class PreviewModelEvent {
    public final int mode;

    public PreviewModelEvent(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
