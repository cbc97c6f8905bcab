/*
 * Starts a patch check when the SDK callback reports the configured event name, by posting message
 * 3 to the manager's worker handler.
 */
package app.patch.service;

import app.sdk.core.SdkFacade;
import common.util.codec.StringDecoder;

/**
 * 收到匹配的事件时触发补丁检查
 */
public final class PatchEventListener implements SdkFacade.ErrorCallback {
    @Override
    public final void onError(String event) {
        if (StringDecoder.decode("").equals(event)) {
            PatchManager.getInstance().handler.sendEmptyMessage(3);
        }
    }
}
