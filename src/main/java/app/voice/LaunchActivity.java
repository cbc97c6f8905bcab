package app.voice;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.launch.SplashFragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.BarHide;

import java.util.LinkedHashMap;

import app.ui.bar.StatusBarHelper;
import app.common.base.BaseTitleActivity;
import camera.core.common.VipManager;
import app.core.startup.viewmodel.PictureViewModel;
import common.util.codec.StringDecoder;

public final class LaunchActivity extends BaseTitleActivity {
    public static final String savedStateKey = StringDecoder.decode("");
    public static final String finishKey = StringDecoder.decode("");
    public static final LaunchFlagReader flagReader;
    public boolean shouldFinish;
    public SplashFragment contentFragment;

    static {
        StringDecoder.decode("");
        flagReader = new LaunchFlagReader(null);
    }

    public LaunchActivity() {
        new LinkedHashMap<>();
    }

    public static final void onLoginResult(LaunchActivity this$0, Boolean finished) {
        if (this$0.shouldFinish) {
            this$0.finish();
            return;
        }
        if (!VipManager.INSTANCE.isLoggedIn()) {
            this$0.startActivity(new Intent(this$0, VoiceSearchActivity.class));
        } else {
            this$0.startActivity(new Intent(this$0, VoiceSearchActivity.class));
        }
        this$0.finish();
    }

    public static final Bundle buildSavedState(LaunchActivity this$0) {
        return BundleKt.bundleOf(TuplesKt.to(finishKey, this$0.shouldFinish));
    }

    @Override
    public void configureBars() {
        StatusBarHelper.from(this)
                .setBarColor(2131100187)
                .setDarkIcons(false)
                .setFlag(BarHide.FLAG_HIDE_BAR)
                .setTitleColor(2131100187)
                .setShowTitleBar(false)
                .apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTopBar = false;
        Bundle restored = getSavedStateRegistry()
                .consumeRestoredStateForKey(savedStateKey);
        Boolean saved = restored == null ? null : Boolean.valueOf(restored.getBoolean(finishKey, false));
        this.shouldFinish = saved == null ? LaunchFlagReader.isFinishRequested(flagReader, getIntent()) : saved.booleanValue();
        getSavedStateRegistry().registerSavedStateProvider(savedStateKey,
                () -> buildSavedState(this));
        if (this.contentFragment == null) {
            contentFragment = new SplashFragment();
        }
        SplashFragment splashFragment = this.contentFragment;
        if (splashFragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(2131296678, splashFragment,
                            StringDecoder.decode(""))
                    .commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (this.contentFragment == null) {
            contentFragment = new SplashFragment();
        }
        SplashFragment splashFragment = this.contentFragment;
        if (splashFragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(2131296678, splashFragment,
                            StringDecoder.decode(""))
                    .commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Fragment fragment = this.contentFragment;
        if (fragment != null && !fragment.isDetached()) {
            PictureViewModel viewModel = new ViewModelProvider(fragment)
                    .get(PictureViewModel.class);
            // Observe only once, onStart may run many times.
            if (!viewModel.getAvailability().hasObservers()) {
                viewModel.getAvailability()
                        .observe(this, finished -> onLoginResult(this, finished));
            }
        }
    }

    // Back navigation is ignored on this screen.
    @Override
    public void onBackPressed() {
    }

    @Override
    public int getLayoutId() {
        return 2131492920;
    }

    public static final class LaunchFlagReader {
        public LaunchFlagReader() {
        }

        public final boolean hasFinishExtra(Intent argument) {
            Bundle bundle;
            Boolean result = null;
            if (argument == null) {
                bundle = null;
            } else {
                bundle = argument.getExtras();
            }
            if (bundle != null) {
                result = Boolean.valueOf(bundle.getBoolean(finishKey, false));
            }
            return result == null ? false : result.booleanValue();
        }

        public static final boolean isFinishRequested(LaunchFlagReader reader, Intent argument) {
            return reader.hasFinishExtra(argument);
        }

        public LaunchFlagReader(DefaultConstructorMarker marker) {
            this();
        }
    }
}
