package app.home.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.voice.VideoPlayerActivity;

import app.ui.bar.StatusBarHelper;
import core.app.security.codec.Encoder;
import common.util.codec.StringDecoder;
import chat.core.feature.databinding.PagerLayoutBinding;
import core.app.model.tab.TabItem;
import core.app.model.tab.TabType;
import camera.core.common.VipManager;
import app.main.viewmodel.TabViewModel;
import core.common.base.CoreFragment;
import app.ui.emoji.ShareAdGate;
import com.storage.local.prefs.Preferences;
import app.ui.widget.ClickBinder;
import core.base.stats.report.AnalyticsReporter;

public final class TabContainerFragment extends CoreFragment {

    public static final Factory FACTORY;
    public PagerLayoutBinding binding;
    public final List<BaseFragment> fragments = new ArrayList();
    public BaseFragment currentFragment;
    public TabItem currentTab;
    public List<TabItem> tabs;
    public boolean showBack;
    public Handler handler;
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public String title = StringDecoder.decode("");

    public static final class Factory {
        public Factory() {
        }

        public /* synthetic */ Factory(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final TabContainerFragment create() {
            return new TabContainerFragment();
        }
    }

    // Static accessors used by the listeners and callbacks of this fragment
    public static final List getFragments(TabContainerFragment tabContainerFragment) {
        return tabContainerFragment.fragments;
    }

    public static final void setCurrentTab(TabContainerFragment tabContainerFragment, TabItem tabItem) {
        tabContainerFragment.currentTab = tabItem;
    }

    public static final void dispatchBackVisibilityChanged(TabContainerFragment tabContainerFragment, boolean z) {
        tabContainerFragment.onBackVisibilityChanged(z);
    }

    public static final TabItem getCurrentTab(TabContainerFragment tabContainerFragment) {
        return tabContainerFragment.currentTab;
    }

    public static final String encodeTokenOf(TabContainerFragment tabContainerFragment, String str) {
        return tabContainerFragment.encodeToken(str);
    }

    public static final BaseFragment getCurrentFragment(TabContainerFragment tabContainerFragment) {
        return tabContainerFragment.currentFragment;
    }

    public static final String mapTabTypeOf(TabContainerFragment tabContainerFragment, String str) {
        return tabContainerFragment.mapTabType(str);
    }

    public static final List getTabs(TabContainerFragment tabContainerFragment) {
        return tabContainerFragment.tabs;
    }

    public static final void setCurrentFragment(TabContainerFragment tabContainerFragment, BaseFragment tabPageFragment) {
        tabContainerFragment.currentFragment = tabPageFragment;
    }

    public final PagerLayoutBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(PagerLayoutBinding pagerLayoutBinding) {
        this.binding = pagerLayoutBinding;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setupViews();
        loadTabs();
    }

    public final String mapTabType(String str) {
        return Intrinsics.areEqual(str, TabType.getCropType()) ? StringDecoder.decode("") : Intrinsics.areEqual(str, TabType.getPromptType()) ? StringDecoder.decode("") : Intrinsics.areEqual(str, TabType.getHomeType()) ? StringDecoder.decode("") : str;
    }

    public final String encodeToken(String str) {
        String encoded = Encoder.encode(str == null ? null : str.getBytes(Charsets.UTF_8));
        return encoded == null ? "" : encoded;
    }

    public final void onBackVisibilityChanged(boolean z) {
    }

