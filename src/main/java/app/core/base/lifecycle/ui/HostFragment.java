/*
 * Holds ViewCallback objects for a fragment, attaching each one to the fragment once when it is
 * added. When the fragment's view is destroyed, each callback is detached and released, and the
 * list is emptied so the fragment can collect new callbacks for its next view.
 */
package app.core.base.lifecycle.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.LinkedList;

import app.core.base.lifecycle.CommonView;
import app.core.base.lifecycle.ViewCallback;

public class HostFragment extends Fragment implements CommonView {

    public final LinkedList<ViewCallback> callbacks = new LinkedList<>();

    @Override
    public Context getHostContext() {
        // The fragment's own context, which is null while the fragment is not attached.
        return getContext();
    }

    /**
     * setListener runs before the callback is stored, and only the first time a given callback is
     * added.
     */
    public final void addCallback(ViewCallback callback) {
        if (!callbacks.contains(callback)) {
            callback.setListener(this);
            callbacks.add(callback);
        }
    }

    @Override
    public void onDestroyView() {
        // Each callback is detached before it is released.
        for (ViewCallback callback : callbacks) {
            callback.clearListener(this);
            callback.release();
        }
        // Emptying the list lets the same callbacks be added and attached again for the next view.
        callbacks.clear();
        super.onDestroyView();
    }
}
