package client.common.model;

import java.io.Serializable;

// Free quota of AI creations: the server's getFreeTimes answer (maxTimes, useTimes, leftTimes).
public final class FreeTimesBean implements Serializable {
    public int maxTimes;
    public int useTimes;
    public int leftTimes;

    public final int getMaxTimes() {
        return this.maxTimes;
    }

    public final void setMaxTimes(int i) {
        this.maxTimes = i;
    }

    public final int getUseTimes() {
        return this.useTimes;
    }

    public final void setUseTimes(int i) {
        this.useTimes = i;
    }

    public final int getLeftTimes() {
        return this.leftTimes;
    }

    public final void setLeftTimes(int i) {
        this.leftTimes = i;
    }

    // The free creations still left.
    public final int getCount() {
        return this.leftTimes;
    }
}
