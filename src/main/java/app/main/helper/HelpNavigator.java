package app.main.helper;

import android.content.Context;
import android.content.Intent;

import app.voice.GuideActivity;

/** Opens the app's help: the guide that walks through making a picture. */
public final class HelpNavigator {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final void open(Context context) {
            context.startActivity(new Intent(context, GuideActivity.class));
        }
    }
}
