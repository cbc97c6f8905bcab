package app.voice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

/**
 * Asks the user for the permissions that a feature needs (type 0: storage, for a picture's download; type 5: the
 * microphone, for voice input), then closes.
 */
public final class PermissionActivity extends Activity {
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_SOURCE = "source";
    public static final int TYPE_STORAGE = 0;
    public static final int TYPE_RECORD_AUDIO = 5;

    public static void start(Context context, int type, String source) {
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_SOURCE, source);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static String[] permissionsFor(int type) {
        if (type == TYPE_RECORD_AUDIO) {
            return new String[]{"android.permission.RECORD_AUDIO"};
        }
        if (type == TYPE_STORAGE) {
            return new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        }
        return new String[0];
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = permissionsFor(getIntent().getIntExtra(EXTRA_TYPE, -1));
        if (permissions.length == 0) {
            finish();
            return;
        }
        ActivityCompat.requestPermissions(this, permissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        finish();
    }
}
