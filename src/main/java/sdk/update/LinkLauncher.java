/*
 * Opens an update link by starting an activity for it in a new task, and returns whether the
 * activity started. Each launcher acts on only one kind of link, and returns false for any other
 * kind or when starting the activity fails.
 */
package sdk.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import common.util.codec.StringDecoder;
import sdk.update.model.UpdateInfo;

@SuppressLint("LongLogTag")
public interface LinkLauncher {
    boolean launchUrl(Context context, UpdateInfo info, String link);

    class ExternalLinkLauncher implements LinkLauncher {
        @Override
        public boolean launchUrl(Context context, UpdateInfo info, String link) {
            // This launcher ignores the link argument and opens getDownloadUrl, which is the link
            // with the remote prefix removed.
            if (info.isRemoteLink()) {
                Intent intent = new Intent(StringDecoder.decode(""));
                intent.setData(Uri.parse(info.getDownloadUrl()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the activity; any
                // failure, such as no matching activity, falls through to return false.
                try {
                    context.startActivity(intent);
                    return true;
                } catch (Exception ignore) {
                }
            }
            return false;
        }
    }

    class DirectLinkLauncher implements LinkLauncher {

        @Override
        public boolean launchUrl(Context context, UpdateInfo info, String link) {
            // info is used only for this gate; the URI opened is the link argument, not info.link.
            if (info.isDirectUrl()) {
                Intent intent = new Intent(StringDecoder.decode(""));
                intent.setData(Uri.parse(link));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    context.startActivity(intent);
                    return true;
                } catch (Exception ignore) {
                }
            }
            return false;
        }
    }
}
