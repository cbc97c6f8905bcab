package app.web.chooser;

import common.util.codec.StringDecoder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class IntentLauncher {

    public static void launch(Context context, String extraValue) {
        boolean hasExtra = !TextUtils.isEmpty(extraValue);
        Intent intent = new Intent(common.util.codec.StringDecoder.decode(""));
        intent.setType(common.util.codec.StringDecoder.decode(""));
        if (hasExtra) {
            intent.putExtra(common.util.codec.StringDecoder.decode(""), extraValue);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
