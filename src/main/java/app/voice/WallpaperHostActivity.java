package app.voice;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import com.ai.fragment.WallpaperSubjectFragment;
import com.bytedance.sdk.openadsdk.R;
import com.google.android.material.tabs.TabLayout;

import java.util.LinkedHashMap;

import app.ui.bar.StatusBarHelper;
import app.common.activity.BaseActivity;
import common.util.codec.StringDecoder;
import core.base.stats.report.AnalyticsReporter;

public final class WallpaperHostActivity extends BaseActivity {
    public Fragment wallpaperFragment;

    public WallpaperHostActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public void configureBars() {
        StatusBarHelper.from(this)
                .setDarkIcons(false)
                .setBarColor(2131100187)
                .setShowTitleBar(false)
                .setTitleColor(2131100052)
                .apply();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1001 == requestCode && -1 == resultCode) {
            Fragment fragment = this.wallpaperFragment;
            if (fragment == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabLayout tabLayout = findViewById(2131297867);
        ViewPager2 viewPager2 = findViewById(2131298143);
        setToolbarTitle(getString(2131821296));
        this.wallpaperFragment = new WallpaperSubjectFragment();
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        Fragment fragment = this.wallpaperFragment;
        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        transaction.replace(R.id.container, fragment).commitAllowingStateLoss();
        String decode = StringDecoder.decode("");
        String decode2 = StringDecoder.decode("");
        AnalyticsReporter.trackPage(decode, decode2, null, null, null, null, null, null, null, 508, null);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        if (2131296304 == item.getItemId()) {
            WallpaperSwitchActivity.companion.startActivity(this);
            return true;
        }
        return false;
    }

    @Override
    public int getTopBarId() {
        return 2131231057;
    }

    @Override
    public boolean hasTopBar() {
        return true;
    }

    @Override
    public int getMenuResId() {
        return 2131558402;
    }

    @Override
    public int getLayoutId() {
        return 2131492927;
    }
}
