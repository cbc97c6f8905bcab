package share.activity;

import android.app.Activity;

import org.n.share.sms.ui.FBShareActivity;

/**
 * 提供分享所用的 Activity 类
 */
public class ShareActivityProvider {

    public static Class<? extends Activity> getActivityClass() {
        return FBShareActivity.class;
    }
}
