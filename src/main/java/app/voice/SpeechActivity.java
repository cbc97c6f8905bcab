package app.voice;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.home.fragment.TabContainerFragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.LinkedHashMap;
import java.util.List;

import app.ui.widget.ClickBinder;
import app.main.base.BaseActivity;
import common.util.codec.StringDecoder;
import com.common.app.AppPrefs;
import app.ui.bar.StatusBarHelper;

public final class SpeechActivity extends BaseActivity {
    public AppPrefs appPrefs;
    public final TabContainerFragment tabFragment = TabContainerFragment.FACTORY.create();
    public boolean expanded;
    public TextView selectorButton;

    public View searchView;
    public View voiceView;
    public View directoryView;
    public View starView;

    static {
        // Decoded once at class load; the result is not kept.
        StringDecoder.decode("");
    }

    public SpeechActivity() {
        new LinkedHashMap();
    }

    public static final void showVoiceHint(VoiceInputView voiceInputView, Boolean bool) {
        voiceInputView.showHint();
    }

    public static final void setButtonText(TextView textView, String str) {
        textView.setText(str);
    }

    public static final void setButtonEnabled(TextView textView, Boolean bool) {
        textView.setEnabled(bool);
    }

    public final void bindViewModel() {
        ViewModelProvider provider = new ViewModelProvider(this);
        this.appPrefs = provider.get(AppPrefs.class);
        VoiceInputView voiceInputView = (VoiceInputView) findViewById(R.id.biv_speech);
        // Passes the recognized speech on to the tab fragment's search
        final class SpeechResultCallback extends Lambda implements Function1 {
            public final void onResult(String s) {
                SpeechActivity.getTabFragment(SpeechActivity.this).updateSearch(s);
            }

            @Override
            public Object invoke(Object o) {
                onResult((String) o);
                return Unit.INSTANCE;
            }

            public SpeechResultCallback() {
                super(1);
            }
        }
        voiceInputView.setSpeechResultCallback(new SpeechResultCallback());
        TextView textView = this.selectorButton;
        if (textView != null) {
            final class SelectorClickHandler extends Lambda implements Function1 {
                public final void onClick(TextView view) {
                    SpeechActivity.getTabFragment(SpeechActivity.this).refreshCurrent();
                }

                @Override
                public Object invoke(Object o) {
                    onClick((TextView) o);
                    return Unit.INSTANCE;
                }

                public SelectorClickHandler() {
                    super(1);
                }
            }
            ClickBinder.INSTANCE.bind(textView, new SelectorClickHandler());
            AppPrefs appPrefs = this.appPrefs;
            if (appPrefs != null) {
                LiveData<Boolean> enabledData = appPrefs.getButtonEnabled();
                if (enabledData != null) {
                    enabledData.observe(this, (Observer<Boolean>) value -> setButtonEnabled(textView, value));
                }
            }
            AppPrefs appPrefs2 = this.appPrefs;
            if (appPrefs2 != null) {
                LiveData<String> textData = appPrefs2.getButtonText();
                if (textData != null) {
                    textData.observe(this, (Observer<String>) value -> setButtonText(textView, value));
                }
            }
            AppPrefs appPrefs3 = this.appPrefs;
            if (appPrefs3 != null) {
                LiveData<Boolean> hintData = appPrefs3.getShowHint();
                if (hintData != null) {
                    hintData.observe(this, (Observer<Boolean>) value -> showVoiceHint(voiceInputView, value));
                }
            }
        }
    }

    public static final TabContainerFragment getTabFragment(SpeechActivity activity) {
        return activity.tabFragment;
    }

    public final LinkParams parseLink(Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = uri.getPath();
        if (path == null || !StringsKt.contains(path, StringDecoder.decode(""), false)) {
            return null;
        }
        LinkParams linkParams = new LinkParams();
        linkParams.setType(uri.getQueryParameter(StringDecoder.decode("")));
        linkParams.setTarget(uri.getQueryParameter(StringDecoder.decode("")));
        linkParams.setToken(uri.getQueryParameter(StringDecoder.decode("")));
        return linkParams;
    }

    public final void initData() {
        ViewModelProvider provider = new ViewModelProvider(this);
        this.appPrefs = provider.get(AppPrefs.class);
        bindViewModel();
        Intent intent = getIntent();
        LinkParams linkParams = parseLink(intent == null ? null : intent.getData());
        if (linkParams != null) {
            setExpanded(true);
            this.tabFragment.scheduleSelect(linkParams.getType(), linkParams.getTarget(), linkParams.getToken());
        }
    }

    public final void initViews() {
        this.selectorButton = (TextView) findViewById(R.id.btn_selector);
        this.starView = findViewById(R.id.iv_star);
        this.searchView = findViewById(R.id.iv_search);
        this.directoryView = findViewById(R.id.iv_directory);
        this.voiceView = findViewById(R.id.iv_voice);
        this.tabFragment.setBackVisible(true);
        showFragment(this.tabFragment);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.weight = 0.0F;
        View view = this.voiceView;
        if (view != null) {
            view.setLayoutParams(layoutParams);
        }
        View view2 = this.voiceView;
        if (view2 != null) {
            view2.setVisibility(4);
        }
        View view3 = this.directoryView;
        if (view3 != null) {
            view3.setVisibility(4);
        }
        View view4 = this.directoryView;
        if (view4 != null) {
            view4.setLayoutParams(layoutParams);
        }
        View view5 = this.starView;
        if (view5 != null) {
            view5.setVisibility(4);
        }
        View view6 = this.searchView;
        if (view6 != null) {
            view6.setVisibility(4);
        }
        TextView textView = this.selectorButton;
        if (textView != null) {
            textView.setVisibility(0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_selector;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
            }
            getSupportFragmentManager().getFragments().clear();
        }
        initViews();
        initData();
    }

    @Override
    public void configureBars() {
        StatusBarHelper helper = StatusBarHelper.from(this);
        helper.setFitsSystemWindows(false);
        helper.setBarColor(R.color.color_white);
        helper.setDarkIcons(false);
        helper.setNavigationBarColor(R.color.color_bg);
        helper.apply();
    }

    public final void setExpanded(boolean z) {
        if (this.expanded != z) {
            this.expanded = z;
            TextView textView = this.selectorButton;
            if (textView != null) {
                textView.getMinWidth();
                int maxWidth = textView.getMaxWidth();
                textView.getLayoutParams().width = maxWidth;
                textView.requestLayout();
            }
        }
    }

    public final void showFragment(Fragment fragment) {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            beginTransaction.add(com.bytedance.sdk.openadsdk.R.id.container, fragment);
        }
        beginTransaction.show(fragment);
        beginTransaction.commitAllowingStateLoss();
    }

    public static final class LinkParams {
        public String token;
        public String type;
        public String target;

        public final String getToken() {
            return this.token;
        }

        public final String getType() {
            return this.type;
        }

        public final void setType(String str) {
            this.type = str;
        }

        public final String getTarget() {
            return this.target;
        }

        public final void setTarget(String str) {
            this.target = str;
        }

        public final void setToken(String str) {
            this.token = str;
        }
    }

}