    public final void setupViews() {
        setBinding(PagerLayoutBinding.inflate(getLayoutInflater(), (ViewGroup) this.rootView, true));
        FragmentActivity activityForTopBar = getActivity();
        if (activityForTopBar != null) {
            getBinding().getRoot().setPadding(0, StatusBarHelper.getStatusBarHeight(activityForTopBar), 0, 0);
            getBinding().getRoot().requestLayout();
        }
        initRootView(getBinding().getRoot());
        getBinding().pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int i) {
                TabContainerFragment tabContainerFragment;
                String mapTabType;
                if (TabContainerFragment.getFragments(TabContainerFragment.this).size() > i) {
                    if (Intrinsics.areEqual(TabContainerFragment.getCurrentFragment(TabContainerFragment.this), TabContainerFragment.getFragments(TabContainerFragment.this).get(i))) {
                        return;
                    }
                    TabContainerFragment.setCurrentFragment(TabContainerFragment.this, (BaseFragment) TabContainerFragment.getFragments(TabContainerFragment.this).get(i));
                    TabContainerFragment.this.refreshFragment();
                    List tabList = TabContainerFragment.getTabs(TabContainerFragment.this);
                    if (tabList != null) {
                        if (i < tabList.size()) {
                            TabContainerFragment.setCurrentTab(TabContainerFragment.this, (TabItem) tabList.get(i));
                            TabItem selectedTab = TabContainerFragment.getCurrentTab(TabContainerFragment.this);
                            if (selectedTab != null) {
                                mapTabType = TabContainerFragment.mapTabTypeOf(TabContainerFragment.this, selectedTab.getConfig().getType());
                                TabContainerFragment tabContainerFragment3 = TabContainerFragment.this;
                                TabContainerFragment.dispatchBackVisibilityChanged(tabContainerFragment3, Preferences.getInstance().getBoolean(TabContainerFragment.encodeTokenOf(tabContainerFragment3, selectedTab.getConfig().getKey()), true));
                            } else {
                                mapTabType = "";
                            }
                            tabContainerFragment = TabContainerFragment.this;
                        } else {
                            tabContainerFragment = TabContainerFragment.this;
                            mapTabType = "";
                        }
                        AnalyticsReporter.trackPage(StringDecoder.decode(""), tabContainerFragment.getTitle(), null, null, null, null, null, mapTabType, null, 380, null);
                    }
                }
            }
        });
        getBinding().pager.setUserInputEnabled(false);
        ClickBinder.INSTANCE.setOnClick(getBinding().header.leftIcon, new Function1<AppCompatImageView, Unit>() {
            @Override
            public Unit invoke(AppCompatImageView view) {
                FragmentActivity activity = TabContainerFragment.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
            }
        });
        getBinding().header.leftIcon.setVisibility(this.showBack ? 0 : 4);
        ClickBinder.INSTANCE.setOnClick(getBinding().header.rightIcon, new Function1<AppCompatImageView, Unit>() {
            @Override
            public Unit invoke(AppCompatImageView view) {
                FragmentActivity activity = TabContainerFragment.this.getActivity();
                if (activity != null) {
                    TabContainerFragment tabContainerFragment = TabContainerFragment.this;
                    TabItem selectedTab = TabContainerFragment.getCurrentTab(tabContainerFragment);
                    if (selectedTab != null) {
                        String token = TabContainerFragment.encodeTokenOf(tabContainerFragment, selectedTab.getConfig().getKey());
                        VideoPlayerActivity.Companion.startActivity(activity, selectedTab);
                        if (token.length() > 0) {
                            Preferences.getInstance().putBoolean(token, false);
                            TabContainerFragment.dispatchBackVisibilityChanged(tabContainerFragment, false);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        });
    }

    public final void loadTabs() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (this.tabs == null) {
                List<TabItem> tabs3 = new ViewModelProvider(activity).get(TabViewModel.class).getTabs();
                // Only the first three tabs are shown
                if (tabs3.size() > 3) {
                    tabs3 = tabs3.subList(0, 3);
                }
                this.tabs = tabs3;
                for (TabItem tabItem : tabs3) {
                    List<BaseFragment> arrayList = this.fragments;
                    String type = tabItem.getConfig().getType();
                    BaseFragment pageFragment;
                    if (Intrinsics.areEqual(type, TabType.getCropType())) {
                        CropRatioFragment cropRatioFragment = CropRatioFragment.companion.newInstance();
                        pageFragment = cropRatioFragment;
                        cropRatioFragment.setScreenName(getTitle());
                    } else if (Intrinsics.areEqual(type, TabType.getPromptType())) {
                        PromptFragment promptFragment = PromptFragment.FACTORY.newInstance(tabItem);
                        pageFragment = promptFragment;
                        promptFragment.setCurrentPrompt(getTitle());
                    } else if (Intrinsics.areEqual(type, TabType.getHomeType())) {
                        HomeFragment homeFragment = HomeFragment.factory.newInstance(tabItem);
                        pageFragment = homeFragment;
                        homeFragment.setPageTag(getTitle());
                    } else {
                        pageFragment = CropRatioFragment.companion.newInstance();
                    }
                    arrayList.add(pageFragment);
                }
            }
            ViewPager2 viewPager2 = getBinding().pager;
            FragmentManager childFragmentManager = getChildFragmentManager();
            Lifecycle lifecycle = activity.getLifecycle();
            final FragmentActivity fragmentActivity = activity;
            viewPager2.setAdapter(new FragmentStateAdapter(childFragmentManager, lifecycle) {
                @Override
                public Fragment createFragment(int i) {
                    return (Fragment) TabContainerFragment.getFragments(TabContainerFragment.this).get(i);
                }

                @Override
                public int getItemCount() {
                    return TabContainerFragment.getFragments(TabContainerFragment.this).size();
                }
            });
            getBinding().header.tabs.addOnTabSelectedListener(new TabTextSizeListener());
            List tabList = this.tabs;
            if (tabList != null) {
                new TabLayoutMediator(getBinding().header.tabs, getBinding().pager,
                        (tab, position) -> TabContainerFragment.bindTabView(tabList, fragmentActivity, tab, position)).attach();
            }
        }
        if (!VipManager.INSTANCE.isVip()) {
            ShareAdGate.INSTANCE.loadConfig(null);
        }
    }

    @Override
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        for (BaseFragment fragment : this.fragments) {
            fragment.onHiddenChanged(z);
        }
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setBackVisible(boolean z) {
        this.showBack = z;
    }

    // Switches to the tab of the given type after 500 ms on the main thread
    public final void scheduleSelect(String str, String str2, String str3) {
        Handler handler = new Handler(Looper.getMainLooper());
        this.handler = handler;
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                public final void run() {
                    TabContainerFragment.selectTab(str, str2, str3, TabContainerFragment.this);
                }
            }, 500);
        }
    }

    public final void refreshFragment() {
        BaseFragment pageFragment = this.currentFragment;
        if (pageFragment != null && pageFragment.isAdded()) {
            pageFragment.initViews();
        }
    }

    public final void refreshCurrent() {
        BaseFragment pageFragment = this.currentFragment;
        if (pageFragment != null) {
            pageFragment.onRefresh();
        }
    }

    public final void updateSearch(String str) {
        BaseFragment pageFragment = this.currentFragment;
        if (pageFragment instanceof PromptFragment && pageFragment != null) {
            pageFragment.onMessageReceived(str);
        }
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    static {
        StringDecoder.decode("");
        Factory FACTORY2 = new Factory((DefaultConstructorMarker) null);
        FACTORY = FACTORY2;
    }

    // Selects the page whose fragment matches the tab type and passes it the two parsed numbers;
    // a number that fails to parse leaves the remaining values at 0
    public static final void selectTab(String str, String str2, String str3, TabContainerFragment tabContainerFragment) {
        Class cls = Intrinsics.areEqual(str, TabType.getCropType()) ? CropRatioFragment.class : Intrinsics.areEqual(str, TabType.getPromptType()) ? PromptFragment.class : Intrinsics.areEqual(str, TabType.getHomeType()) ? HomeFragment.class : null;
        if (cls != null) {
            int i = 0;
            for (Object next : tabContainerFragment.fragments) {
                int i2 = i + 1;
                BaseFragment pageFragment = (BaseFragment) next;
                if (Intrinsics.areEqual(pageFragment.getClass(), cls)) {
                    tabContainerFragment.getBinding().pager.setCurrentItem(i);
                    tabContainerFragment.currentFragment = pageFragment;
                }
                i = i2;
            }
            int i3 = 0;
            int i4 = 0;
            try {
                if (str2 != null) {
                    String obj = StringsKt.trim(str2).toString();
                    i3 = obj != null ? Integer.parseInt(obj) : 0;
                }
                if (str3 != null) {
                    String obj2 = StringsKt.trim(str3).toString();
                    i4 = obj2 != null ? Integer.parseInt(obj2) : 0;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            BaseFragment pageFragment2 = tabContainerFragment.currentFragment;
            if (pageFragment2 != null) {
                pageFragment2.onRequestResult(i3, i4);
            }
        }
    }

    public static final void bindTabView(List list, FragmentActivity fragmentActivity, TabLayout.Tab tab, int i) {
        if (list.size() > i) {
            View view = LayoutInflater.from(fragmentActivity).inflate(2131493348, null);
            TextView textView = (TextView) view.findViewById(2131297892);
            textView.setTextColor(ContextCompat.getColorStateList(fragmentActivity, 2131099842));
            textView.setText(((TabItem) list.get(i)).getName());
            tab.setCustomView(view);
        }
    }
}
