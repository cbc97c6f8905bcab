package app.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.transformer.ScaleInTransformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import camera.core.common.VipManager;
import app.main.cell.CopyItemAdapter;
import app.main.cell.HeaderCell;
import app.main.cell.ImageGridCell;
import app.main.cell.SizedImageCell;
import client.common.model.CategoryPage;
import client.common.model.EmojiEngineConfig;
import client.common.model.ExtraInfo;
import client.common.model.FreeTimesBean;
import client.common.model.LabelInfo;
import app.core.history.entity.PictureHistoryRecord;
import platform.common.model.NoticeItem;
import core.app.model.ImageShape;
import core.app.model.StyleItem;
import platform.common.model.RecentItem;
import platform.common.model.SourceItem;
import com.client.media.picker.ImagePickerHelper;
import client.common.config.values.ConfigValues;
import core.base.stats.report.AnalyticsReporter;
import com.luck.picture.lib.utils.PictureFileUtils;
import core.app.model.tab.TabItem;
import common.util.codec.StringDecoder;
import app.ui.emoji.BitmapBlur;
import app.ui.emoji.ShareAdGate;
import platform.common.viewmodel.HomeViewModel;
import app.ui.widget.ClickBinder;
import app.common.ui.adapter.MultiTypeAdapter;
import app.common.ui.dialog.ConfirmDialog;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.entity.LocalMedia;

import app.sdk.core.SdkFacade;

import app.voice.LoadingActivity;
import app.voice.LoginActivity;
import app.voice.abc;

public final class HomeFragment extends BaseFragment {
    public static final String ARG_DATA = StringDecoder.decode("");
    public static final Factory factory = new Factory(null);
    public TabItem pageArgs;
    public Banner<Object, BannerAdapter<Object, RecyclerView.ViewHolder>> bannerView;
    public OnResultCallbackListener<LocalMedia> pickCallback;
    public HomeViewModel viewModel2;
    public SourceItem selectedSource;
    public StyleItem selectedMode;
    public String searchQuery;
    public View overlayView;
    public TextView messageView;
    public final List<RecentItem> filterItems;
    public boolean refreshPending;
    public RecyclerView filterView;
    public final MultiTypeAdapter filterAdapter;
    public int pendingPosition = -1;
    public RecyclerView sourceGridView;
    public TextView titleView;
    public TextView subtitleView;
    public CategoryPage selectedItem;
    public final MultiTypeAdapter bannerAdapter;
    public View footerView;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public final MultiTypeAdapter modeAdapter;
    public ActivityResultLauncher<Intent> pickerLauncher;
    public final MultiTypeAdapter sourceAdapter;
    public String pageTag;

    public static final class Factory {
        public Factory() {
        }

