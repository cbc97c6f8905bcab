package com.facebook.share.widget;

import android.app.Activity;

/** Stand-in for the Facebook SDK's MessageDialog: the ShareDialog stand-in aimed at the Messenger app. */
public final class MessageDialog extends ShareDialog {
    public MessageDialog(Activity activity) {
        super(activity, "com.facebook.orca");
    }
}
