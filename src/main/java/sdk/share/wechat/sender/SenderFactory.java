/*
 * Kotlin Function0 serving as the initializer for WxShareSender's lazy instance; each invoke
 * builds a new sender.
 */
package sdk.share.wechat.sender;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SenderFactory extends Lambda<WxShareSender> implements Function0<WxShareSender> {
    @Override
    public final WxShareSender invoke() {
        return new WxShareSender(null);
    }

    public static final SenderFactory instance = new SenderFactory();

    public SenderFactory() {
        super(0);
    }
}
