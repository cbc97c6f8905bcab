/*
 * Finds the Activity that owns a View and reports its fully qualified class name, returning null
 * whenever no Activity can be reached.
 */
package ads.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class ActivityUtils {

    public static String getActivityName(Activity activity) {
        return activity.getClass().getName();
    }

    // Walks up the view hierarchy until a view whose context is an Activity is found.
    public static Activity getActivity(View view) {
        try {
            Context context = view.getContext();
            while (true) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                // Only a context that is itself an Activity counts, not a wrapper around one; the
                // climb ends with null once the parent is absent or is not a View, and any
                // exception, such as a null view, also yields null.
                if (view.getParent() == null || !(view.getParent() instanceof View)) {
                    return null;
                }
                view = (View) view.getParent();
                context = view.getContext();
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static String findActivityName(View view) {
        Activity activity = getActivity(view);
        return activity == null ? null : getActivityName(activity);
    }
}