        public final HomeFragment newInstance(TabItem pageArgs) {
            HomeFragment homeFragment = new HomeFragment();
            homeFragment.setArguments(new Bundle());
            Bundle arguments = homeFragment.getArguments();
            if (arguments != null) {
                arguments.putSerializable(HomeFragment.ARG_DATA, pageArgs);
            }
            return homeFragment;
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    public HomeFragment() {
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(SourceItem.class, new ImageGridCell(new SourceSelectReference(this)));
        this.sourceAdapter = multiTypeAdapter;
        MultiTypeAdapter multiTypeAdapter2 = new MultiTypeAdapter();
        multiTypeAdapter2.register(StyleItem.class, new SizedImageCell(new ModeSelectReference(this)));
        this.modeAdapter = multiTypeAdapter2;
        MultiTypeAdapter multiTypeAdapter3 = new MultiTypeAdapter();
        multiTypeAdapter3.register(RecentItem.class, new CopyItemAdapter(new FilterClickReference(this), new FilterItemReference(this)));
        this.filterAdapter = multiTypeAdapter3;
        MultiTypeAdapter multiTypeAdapter4 = new MultiTypeAdapter();
        multiTypeAdapter4.register(CategoryPage.class, new HeaderCell(new EntryClickReference(this)));
        this.bannerAdapter = multiTypeAdapter4;
        this.filterItems = new ArrayList<>();
        this.refreshPending = true;
    }

    public static final MultiTypeAdapter access$getFilterAdapter(HomeFragment fragment) {
        return fragment.filterAdapter;
    }

    public static final List access$getFilterItems(HomeFragment fragment) {
        return fragment.filterItems;
    }

    public static final void access$setSearchQuery(HomeFragment fragment, String query) {
        fragment.setSearchQuery(query);
    }

    public static final HomeViewModel access$getViewModel(HomeFragment fragment) {
        return fragment.viewModel2;
    }

    public static final boolean access$onFilterItemLongClick(HomeFragment fragment, RecentItem item) {
        return fragment.onFilterItemLongClick(item);
    }

    public static final View access$getOverlayView(HomeFragment fragment) {
        return fragment.overlayView;
    }

    public static final void access$onFilterClick(HomeFragment fragment, RecentItem item) {
        fragment.onFilterClick(item);
    }

    public static final void access$ensureLoggedIn(HomeFragment fragment) {
        fragment.ensureLoggedIn();
    }

    public static final MultiTypeAdapter access$getBannerAdapter(HomeFragment fragment) {
        return fragment.bannerAdapter;
    }

    public static final void access$selectMode(HomeFragment fragment, StyleItem item) {
        fragment.selectMode(item);
    }

    public static final void access$selectSource(HomeFragment fragment, SourceItem item) {
        fragment.selectSource(item);
    }

    public static final void access$setPendingPosition(HomeFragment fragment, int position) {
        fragment.pendingPosition = position;
    }

    public static final void access$confirmSelection(HomeFragment fragment) {
        fragment.confirmSelection();
    }

    public static final TabItem access$getPageArgs(HomeFragment fragment) {
        return fragment.pageArgs;
    }

    public static final ActivityResultLauncher access$getPickerLauncher(HomeFragment fragment) {
        return fragment.pickerLauncher;
    }

    public final void initData() {
        Bundle arguments = getArguments();
        TabItem none = null;
        Serializable serializable;
        if (arguments == null) {
            serializable = null;
        } else {
            serializable = arguments.getSerializable(ARG_DATA);
        }
        this.pageArgs = serializable instanceof TabItem ? (TabItem) serializable : none;
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            this.refreshPending = true;
            HomeViewModel viewModel = new ViewModelProvider(fragmentActivity).get(HomeViewModel.class);
            this.viewModel2 = viewModel;
            if (viewModel != null) {
                viewModel.setTab(this.pageArgs);
            }
            HomeViewModel viewModel2 = this.viewModel2;
            if (viewModel2 != null) {
                LiveData categories = viewModel2.getCategories();
                if (categories != null) {
                    categories.observe(getViewLifecycleOwner(), (Observer<List>) items -> access$applyBannerItems(this, items));
                }
            }
            HomeViewModel viewModel3 = this.viewModel2;
            if (viewModel3 != null) {
                LiveData recentImages = viewModel3.getRecentImages();
                if (recentImages != null) {
                    recentImages.observe(getViewLifecycleOwner(), (Observer<List>) items -> access$applyRecentItems(this, items));
                }
            }
        }
        List sectionList = new ArrayList<>();
        sectionList.add(new StyleItem(ImageShape.SQUARE, getString(2131821012), true));
        sectionList.add(new StyleItem(ImageShape.VERTICAL, getString(2131821013), false));
        sectionList.add(new StyleItem(ImageShape.LANDSCAPE, getString(2131821005), false));
        this.selectedMode = (StyleItem) sectionList.get(1);
    }

