package app.web.chooser;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class IntentLauncher {

    public static void launch(Context context, String extraValue) {
        boolean hasExtra = !TextUtils.isEmpty(extraValue);
        Intent intent = new Intent(core.util.text.StringDecoder.decode(""));
        intent.setType(core.util.text.StringDecoder.decode(""));
        if (hasExtra) {
            intent.putExtra(core.util.text.StringDecoder.decode(""), extraValue);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
