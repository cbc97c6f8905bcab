package app.voice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.sdk.openadsdk.R;

import java.util.LinkedHashMap;
import java.util.List;

import app.ui.bar.StatusBarHelper;
import app.common.base.BaseTitleActivity;
import app.gallery.discover.DiscoverFragment;
import core.base.stats.report.AnalyticsReporter;

public final class DiscoverActivity extends BaseTitleActivity {
    public DiscoverActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public void configureBars() {
        StatusBarHelper.from(this)
                .setBarColor(2131100187)
                .setShowTitleBar(false)
                .setTitleColor(R.color.white)
                .apply();
        Window window = getWindow();
        if (window != null) {
            window.setStatusBarColor(ContextCompat.getColor(this, 2131100187));
        }
    }

    public final void showDiscoverFragment() {
        if (!isFinishing() && !isDestroyed()) {
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            transaction.replace(2131296488, new DiscoverFragment());
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            intent.getStringExtra("form_source");
        }
        showDiscoverFragment();
        AnalyticsReporter.trackPage("MyPage", "DiscoverPage", null, null, null, null, null, null, null, 508, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public final void startActivity(Context activity, String source) {
        Intent localIntent = new Intent(activity, DiscoverActivity.class);
        localIntent.putExtra("form_source", source);
        activity.startActivity(localIntent);
    }

    @Override
    public int getLayoutId() {
        return 2131492910;
    }
}
