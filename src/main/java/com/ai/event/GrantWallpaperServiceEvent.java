package com.ai.event;

/**
 * Posted over EventBus when the app's live wallpaper service (app.voice.LoginHelper) has been set and its
 * engine starts: the screens that asked for it finish the subscribe or switch that waited on it.
 */
public final class GrantWallpaperServiceEvent {
}
