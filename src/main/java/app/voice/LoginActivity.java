package app.voice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import camera.core.common.LoadCallback;
import camera.core.common.VipManager;

/**
 * The sign-in screen: it starts the account sign-in (VipManager.login) and closes when that ends, with
 * RESULT_OK if an account is signed in then, else RESULT_CANCELED. The caller passes where it came from and
 * the order (or page) it was on.
 */
public final class LoginActivity extends Activity {
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_ORDER_ID = "order_id";
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final void startActivity(Context context, String from, String orderId) {
            context.startActivity(intent(context, from, orderId));
        }

        public final void startActivityForResult(Activity activity, String from, String orderId, int requestCode) {
            activity.startActivityForResult(intent(activity, from, orderId), requestCode);
        }

        private Intent intent(Context context, String from, String orderId) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra(EXTRA_FROM, from);
            intent.putExtra(EXTRA_ORDER_ID, orderId);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VipManager.INSTANCE.login(this, new LoadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String msg) {
            }

            @Override
            public void onFinish() {
                setResult(VipManager.INSTANCE.isLoggedIn() ? RESULT_OK : RESULT_CANCELED);
                finish();
            }
        });
    }
}
