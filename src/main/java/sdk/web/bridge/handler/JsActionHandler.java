/*
 * Base class for a bridge action handler that holds an invoker and a done flag. markDone sets the
 * flag, and nothing in this class clears it. The reset, cancel and finish hooks do nothing here
 * and are meant to be overridden by subclasses.
 */
package sdk.web.bridge.handler;

import sdk.web.bridge.action.JsActionInvoker;

public abstract class JsActionHandler {

    public boolean done;
    public JsActionInvoker callback;

    public boolean isDone() {
        return done;
    }

    public void setCallback(JsActionInvoker callback) {
        this.callback = callback;
    }

    public JsActionInvoker getCallback() {
        return callback;
    }

    public void markDone() {
        done = true;
    }

    public void onReset() {

    }

    public void onCancel() {

    }

    public void onFinish() {

    }
}
