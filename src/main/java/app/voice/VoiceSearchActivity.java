package app.voice;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.home.fragment.TabContainerFragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;

import app.ui.bar.StatusBarHelper;
import common.util.codec.StringDecoder;
import com.app.common.settings.SettingsFragment;
import base.core.config.AbPlanConfigLoader;
import app.gallery.discover.DiscoverFragment;
import app.home.fragment.HomeFragment;
import com.common.app.AppPrefs;
import app.home.fragment.BaseFragment;
import com.app.base.VoiceSearchBaseActivity;
import core.base.stats.report.AnalyticsReporter;
import client.common.model.CreateConfig;
import app.core.startup.ActivityLauncher;
import app.ui.widget.ClickBinder;
import com.storage.local.prefs.Preferences;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VoiceSearchActivity extends VoiceSearchBaseActivity {

    @Nullable
    public TextView speakButton;

    @Nullable
    public ImageView iconView;

    @Nullable
    public View firstTab;

    @Nullable
    public View secondTab;

    @Nullable
    public View thirdTab;

    @Nullable
    public View rightView;

    @Nullable
    public View divider;

    @Nullable
    public AppPrefs viewModel;

    @Nullable
    public BaseFragment homeFragment;

    @Nullable
    public Fragment currentFragment;

    public final TabContainerFragment presenter = TabContainerFragment.FACTORY.create();

    @Nullable
    public Fragment pendingPanel;

    @Nullable
    public LottieAnimationView animationView;

    public int mode = 1;

    public boolean expanded;

    public final void deselectTabs() {
        View view = this.firstTab;
        if (view != null) {
            view.setSelected(false);
        }
        view = this.secondTab;
        if (view != null) {
            view.setSelected(false);
        }
    }

    public final void observeViewModel() {
        this.viewModel = new ViewModelProvider(this).get(AppPrefs.class);
        VoiceInputView voiceInput = findViewById(R.id.voice_input);
        final class SpeechResultCallback extends Lambda implements Function1 {
            public final void onResult(String it) {
                // 将识别的结果通过 TabContainerFragment 搜索查询出来
                presenter.updateSearch(it);
            }

            @Override
            public Object invoke(Object p1) {
                onResult((String) p1);
                return Unit.INSTANCE;
            }

            SpeechResultCallback() {
                super(1);
            }
        }
        voiceInput.setSpeechResultCallback(new SpeechResultCallback());
        TextView it = this.speakButton;
        if (it != null) {
            AppPrefs viewModel = this.viewModel;
            if (viewModel != null) {
                LiveData liveData = viewModel.getButtonEnabled();
                if (liveData != null) {
                    liveData.observe(this, (Observer) (new Observer<Boolean>() {
                        public final void onChanged(Boolean enabled) {
                            it.setEnabled(enabled);
                        }
                    }));
                }
            }

            viewModel = this.viewModel;
            if (viewModel != null) {
                LiveData liveData = viewModel.getButtonText();
                if (liveData != null) {
                    liveData.observe(this, (Observer) (new Observer<String>() {
                        public final void onChanged(String text) {
                            it.setText(text);
                        }
                    }));
                }
            }

            viewModel = this.viewModel;
            if (viewModel != null) {
                LiveData liveData = viewModel.getRefreshEvent();
                if (liveData != null) {
                    liveData.observe(this, (Observer) (new Observer<Boolean>() {
                        public final void onChanged(Boolean value) {
                            voiceInput.resetAnimations();
                        }
                    }));
                }
            }
        }
    }

    public final void switchFragment(Fragment targetFragment) {
        if (this.currentFragment == null || targetFragment == null || Intrinsics.areEqual(this.currentFragment, targetFragment)) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment currentFragment = targetFragment;
        if (!currentFragment.isAdded()) {
            transaction.add(R.id.container, currentFragment);
        }

        currentFragment = this.currentFragment;
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        transaction.show(targetFragment).commitAllowingStateLoss();
        this.currentFragment = targetFragment;
    }

    public final void updateTabSelection() {
        switch (this.mode) {
            case 0:
                View firstTabUpdate = this.firstTab;
                if (firstTabUpdate != null) {
                    firstTabUpdate.setSelected(false);
                }
                break;
            case 1:
                TextView speakUpdate = this.speakButton;
                if (speakUpdate != null) {
                    speakUpdate.setSelected(false);
                }
                break;
            case 2:
                View secondTabUpdate = this.secondTab;
                if (secondTabUpdate != null) {
                    secondTabUpdate.setSelected(false);
                }
                break;
            case 3:
                View thirdTabUpdate = this.thirdTab;
                if (thirdTabUpdate != null) {
                    thirdTabUpdate.setSelected(false);
                }
                if (animationView != null) {
                    animationView.setVisibility(View.GONE);
                }
                if (iconView != null) {
                    iconView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    public final void animateExpand(boolean isExpanded) {
        if (this.expanded == isExpanded) {
            return;
        }
        this.expanded = isExpanded;

        TextView speakButton = this.speakButton;
        if (speakButton == null) {
            return;
        }
        speakButton.setSelected(isExpanded);
        int minWidth = speakButton.getMinWidth();
        int maxWidth = speakButton.getMaxWidth();
        ValueAnimator widthAnim = ObjectAnimator.ofInt(isExpanded ? Integer.valueOf(minWidth) : Integer.valueOf(maxWidth), isExpanded ? Integer.valueOf(maxWidth) : Integer.valueOf(minWidth));
        widthAnim.addUpdateListener((ValueAnimator animation) -> {
            ViewGroup.LayoutParams layoutParams = speakButton.getLayoutParams();
            Object animatedValue = animation.getAnimatedValue();
            if (animatedValue == null) {
                throw new NullPointerException(StringDecoder
                        .decode("AAMOH0sGDxgMHB9FDBNCEAoWGlYWHEsLARhPHR4JAlYWChsATh0NBwcMAFgrHR8="));
            }
            layoutParams.width = (Integer) animatedValue;
            speakButton.requestLayout();
        });
        widthAnim.setDuration(300L);
        widthAnim.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001) {
            ((Fragment) getSupportFragmentManager().getFragments().get(0)).onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {

            FragmentManager manager = getSupportFragmentManager();
            for (Fragment it : manager.getFragments())
                manager.beginTransaction().remove(it)
                        .commitNow();

            manager.getFragments().clear();
        }

        HomeFragment homeFragment = new HomeFragment();
        this.homeFragment = homeFragment;
        if (this.homeFragment != null) {
            this.currentFragment = this.homeFragment;
            getSupportFragmentManager().beginTransaction().add(R.id.container, homeFragment).show(homeFragment)
                    .commitAllowingStateLoss();
        }

        switchFragment(presenter);
        presenter.refreshFragment();
        mode = 1;
        bindViews();
        animateExpand(true);


        CreateConfig config = AbPlanConfigLoader.companion.getInstance().getConfig();
        boolean configEnabled;
        if (config != null && config.isFirstShowVip()) {
            configEnabled = true;
        } else {
            configEnabled = false;
        }

        if (configEnabled)
            if (!Preferences.getInstance().getBoolean(StringDecoder.decode(""), false))
                startActivity(new Intent(this, GuideActivity.class));
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        VoiceSearchActivity.SearchResult result = this.parseIntentUri(intent != null ? intent.getData() : null);
        if (result != null) {
            animateExpand(true);
            presenter.scheduleSelect(result.getType(), result.getExtra(), result.getText());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new OnStartCoroutine(null));
    }

    public final VoiceSearchActivity.SearchResult parseIntentUri(Uri uri) {
        VoiceSearchActivity.SearchResult searchResult = null;
        String path = uri != null ? uri.getPath() : null;
        boolean matches;
        if (uri != null && path != null && StringsKt
                .startsWith(path, StringDecoder.decode(""), false)) {
            matches = true;
        } else {
            matches = false;
        }

        if (matches) {
            searchResult = new VoiceSearchActivity.SearchResult();
            searchResult.setType(uri.getQueryParameter(StringDecoder.decode("")));
            searchResult.setExtra(uri.getQueryParameter(StringDecoder.decode("")));
            searchResult.setText(uri.getQueryParameter(StringDecoder.decode("")));
        }

        return searchResult;
    }

    public final void bindViews() {
        LinearLayout tabLayout = findViewById(R.id.tab_layout);
        this.thirdTab = this.findViewById(R.id.third_tab);
        this.secondTab = this.findViewById(R.id.second_tab);
        this.firstTab = this.findViewById(R.id.first_tab);
        this.speakButton = this.findViewById(R.id.speak_button);
        this.rightView = this.findViewById(R.id.right_view);
        this.divider = this.findViewById(R.id.divider);
        this.animationView = this.findViewById(R.id.animation_view);
        this.iconView = this.findViewById(R.id.third_img_tab);
        boolean launcherEnabled;
        if (ActivityLauncher.INSTANCE.isEnabled()) {
            launcherEnabled = true;
        } else {
            launcherEnabled = false;
        }

        if (launcherEnabled) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.weight = 0.0f;
            View view = this.firstTab;
            if (view != null) {
                view.setLayoutParams(layoutParams);
            }

            view = this.secondTab;
            if (view != null) {
                view.setLayoutParams(layoutParams);
            }

            view = this.secondTab;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }

            TextView textView = this.speakButton;
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }

            view = this.rightView;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }

            view = this.divider;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }

            this.observeViewModel();
            this.deselectTabs();
        } else {
            this.mode = 0;
            getSupportFragmentManager().executePendingTransactions();
            switchFragment(homeFragment);
            View firstTab;
            if (this.firstTab != null) {
                firstTab = this.firstTab;
                if (firstTab != null) {
                    firstTab.setSelected(true);
                }
            }

            if (this.thirdTab != null) {
                firstTab = this.thirdTab;
                if (firstTab != null) {
                    firstTab.setSelected(false);
                }
            }

            firstTab = this.thirdTab;
            if (firstTab != null) {
                firstTab.setVisibility(View.VISIBLE);
            }

            if (this.animationView != null) {
                LottieAnimationView lottie = this.animationView;
                if (lottie != null) {
                    lottie.setVisibility(View.GONE);
                }
            }
        }

        View tabView = this.thirdTab;
        if (tabView != null) {
            final class ThirdTabClick extends Lambda implements Function1 {
                public final void onClick(View it) {
                    if (mode == 3)
                        return;

                    View thirdTab = VoiceSearchActivity.this.thirdTab;
                    if (thirdTab != null) {
                        thirdTab.setSelected(true);
                    }

                    ImageView iconView = VoiceSearchActivity.this.iconView;
                    if (iconView != null) {
                        iconView.setVisibility(View.INVISIBLE);
                    }


                    LottieAnimationView animationView = VoiceSearchActivity.this.animationView;
                    if (animationView != null) {
                        animationView.setVisibility(View.VISIBLE);
                    }

                    updateTabSelection();
                    String settingsText = getString(R.string.old_settings);
                    SettingsFragment newFragment = SettingsFragment.factory
                            .newInstance(false, settingsText, StringDecoder.decode(""));
                    SettingsFragment settingsFragment = newFragment;
                    switchFragment(settingsFragment);
                    AnalyticsReporter.track(StringDecoder.decode(""), StringDecoder.decode(""),
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, 131068, null);
                    mode = 3;
                }

                @Override
                public Object invoke(Object p1) {
                    onClick((View) p1);
                    return Unit.INSTANCE;
                }

                ThirdTabClick() {
                    super(1);
                }
            }
            ClickBinder.INSTANCE.setOnClick(tabView, new ThirdTabClick());
        }

        if (this.secondTab != null) {
            final class SecondTabClick extends Lambda implements Function1 {
                public final void onClick(@NotNull View it) {
                    if (mode == 2)
                        return;


                    View secondTab = VoiceSearchActivity.this.secondTab;
                    if (secondTab != null) {
                        secondTab.setSelected(true);
                    }

                    updateTabSelection();
                    if (pendingPanel == null)
                        pendingPanel = new DiscoverFragment();

                    switch (mode) {
                        case 0:
                            AnalyticsReporter.track(StringDecoder.decode(""), StringDecoder.decode(""),
                                    null, null, null, null,
                                    null, null, null, null,
                                    null, null, null, null,
                                    null, null, null, 131068, null);
                            break;
                        case 1:
                            AnalyticsReporter.track(StringDecoder.decode(""), StringDecoder.decode(""),
                                    null, null, null, null,
                                    null, null, null, null,
                                    null, null, null, null,
                                    null, null, null, 131068, null);
                            break;
                    }

                    switchFragment(pendingPanel);
                    animateExpand(false);
                    TextView speak = speakButton;
                    if (speak != null) {
                        speak.setEnabled(true);
                    }

                    speak = speakButton;
                    if (speak != null) {
                        speak.setSelected(false);
                    }

                    speak = speakButton;
                    if (speak != null) {
                        speak.setText(R.string.old_tab_search);
                    }

                    mode = 2;
                }

                @Override
                public Object invoke(Object p1) {
                    onClick((View) p1);
                    return Unit.INSTANCE;
                }

                SecondTabClick() {
                    super(1);
                }
            }
            ClickBinder.INSTANCE.setOnClick(this.secondTab, new SecondTabClick());
        }

        if (this.firstTab != null) {
            final class FirstTabClick extends Lambda implements Function1 {
                public final void onClick(@NotNull View it) {

                    if (mode == 0) return;


                    View firstTab = VoiceSearchActivity.this.firstTab;
                    if (firstTab != null) {
                        firstTab.setSelected(true);
                    }

                    updateTabSelection();
                    switch (mode) {
                        case 1:
                            AnalyticsReporter.trackPage(StringDecoder.decode(""), StringDecoder.decode(""),
                                    null, null, null, null,
                                    null, null, null, 508, null);
                            AnalyticsReporter.track(StringDecoder.decode(""), StringDecoder.decode(""),
                                    null, null, null, null,
                                    null, null, null, null,
                                    null, null, null, null,
                                    null, null, null, 131068, null);
                            break;
                        case 2:
                            AnalyticsReporter.trackPage(StringDecoder.decode(""), StringDecoder.decode(""),
                                    null, null, null, null,
                                    null, null, null, 508, null);
                            AnalyticsReporter.track(StringDecoder.decode(""), StringDecoder.decode(""),
                                    null, null, null, null,
                                    null, null, null, null,
                                    null, null, null, null,
                                    null, null, null, 131068, null);
                            break;
                    }

                    switchFragment(homeFragment);
                    animateExpand(false);
                    TextView speak = speakButton;
                    if (speak != null) {
                        speak.setEnabled(true);
                    }

                    speak = speakButton;
                    if (speak != null) {
                        speak.setSelected(false);
                    }

                    speak = speakButton;
                    if (speak != null) {
                        speak.setText(R.string.old_tab_search);
                    }

                    mode = 0;
                }

                @Override
                public Object invoke(Object p1) {
                    onClick((View) p1);
                    return Unit.INSTANCE;
                }

                FirstTabClick() {
                    super(1);
                }
            }
            ClickBinder.INSTANCE.setOnClick(this.firstTab, new FirstTabClick());
        }

        TextView speak = this.speakButton;
        if (speak != null) {
            final class SpeakButtonClick extends Lambda implements Function1 {
                public final void onClick(@Nullable TextView it) {
                    boolean alreadyActive;
                    if (speakButton != null && true == speakButton.isSelected()) {
                        alreadyActive = true;
                    } else {
                        alreadyActive = false;
                    }

                    if (alreadyActive && speakButton != null && true == speakButton.isEnabled()) {
                        alreadyActive = true;
                    } else {
                        alreadyActive = false;
                    }

                    if (alreadyActive) {
                        presenter.refreshCurrent();
                    } else {
                        TextView speakView = speakButton;
                        if (speakView != null) {
                            speakView.setSelected(true);
                        }

                        updateTabSelection();
                        switch (mode) {
                            case 0:
                                AnalyticsReporter.track(StringDecoder.decode(""), StringDecoder.decode(""),
                                        null, null, null, null,
                                        null, null, null, null,
                                        null, null, null, null,
                                        null, null, null, 131068, null);
                                TabContainerFragment fragment = presenter;
                                fragment.setTitle(StringDecoder.decode(""));
                                break;
                            case 2:
                                AnalyticsReporter.track(StringDecoder.decode(""), StringDecoder.decode(""),
                                        null, null, null, null,
                                        null, null, null, null,
                                        null, null, null, null,
                                        null, null, null, 131068, null);
                                fragment = presenter;
                                fragment.setTitle(StringDecoder.decode(""));
                                break;
                        }


                        switchFragment(presenter);
                        presenter.refreshFragment();
                        mode = 1;
                        animateExpand(true);
                    }
                }

                @Override
                public Object invoke(Object p1) {
                    onClick((TextView) p1);
                    return Unit.INSTANCE;
                }

                SpeakButtonClick() {
                    super(1);
                }
            }
            ClickBinder.INSTANCE.setOnClick(speak, new SpeakButtonClick());
        }
    }

    public static final class SearchResult {
        @Nullable
        public String type;

        public final String getText() {
            return this.text;
        }

        public final void setType(@Nullable String value) {
            this.type = value;
        }

        public final void setText(@Nullable String value) {
            this.text = value;
        }

        @Nullable
        public String text;


        @Nullable
        public String extra;

        public final String getType() {
            return this.type;
        }

        public final String getExtra() {
            return this.extra;
        }

        public final void setExtra(@Nullable String value) {
            this.extra = value;
        }
    }

    @Override
    public void configureBars() {
        // set up the system bar colors

        StatusBarHelper bar = StatusBarHelper.from(this);
        bar.setFitsSystemWindows(false);
        bar.setBarColor(R.color.white);
        bar.setDarkIcons(false);
        bar.setNavigationBarColor(R.color.colorPrimary);
        bar.apply();
    }

    @Override
    public int getLayoutId() {
        return 2131492908;
    }
}