    @Override
    public void onInit(Bundle bundle) {
        super.onInit(bundle);
        setContentLayout(2131493017);
        initView();
        initData();
        if (getActivity() != null) {
            this.pickerLauncher = registerForActivityResult(new ActivityResultContract<Intent, Intent>() {
                @Override
                public Intent parseResult(int resultCode, Intent intent) {
                    return intent == null ? new Intent() : intent;
                }

                @Override
                public Intent createIntent(Context context, Intent input) {
                    Intent intent = new Intent(context, abc.class);
                    intent.putExtra(StringDecoder.decode(""), HomeFragment.access$getPageArgs(HomeFragment.this));
                    String key = StringDecoder.decode("");
                    ArrayList list = new ArrayList<>();
                    HomeViewModel viewModel = HomeFragment.access$getViewModel(HomeFragment.this);
                    if (viewModel != null) {
                        List<Object> selectedItems = viewModel.getSelectedItems();
                        if (selectedItems != null) {
                            list.addAll(selectedItems);
                        }
                    }
                    intent.putExtra(key, list);
                    return intent;
                }
            }, result -> access$onPickerResult(this, result));
        }
    }

    public static final void access$onPickerResult(HomeFragment fragment, Intent intent) {
        Serializable selection = intent.getSerializableExtra(StringDecoder.decode(""));
        int position = intent.getIntExtra(StringDecoder.decode(""), 0);
        if (selection instanceof ArrayList) {
            HomeViewModel viewModel = fragment.viewModel2;
            if (viewModel != null) {
                List<Object> selectedItems = viewModel.getSelectedItems();
                if (selectedItems != null) {
                    selectedItems.clear();
                }
            }
            HomeViewModel viewModel2 = fragment.viewModel2;
            if (viewModel2 != null) {
                List<Object> selectedItems = viewModel2.getSelectedItems();
                if (selectedItems != null) {
                    selectedItems.addAll((Collection) selection);
                }
            }
            if (position >= 0) {
                fragment.bannerView.setCurrentItem(position);
            }
        }
    }

    public final void showSources(CategoryPage category) {
        List items = new ArrayList<>();
        Iterator<ExtraInfo> it = category.getWallpapers().iterator();
        boolean selected = false;
        while (it.hasNext()) {
            ExtraInfo item = it.next();
            boolean isSelected;
            if (selected) {
                isSelected = false;
            } else {
                SourceItem current = this.selectedSource;
                isSelected = Intrinsics.areEqual(item.getId(), current != null ? current.getId() : null);
                if (isSelected) {
                    selected = true;
                }
            }
            SourceItem sourceItem = new SourceItem(item.getId(), item.getName(), item.getIcon(), isSelected, item);
            if (sourceItem.isSelected()) {
                this.selectedSource = sourceItem;
            }
            items.add(sourceItem);
        }
        if (items.size() < 9) {
            this.sourceGridView.setLayoutManager(new GridLayoutManager(getActivity(), 4, 1, false));
        } else {
            this.sourceGridView.setLayoutManager(new GridLayoutManager(getActivity(), 2, 0, false));
        }
        this.sourceAdapter.getItems().clear();
        this.sourceAdapter.getItems().addAll(items);
        this.sourceAdapter.notifyDataSetChanged();
        if (items.size() > 0 && !selected) {
            this.selectedSource = (SourceItem) items.get(0);
            ((SourceItem) items.get(0)).setSelected(true);
        }
    }

    @Override
    public void onRequestResult(int position, int extra) {
        this.pendingPosition = position;
        HomeViewModel viewModel2 = this.viewModel2;
        if (viewModel2 != null) {
            viewModel2.refresh();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initViews2() {
        this.footerView = findView(2131296600);
        View viewById = findView(2131296598);
        this.overlayView = viewById;
        viewById.setOnTouchListener(HomeFragment::consumeTouch);
        ClickBinder clickBinder = ClickBinder.INSTANCE;
        clickBinder.bind(this.footerView, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                HomeFragment.access$getOverlayView(HomeFragment.this).setVisibility(8);
                HomeViewModel viewModel = HomeFragment.access$getViewModel(HomeFragment.this);
                if (viewModel != null) {
                    viewModel.refresh();
                }
                return Unit.INSTANCE;
            }
        });
        TextView messageStart = (TextView) findView(2131297685);
        SpannableStringBuilder builder = new SpannableStringBuilder(messageStart.getText().toString());
        // Colours characters 2 to 4 of the hint text.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(messageStart.getContext(), 2131099899)), 2, 4, 33);
        messageStart.setText(builder);
        this.messageView = (TextView) findView(2131296601);
    }

