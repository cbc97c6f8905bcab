package app.core.shared.action;

import app.strings.ActionFactory;
import common.util.codec.StringDecoder;

/** The action that reports the app's events that come without a name (registered at the start). */
public final class DefaultAction extends ActionFactory.Action {
    public static final DefaultAction INSTANCE = new DefaultAction();

    public DefaultAction() {
        super(StringDecoder.decode(""));
    }
}
