/*
 * Builds the update dialog for an activity, takes Context predicates that decide showing,
 * dismissing, cancelling and installing, and reports a delay value.
 */
package sdk.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import sdk.update.model.UpdateInfo;

public interface UpdateUiHandler {
    void setShowCondition(Condition<Context> condition);

    void setDismissCondition(Condition<Context> condition);
    void setCancelCondition(Condition<Context> condition);

    void setInstallCondition(Condition<Context> condition);

    Dialog createDialog(Activity fixedTablet, UpdateInfo info);

    long getDelay();
}