    public final boolean hasSearchQuery() {
        return (this.selectedSource == null || this.searchQuery == null || StringsKt.isBlank(this.searchQuery)) ? false : true;
    }

    public final OnPageChangeListener createPageChangeListener() {
        return new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (HomeFragment.access$getBannerAdapter(HomeFragment.this).getItems().size() > position && position >= -1) {
                    Object item = HomeFragment.access$getBannerAdapter(HomeFragment.this).getItems().get(position + 1);
                    if (item instanceof CategoryPage) {
                        CategoryPage page = (CategoryPage) item;
                        HomeFragment.access$setPendingPosition(HomeFragment.this, page.getClassifyId());
                        HomeFragment.this.showSources(page);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        };
    }

    public final OnResultCallbackListener<LocalMedia> createPickCallback() {
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> list) {
                LocalMedia media;
                if (list == null) {
                    media = null;
                } else {
                    media = CollectionsKt.getOrNull(list, 0);
                }
                if (media == null) {
                    return;
                }
                String path = media.getRealPath();
                if (TextUtils.isEmpty(path)) {
                    path = PictureFileUtils.getPath(SdkFacade.getContext(), Uri.parse(media.getPath()));
                }
                HomeViewModel viewModel = HomeFragment.access$getViewModel(HomeFragment.this);
                if (viewModel != null) {
                    viewModel.addRecentImage(path);
                }
                HomeFragment.access$setSearchQuery(HomeFragment.this, path);
                Handler handler = new Handler(Looper.getMainLooper());
                HomeFragment fragment = HomeFragment.this;
                handler.postDelayed(() -> HomeFragment.access$ensureLoggedIn(fragment), 100L);
            }

            @Override
            public void onCancel() {
            }
        };
    }

    public final String getPageTag() {
        return this.pageTag;
    }

    // Type 1 is the "add image" entry, type 2 a recent image that can be deleted.
    public final boolean onFilterItemLongClick(RecentItem item) {
        if (item.getType() == 1) {
            return false;
        }
        if (item.getType() == 2) {
            Activity activity = getActivity();
            if (activity != null) {
                new ConfirmDialog(activity, activity.getString(2131821004), "", activity.getString(2131820660),
                        activity.getString(2131820707), CancelRequestAction.INSTANCE, new Function1<ConfirmDialog, Unit>() {
                    @Override
                    public Unit invoke(ConfirmDialog confirmDialog) {
                        confirmDialog.cancel();
                        HomeViewModel viewModel = HomeFragment.access$getViewModel(HomeFragment.this);
                        if (viewModel != null) {
                            viewModel.deleteRecentImage(item.getImage());
                        }
                        HomeFragment.access$getFilterItems(HomeFragment.this).remove(item);
                        if (item.isSelected()) {
                            if (HomeFragment.access$getFilterItems(HomeFragment.this).size() == 1) {
                                ((RecentItem) HomeFragment.access$getFilterItems(HomeFragment.this).get(0)).setSelected(true);
                                HomeFragment.access$setSearchQuery(HomeFragment.this, null);
                            } else if (HomeFragment.access$getFilterItems(HomeFragment.this).size() > 1) {
                                ((RecentItem) HomeFragment.access$getFilterItems(HomeFragment.this).get(1)).setSelected(true);
                            }
                        }
                        HomeFragment.access$getFilterAdapter(HomeFragment.this).getItems().clear();
                        HomeFragment.access$getFilterAdapter(HomeFragment.this).getItems().addAll(HomeFragment.access$getFilterItems(HomeFragment.this));
                        HomeFragment.access$getFilterAdapter(HomeFragment.this).notifyDataSetChanged();
                        return Unit.INSTANCE;
                    }
                }).show();
            }
        }
        return true;
    }

    public final void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    @Override
    public void onRefresh() {
        if (hasSearchQuery()) {
            ensureLoggedIn();
        } else {
            openPicker(this.pickCallback);
        }
    }

