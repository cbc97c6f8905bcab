package app.core;

import app.stats.channel.ChannelInfoWrapper;

/** Whether the stats side started, and the app info (ChannelInfoWrapper) that its uploads carry. */
public final class UploadController {
    public static final UploadController INSTANCE = new UploadController();

    public volatile ChannelInfoWrapper info;

    public static UploadController getInstance() {
        return INSTANCE;
    }

    public void start(ChannelInfoWrapper info) {
        this.info = info;
    }

    public boolean isStarted() {
        return info != null;
    }

    public ChannelInfoWrapper getLogFile() {
        return info;
    }
}
