/*
 * Stand-in for the Alex SDK's web plugin (org.alex.alexplugin), which no registry serves: the page interface
 * that WebBridge.addInterface puts on the refund page. It is the app's own JsBridge (cacheClean, getInfo,
 * isPackageInstalled) under the plugin's name.
 */
package org.alex.alexplugin;

import android.content.Context;

import app.jsbridge.JsBridge;

public class AlexChaosPlugin extends JsBridge {

    public AlexChaosPlugin(Context context) {
        super(context);
    }
}