    public final void initView() {
        this.pickCallback = createPickCallback();
        this.titleView = (TextView) findView(2131297846);
        this.subtitleView = (TextView) findView(2131297733);
        Banner banner = (Banner) findView(2131297909);
        this.bannerView = banner;
        banner.addOnPageChangeListener(createPageChangeListener());
        RecyclerView sourceGrid = (RecyclerView) findView(2131297845);
        this.sourceGridView = sourceGrid;
        sourceGrid.setItemAnimator(null);
        this.filterView = (RecyclerView) findView(2131297558);
        RecyclerView recyclerView = (RecyclerView) findView(2131297732);
        initViews2();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            int color = ContextCompat.getColor(activity, 2131099789);
            this.titleView.setTextColor(color);
            this.subtitleView.setTextColor(color);
            this.sourceGridView.setLayoutManager(new GridLayoutManager(activity, 2, 0, false));
            this.sourceGridView.setAdapter(this.sourceAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, 0, false));
            recyclerView.setAdapter(this.modeAdapter);
            this.filterView.setLayoutManager(new LinearLayoutManager(activity, 0, false));
            this.filterView.setAdapter(this.filterAdapter);
            ClickBinder.INSTANCE.bind(findView(2131296506), new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view) {
                    ActivityResultLauncher launcher = HomeFragment.access$getPickerLauncher(HomeFragment.this);
                    launcher.launch(new Intent());
                    return Unit.INSTANCE;
                }
            });
        }
        findView(2131297733).setVisibility(8);
        recyclerView.setVisibility(8);
        this.bannerView.getViewPager2().setAdapter(this.bannerAdapter);
    }

    public final void handleEntryClick(CategoryPage item) {
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    public static final void access$applyRecentItems(HomeFragment fragment, List list) {
        fragment.filterItems.clear();
        fragment.filterItems.add(new RecentItem(1, true, new PictureHistoryRecord(0L, 0L, 0L, null, null)));
        for (PictureHistoryRecord image : (List<PictureHistoryRecord>) list) {
            fragment.filterItems.add(new RecentItem(2, false, image));
        }
        Iterator<RecentItem> iterator = fragment.filterItems.iterator();
        boolean found = false;
        while (iterator.hasNext()) {
            RecentItem item = iterator.next();
            if (Intrinsics.areEqual(item.getImage().getUserLocalFilePath(), fragment.searchQuery) && !found) {
                item.setSelected(true);
                found = true;
                continue;
            }
            item.setSelected(false);
        }
        if (!fragment.filterItems.isEmpty() && !found) {
            fragment.filterItems.get(0).setSelected(true);
        }
        fragment.filterAdapter.getItems().clear();
        fragment.filterAdapter.getItems().addAll(fragment.filterItems);
        fragment.filterView.setAdapter(fragment.filterAdapter);
        if (fragment.isShown() && fragment.isResumed()) {
            fragment.updateLoadingState();
        }
    }

    public static final void access$applyBannerItems(HomeFragment fragment, List list) {
        int targetIndex;
        if (!list.isEmpty()) {
            Object last = list.get(list.size() - 1);
            if (last instanceof NoticeItem) {
                fragment.messageView.setText(((NoticeItem) last).getMessage());
                fragment.overlayView.setVisibility(0);
            } else {
                fragment.overlayView.setVisibility(8);
            }
            Object selected = list.get(0);
            if (fragment.pendingPosition > -1) {
                Iterator iterator = list.iterator();
                int index = 0;
                targetIndex = -1;
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    if (item instanceof CategoryPage && ((CategoryPage) item).getClassifyId() == fragment.pendingPosition) {
                        targetIndex = index;
                        selected = item;
                    }
                    index++;
                }
                fragment.pendingPosition = -1;
            } else {
                targetIndex = -1;
            }
            if (selected instanceof CategoryPage) {
                fragment.selectedItem = (CategoryPage) selected;
            }
        } else {
            targetIndex = -1;
        }
        Context context = fragment.getContext();
        int margin = 60;
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                if (displayMetrics != null) {
                    margin = (int) (displayMetrics.widthPixels * 0.062);
                }
            }
        }
        fragment.bannerView.setBannerGalleryEffect(margin, 0, 1.0F);
        fragment.bannerView.setPageTransformer(new ScaleInTransformer());
        fragment.bannerAdapter.getItems().clear();
        for (Object item : list) {
            if (item instanceof CategoryPage) {
                fragment.bannerAdapter.getItems().add(item);
            }
        }
        fragment.bannerAdapter.notifyDataSetChanged();
        if (targetIndex > -1) {
            fragment.bannerView.setCurrentItem(targetIndex);
        }
        CategoryPage selectedItem = fragment.selectedItem;
        if (selectedItem != null) {
            fragment.showSources(selectedItem);
        }
        if (fragment.isShown() && fragment.isResumed()) {
            fragment.updateLoadingState();
        }
    }

    public final void onFilterClick(RecentItem item) {
        if (item.getType() == 1) {
            setSearchQuery(null);
            Iterator<RecentItem> it = this.filterItems.iterator();
            while (it.hasNext()) {
                it.next().setSelected(false);
            }
            item.setSelected(true);
            this.filterAdapter.getItems().clear();
            this.filterAdapter.getItems().addAll(this.filterItems);
            this.filterAdapter.notifyDataSetChanged();
            openPicker(this.pickCallback);
        } else if (item.getType() == 2) {
            CharSequence request = item.getImage().getUserLocalFilePath();
            if (!(request == null || request.length() == 0)) {
                setSearchQuery(this.searchQuery = item.getImage().getUserLocalFilePath());
                HomeViewModel viewModel2 = this.viewModel2;
                if (viewModel2 != null) {
                    viewModel2.useRecentImage(item.getImage());
                }
                Iterator<RecentItem> it2 = this.filterItems.iterator();
                while (it2.hasNext()) {
                    it2.next().setSelected(false);
                }
                item.setSelected(true);
                this.filterAdapter.getItems().clear();
                this.filterAdapter.getItems().addAll(this.filterItems);
                this.filterAdapter.notifyDataSetChanged();
            }
        }
    }

    public final void ensureLoggedIn() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            if (ConfigValues.isFlagSet() && !VipManager.INSTANCE.isLoggedIn()) {
                LoginActivity.Companion.startActivity(fragmentActivity, StringDecoder.decode(""),
                        StringDecoder.decode(""));
                return;
            }
            if (!VipManager.INSTANCE.isVip()) {
                if (ShareAdGate.INSTANCE.getShareConfig() == null) {
                    ShareAdGate.INSTANCE.loadConfig(new LoginRetryAction(fragmentActivity, this));
                    return;
                }
                FreeTimesBean shareConfig = ShareAdGate.INSTANCE.getShareConfig();
                if (shareConfig != null) {
                    PermissionDialogAction permissionAction = new PermissionDialogAction(fragmentActivity);
                    ShareAdGate.INSTANCE.showLimitDialog(fragmentActivity, StringDecoder.decode(""), shareConfig, 0,
                            () -> {
                                HomeFragment.access$confirmSelection(this);
                                return Unit.INSTANCE;
                            },
                            permissionAction,
                            () -> {
                                HomeFragment.access$confirmSelection(this);
                                return Unit.INSTANCE;
                            },
                            () -> {
                                HomeFragment.access$confirmSelection(this);
                                return Unit.INSTANCE;
                            },
                            null);
                }
            } else {
                // A VIP user has no quota to check.
                confirmSelection();
            }
        }
    }

    public final void setSearchQuery(String query) {
        this.searchQuery = query;
        updateLoadingState();
    }

    @Override
    public void initViews() {
        updateLoadingState();
    }

    public final void confirmSelection() {
        Activity activity = getActivity();
        String none = null;
        if (activity != null) {
            LoadingActivity.Launcher companion = LoadingActivity.Launcher;
            Window window = activity.getWindow();
            companion.setBackground(window == null ? null : BitmapBlur.fromView(window.getDecorView()));
        }
        SourceItem source = this.selectedSource;
        EmojiEngineConfig config;
        ExtraInfo info;
        if (source != null && (info = source.getInfo()) != null) {
            config = info.getEngineConfig();
        } else {
            config = null;
        }
        if (config != null) {
            config.setImagePath(this.searchQuery);
        }
        if (config != null) {
            StyleItem mode = this.selectedMode;
            Integer ratioValue;
            ImageShape ratio;
            if (mode != null && (ratio = mode.getShape()) != null) {
                ratioValue = ratio.getValue();
            } else {
                ratioValue = null;
            }
            config.setRatio(String.valueOf(ratioValue));
        }
        if (config != null) {
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity != null) {
                LabelInfo trackInfo = new LabelInfo();
                trackInfo.setHint(getPageTag());
                trackInfo.setValue(StringDecoder.decode(""));
                SourceItem source2 = this.selectedSource;
                trackInfo.setLabel(source2 == null ? null : source2.getName());
                LoadingActivity.Launcher companion = LoadingActivity.Launcher;
                SourceItem source3 = this.selectedSource;
                if (LoadingActivity.Launcher.startActivity$default(companion, fragmentActivity, 2, config, null,
                        source3 == null ? null : source3.getInfo(), null, null, trackInfo, null, null, 872, null)) {
                    setSearchQuery(null);
                }
            }
        }
        String pageTag = this.pageTag;
        SourceItem source4 = this.selectedSource;
        String sourceName = source4 != null ? source4.getName() : none;
        AnalyticsReporter.track(StringDecoder.decode(""), pageTag, null, null, null, null,
                sourceName, null, null, StringDecoder.decode(""), null, null, null, null, null, null, null,
                130492, null);
    }

    public final void selectSource(SourceItem item) {
        SourceItem current = this.selectedSource;
        if (current != null && current != item) {
            if (current != null) {
                current.setSelected(false);
            }
            item.setSelected(true);
            List<Object> items = this.sourceAdapter.getItems();
            int oldIndex = items.indexOf(this.selectedSource);
            int newIndex = this.sourceAdapter.getItems().indexOf(item);
            if (item.getId().length() > 0) {
                this.selectedSource = item;
            }
            this.sourceAdapter.notifyItemChanged(oldIndex);
            this.sourceAdapter.notifyItemChanged(newIndex);
            updateLoadingState();
            String pageTag = this.pageTag;
            String sourceName = item.getName();
            AnalyticsReporter.track(StringDecoder.decode(""), pageTag, null, null, null,
                    null, sourceName, null, null, StringDecoder.decode(""), null, null, null, null, null, null, null,
                    130492, null);
        }
    }

    public final void selectMode(StyleItem item) {
        StyleItem current = this.selectedMode;
        if (current == item) {
            return;
        }
        if (current != null) {
            current.setSelected(false);
        }
        item.setSelected(true);
        List<Object> items = this.modeAdapter.getItems();
        int oldIndex = items.indexOf(this.selectedMode);
        int newIndex = this.modeAdapter.getItems().indexOf(item);
        this.selectedMode = item;
        this.modeAdapter.notifyItemChanged(oldIndex);
        this.modeAdapter.notifyItemChanged(newIndex);
        updateLoadingState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingActivity.Launcher.setBackground(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        HomeViewModel viewModel = this.viewModel2;
        if (viewModel != null) {
            viewModel.loadRecentImages();
        }
        if (this.refreshPending) {
            HomeViewModel viewModel2 = this.viewModel2;
            if (viewModel2 != null) {
                viewModel2.refresh();
            }
            this.refreshPending = false;
        }
    }

    public final void updateLoadingState() {
        Activity activity = getActivity();
        if (activity != null) {
            postMessage(activity.getString(hasSearchQuery() ? 2131820698 : 2131821261));
            View overlay = this.overlayView;
            if (overlay.getVisibility() == 0) {
                setLoading(false);
            } else {
                setLoading(true);
            }
        }
    }

    public final void openPicker(OnResultCallbackListener<LocalMedia> callback) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ImagePickerHelper.INSTANCE.openGallery(activity, "", callback);
        }
    }

    // Swallows touches so the views below the loading overlay cannot be used.
    public static final boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }
}
