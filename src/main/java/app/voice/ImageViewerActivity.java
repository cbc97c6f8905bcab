/*
 * Shows one or more wallpaper images full screen and handles liking, sharing and saving the image
 * on screen. It shows either a single ReaderFragment in a container or a horizontally swiping
 * ViewPager2 of ReaderFragments. Launcher packs the index, list, paging flag, mode, data id and
 * label info into the intent, and onCreate binds views before loadIntentData reads them back and
 * picks the mode. In pager mode, reaching the last page while hasMoreItems is set runs
 * LoadDataBlock, which fetches the next page through ShareTextCoroutine on the IO dispatcher and
 * appends it to allItems and displayItems. Sharing runs setShareParams, then a permission check,
 * then startShare; a 1003 result leads on to saveImage and SaveImageBlock.
 */
package app.voice;

import common.util.codec.StringDecoder;

import static common.util.codec.StringDecoder.decode;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.TypeIntrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.launch.reader.ReaderFragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.gyf.immersionbar.ImmersionBar;
import org.greenrobot.eventbus.EventBus;
import core.app.data.source.IntSource;
import client.common.model.LabelInfo;
import client.common.model.WallpaperBean;
import core.app.model.EmojiType;
import core.app.model.ShareDetail;
import core.app.model.ShareInfo;
import app.core.event.PageEvent;
import app.http.ApiException;
import app.cynodex.base.net.ApiResult;
import app.share.preview.PictureShareDialog;
import app.base.common.tools.permission.DeviceIds;
import app.common.activity.BaseActivity;
import camera.core.common.UserInfo;
import camera.core.common.VipManager;
import core.app.util.ShareUtils;
import app.ui.emoji.ContentItem;
import app.ui.bar.StatusBarHelper;
import core.common.base.StatusBarHost;

/**
 * 图片查看 Activity，包含 ViewPager2 左右滑动
 */
public final class ImageViewerActivity extends BaseActivity implements StatusBarHost {

    /**
     * Shared launcher, created once when the class loads and used to build and fire the launch
     * intent.
     */
    public static final Launcher Companion;

    static {
        decode("BxgWFgURJRMbIAoTCzAQEgwICxgW");
        Companion = new Launcher(null);
    }

    // ==================== 成员变量 ====================

    /** 当前加载数据的ID基准值 */
    public long dataId = 1;

    /** 全部图片数据列表 */
    public List<WallpaperBean> allItems = new ArrayList<>();

    /** 当前显示的图片数据列表 */
    public List<WallpaperBean> displayItems = new ArrayList<>();

    /** ViewPager2 */
    public ViewPager2 viewPager;

    /** 单图模式的 Fragment 容器 */
    public FrameLayout container;

    /** 当前页码索引 */
    public int currentIndex = -1;

    /**
     * Read from the launch intent and then replaced by each page result; onPageSelected only
     * requests another page while this is true.
     */
    public boolean hasMoreItems;

    /** 单图模式标志 */
    public boolean singleMode;

    /**
     * Label info from the intent, or null when the extra is missing or not a LabelInfo; it feeds
     * the single-mode fragment, each pager page's LabelInfo and the share dialog.
     */
    public LabelInfo extraData;

    /** 分页接口原始返回结果 */
    public ApiResult<WallpaperBean> resultHolder;

    /**
     * Stays empty unless loadIntentData finds a VIP user, whose name is copied here; showDialog
     * puts it into the ShareInfo it builds.
     */
    public String pageTag = "";

    /** 单图模式时当前显示的 Fragment */
    public Fragment currentFragment;

    // ==================== 分享/保存相关变量 ====================

    /** 分享弹窗 */
    public PictureShareDialog dialog;

    /** 下载请求详情 */
    public ShareInfo downloadRequest;

    /**
     * Set by setShareParams; when false, startShare skips the picture-share screen and goes
     * straight to sharing downloadUrl.
     */
    public boolean allowSave;

    /** 图片下载地址 */
    public String downloadUrl;

    // ==================== 生命周期方法 ====================

    @Override
    public int getLayoutId() {
        return 2131492901;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置标题栏颜色
        setTitleColor(Color.WHITE);
        // Views must be bound before loadIntentData, which uses container or viewPager depending
        // on the mode.
        bindViews();
        loadIntentData();
    }

    @Override
    public boolean hasTopBar() {
        return true;
    }

    @Override
    public int getTopBarId() {
        return 2131231058;
    }

    /**
     * 设置沉浸式状态栏
     */
    @Override
    public void configureBars() {
        // The status bar does not fit system windows, so page content draws beneath it;
        // setStatusBarHeight pushes views back down.
        ImmersionBar bar = ImmersionBar.with(this);
        bar.fitsSystemWindows(false);
        bar.statusBarColor(2131100187);
        bar.statusBarDarkFont(false);
        bar.transparentNavigationBar();
        bar.init();
    }

    /**
     * Moves a page's view below the status bar, which this screen draws over.
     */
    @Override
    public void setStatusBarHeight(View view) {
        // Adds the status bar height to the view's existing top padding, so a second call on the
        // same view shifts it down again; null is ignored.
        if (view != null) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + StatusBarHelper.getStatusBarHeight(this),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * 绑定视图
     */
    public final void bindViews() {
        Toolbar toolbar = findViewById(R.id.title_bar);
        // Both viewPager and container are looked up here; loadIntentData makes only one of them
        // visible.
        viewPager = findViewById(R.id.viewPager);
        container = findViewById(com.bytedance.sdk.openadsdk.R.id.container);
    }

    /**
     * 加载 Intent 传递的数据
     */
    public final void loadIntentData() {
        Intent intent = getIntent();
        // With no intent the defaults stay in place (currentIndex -1, empty lists), so the range
        // check below fails and neither view is made visible.
        if (intent != null) {
            // 从 Intent 中获取各种参数
            currentIndex = intent.getIntExtra(decode("DQMQAQ4LGiYNAAIRBxkM"), -1);

            // The extra itself becomes allItems as a mutable list, while displayItems gets the
            // same entries in its own list, so owner filtering in pager mode removes entries from
            // displayItems only.
            Serializable allData = intent.getSerializableExtra(decode("GRkQGBg="));
            if (allData != null) {
                allItems = TypeIntrinsics.asMutableList(allData);
                displayItems.addAll(allItems);
            }

            // An absent extra gives 0 here, replacing the field's initial 1; this value is the
            // start point of the next page request.
            dataId = intent.getLongExtra(decode("ABMaBzsECRMsBgY="), 0);
            hasMoreItems = intent.getBooleanExtra(decode("BwUnHQ81DxEH"), false);
            singleMode = intent.getBooleanExtra(decode("BwUkAQQILz8pFhI="), false);

            // A missing extra or one of another type becomes null instead of failing the cast.
            Serializable extra = getIntent().getSerializableExtra(decode("CBkQHjQWAQMQEA4="));
            this.extraData = (extra instanceof LabelInfo) ? (LabelInfo) extra : null;
        }

        // 验证数据有效性
        if (currentIndex >= 0 && currentIndex < displayItems.size()) {
            // Reached only when currentIndex points into displayItems, e.g. index 3 with 5 items;
            // the default -1 or an index past the end skips both modes.
            if (singleMode) {
                // 单图模式：直接显示 ReaderFragment
                container.setVisibility(View.VISIBLE);
                // Single mode hands over the full unfiltered list along with the chosen item; the
                // fragment is kept in currentFragment so the like menu can reach it.
                currentFragment = ReaderFragment.Companion.newInstance(
                        singleMode, displayItems.get(currentIndex), displayItems, extraData);

                if (currentFragment != null) {
                    // commitAllowingStateLoss lets the replace go through even if the activity
                    // state has already been saved.
                    getSupportFragmentManager().beginTransaction()
                            .replace(com.bytedance.sdk.openadsdk.R.id.container, currentFragment)
                            .commitAllowingStateLoss();
                }
            } else {
                // 多图模式：使用 ViewPager2
                filterItems(displayItems);
                // Filtering must run first: it removes other owners' items and moves currentIndex,
                // which setupPager then uses as the starting page.
                setupPager();
            }
        }

        // 获取用户信息
        UserInfo info = VipManager.INSTANCE.getUserInfo();
        // A present user name becomes pageTag for later share info.
        if (info != null) {
            pageTag = info.getUserName();
        }
    }

    /**
     * 从列表中移除图片并同步分页结果
     */
    public final void removeItem(WallpaperBean item, List<WallpaperBean> items) {
        // Removes the item from the caller's list and then adopts that list as displayItems, so
        // the pager reads it from now on; allItems loses the item too if it holds it.
        items.remove(item);
        displayItems = items;
        if (allItems.contains(item)) {
            allItems.remove(item);
        }
        // In single mode no adapter is set on the pager, so nothing is notified.
        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Before LoadDataBlock has stored a paged result, the bare allItems list is posted;
        // afterwards that result is rewritten instead, with its items set to allItems and
        // totalCount to that list's size, e.g. 12 after one removal from 13.
        ApiResult<WallpaperBean> result = resultHolder;
        if (result == null) {
            EventBus.getDefault()
                    .post(new PageEvent(null, allItems, false, 5, null));
            // In either branch the screen closes once the list it was given is empty.
            if (items.isEmpty()) {
                finish();
            }
            return;
        }
        result.setItems(allItems);
        result.setTotalCount(result.getItems().size());
        EventBus.getDefault().post(new PageEvent(result, null, false, 6, null));
        if (items.isEmpty()) {
            finish();
        }
    }

    /**
     * 筛选显示的图片列表（只保留当前用户的图片）
     */
    public final void filterItems(List<WallpaperBean> items) {
        // Requires currentIndex to be a valid index into items; the item there is remembered so
        // its new index can be found after removals.
        final WallpaperBean currentItem = items.get(currentIndex);

        // 移除不属于当前用户的图片
        for (Iterator<WallpaperBean> iterator = items.iterator(); iterator.hasNext(); ) {
            WallpaperBean item = iterator.next();
            // Keeps only items whose owner id equals IntSource's current user id; removing through
            // the iterator avoids a concurrent modification error while walking the list.
            if (IntSource.Companion.getUserId() != item.getOwnerId()) {
                iterator.remove();
            }
        }

        // 更新当前索引
        if (items.contains(currentItem)) {
            // Example: A(own), B(other), C(own) with currentIndex 2 become A, C with currentIndex
            // 1; if the current item was itself removed, the index is left as it was.
            currentIndex = items.indexOf(currentItem);
        }
    }

    /**
     * 异步加载更多数据
     */
    public final void loadDataAsync() {
        // Runs LoadDataBlock in the activity's lifecycle scope, so the request is cancelled when
        // the activity is destroyed.
        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(this),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new LoadDataBlock(null)
        );
    }

    /**
     * 设置 ViewPager2
     */
    public final void setupPager() {
        viewPager.setVisibility(View.VISIBLE);
        // Keeps two pages on each side of the current one created.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        // 创建内部适配器
        FragmentStateAdapter adapter = new FragmentStateAdapter(
                getSupportFragmentManager(), getLifecycle()) {

            @Override
            public Fragment createFragment(int position) {
                // Each page gets a fresh LabelInfo: the hint is fixed, value and label are copied
                // from extraData when present, and the tooltip is one of two strings chosen by VIP
                // state.
                WallpaperBean item = displayItems.get(position);

                LabelInfo info = new LabelInfo();
                info.setHint(decode("LQQHEh8AKB8MGhgNPhcFFg=="));
                info.setValue(extraData == null ? null : extraData.getValue());
                info.setLabel(extraData == null ? null : extraData.getLabel());
                info.setTooltip(decode(VipManager.INSTANCE.isVip()
                        ? "PhcLFw==" : "OgQLEgc="));

                // The page fragment receives the whole displayItems list along with its own item.
                return ReaderFragment.Companion.newInstance(singleMode, item, displayItems, info);
            }

            @Override
            public int getItemCount() {
                return displayItems.size();
            }

            @Override
            public long getItemId(int position) {
                // Stable ids come from parsing the item's string id as a long, so ids must be
                // numeric text; a null id falls back to the item's hashCode.
                String id = displayItems.get(position).getId();
                Long longId = (id == null) ? null : Long.parseLong(id);
                // id为null时使用hashCode作为fallback
                return (longId == null) ? displayItems.get(position).hashCode() : longId.longValue();
            }

            @Override
            public boolean containsItem(long itemId) {
                // Tells the adapter whether a kept fragment still belongs to the list by comparing
                // each item's id with the decimal text of itemId, a linear scan over displayItems.
                for (WallpaperBean bean : displayItems) {
                    if (Intrinsics.areEqual(bean.getId(), String.valueOf(itemId))) {
                        return true;
                    }
                }
                return false;
            }
        };

        viewPager.setAdapter(adapter);
        // Jumps to the starting page without animation; the adapter has to be set first.
        viewPager.setCurrentItem(currentIndex, false);

        // 监听页面切换
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Tracks the visible page so the like menu acts on it.
                currentIndex = position;
                // 滑动到最后一项时加载更多
                if (hasMoreItems && position == displayItems.size() - 1) {
                    // Example: with 30 items and hasMoreItems true, selecting position 29 starts a
                    // load; the flag is then refreshed from each page result.
                    loadDataAsync();
                }
            }
        });
    }

    // ==================== 事件处理 ====================

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        // A like in single mode goes straight to currentFragment; in pager mode the visible
        // fragment is looked up by tag.
        if (R.id.menu_like == item.getItemId()) {
            if (singleMode) {
                Fragment fragment = currentFragment;
                ReaderFragment readerFragment = (fragment instanceof ReaderFragment)
                        ? (ReaderFragment) fragment : null;
                if (readerFragment != null) {
                    readerFragment.updateState();
                }
            } else {
                if (currentIndex >= 0 && currentIndex < displayItems.size()) {
                    // Rebuilds the id getItemId gives for this position: the parsed string id, or
                    // the hashCode when the id is null.
                    String stringId = displayItems.get(currentIndex).getId();
                    Long longId = (stringId != null ? Long.parseLong(stringId) : null);
                    // id为null时使用hashCode作为fallback
                    if (longId == null) {
                        longId = (long) displayItems.get(currentIndex).hashCode();
                    }

                    // The tag joins a decoded prefix with that id; if no ReaderFragment carries
                    // it, nothing happens.
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                            Intrinsics.stringPlus(decode("CA=="), longId));
                    ReaderFragment readerFragment = (fragment instanceof ReaderFragment)
                            ? (ReaderFragment) fragment : null;
                    if (readerFragment != null) {
                        readerFragment.updateState();
                    }
                }
            }
        }
        // Returns false even after handling the like.
        return false;
    }

    /**
     * 设置分享参数
     */
    public final void setShareParams(boolean allowSave, ShareInfo params) {
        // Share state is stored before the permission check because startShare reads allowSave,
        // downloadRequest and downloadUrl, possibly later from onActivityResult.
        this.allowSave = allowSave;
        this.downloadRequest = params;
        ShareDetail detail = params.getDetail();
        this.downloadUrl = detail != null ? detail.getImageUrl() : null;

        // If the permission is already granted, sharing starts now; otherwise PermissionActivity
        // is opened, and onActivityResult calls startShare again on request code 9000 once the
        // permission is held.
        if (DeviceIds.hasPermission(this,
                decode("DxgGAQQMClgSFhkIBwURGgQLQCEwOj8gMTM6Jy43IDcuLDgxISQjNC4="))) {
            startShare();
        } else {
            PermissionActivity.start(this, 0, "");
        }
    }

    /**
     * 保存图片到本地
     */
    public final void saveImage(String url) {
        // A null or empty URL does nothing.
        if (url == null || url.length() == 0) return;

        // The download runs in SaveImageBlock inside the lifecycle scope, which shows a success or
        // failure message when it ends.
        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(this),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new SaveImageBlock(url, null)
        );
    }

    /**
     * 显示分享弹窗
     */
    public final void showDialog(ShareDetail detail, boolean showSave, boolean showShare) {
        // The dialog's second flag is true only when both showSave and showShare are; the
        // ShareInfo carries pageTag as its second value.
        dialog = PictureShareDialog.Companion.newInstance(
                true, showSave && showShare, new ShareInfo(detail, pageTag, 0, 4, null));

        PictureShareDialog shareDialog = dialog;
        if (shareDialog != null) {
            shareDialog.setShareInfo(extraData);
        }

        // 显示弹窗
        DialogFragment dialog = this.dialog;
        // A local copy of the field is taken so the null check and show act on the same dialog.
        if (dialog != null) {
            dialog.show(getSupportFragmentManager(), decode("PR4DAQ4jHB8HHQ8WKAQDFAYAAAI2Egw="));
        }
    }

    /**
     * 开始分享流程
     */
    public final void startShare() {
        // The picture-share screen opens only when saving is allowed and the detail's emoji type
        // equals EmojiType's current one; every other case falls through to sharing downloadUrl.
        if (allowSave) {
            // 获取当前emoji类型
            int category = EmojiType.getCurrent();
            boolean isMatch = false;

            ShareInfo request = downloadRequest;
            if (request == null) {
                // downloadRequest is set by setShareParams; reaching here without it throws.
                Intrinsics.throwUninitializedPropertyAccessException(decode("AyUKEhkAJxgEHA=="));
                return;
            }
            ShareDetail detail = request.getDetail();
            if (detail != null) {
                // A null detail or a null emoji type counts as no match.
                Integer type = detail.getEmojiType();
                if (type != null && category == type.intValue()) {
                    isMatch = true;
                }
            }

            if (isMatch) {
                ShareInfo request2 = downloadRequest;
                if (request2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(decode("AyUKEhkAJxgEHA=="));
                    return;
                }
                // Started with request code 1003, whose result onActivityResult passes on to
                // saveImage.
                SharePictureActivity.Companion.startActivityForResult(this, 1003, request2, allowSave, true, null);
                return;
            }
        }

        // 兜底方案：分享图片URL
        ShareUtils.Companion.shareImage(this, downloadUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1000 and 1001 go to the share dialog when it exists; 1003 saves the URL returned in the
        // result extra, and a missing result intent passes null, which saveImage ignores; 9000
        // retries sharing once the permission is granted.
        switch (requestCode) {
            case 1000:
            case 1001:
                if (dialog != null) {
                    dialog.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case 1003:
                saveImage(data == null ? null : data.getStringExtra(decode("BxgWFgURJRMbPB4RKB8OFjsEGh4=")));
                break;
            case 9000:
                if (DeviceIds.hasPermission(this,
                        decode("DxgGAQQMClgSFhkIBwURGgQLQCEwOj8gMTM6Jy43IDcuLDgxISQjNC4="))) {
                    startShare();
                }
                break;
        }
    }

    // ==================== 协程块类 ====================

    /**
     * 加载数据协程块
     */
    public final class LoadDataBlock extends SuspendLambda
            implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

        /**
         * label holds the resume point: 0 before the page request, 1 after withContext returns;
         * viewerHolder keeps the activity across the suspension.
         */
        int label;
        Object viewerHolder;

        public LoadDataBlock(Continuation<? super LoadDataBlock> completion) {
            super(2, (Continuation) completion);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new LoadDataBlock((Continuation) completion);
        }

        @Override
        public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
            return ((LoadDataBlock) (Object) this.create(scope, completion))
                    .invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            try {
                // 让受检的 ApiException 可以在此被捕获
                if (false) {
                    throw (ApiException) null;
                }
                ImageViewerActivity viewer;
                switch (this.label) {
                    case 0:
                        // Case 0 starts the request on the IO dispatcher; if it suspends, this
                        // method returns the marker and is entered again with label 1 and the
                        // request's result.
                        ResultKt.throwOnFailure(result);

                        viewer = ImageViewerActivity.this;
                        CoroutineDispatcher context = Dispatchers.getIO();
                        // The request reads the activity's current dataId as its start point.
                        ShareTextCoroutine block = new ShareTextCoroutine(ImageViewerActivity.this, null);
                        this.viewerHolder = viewer;
                        this.label = 1;
                        result = BuildersKt.withContext(context, block, this);
                        if (result == suspended) {
                            return suspended;
                        }
                        break;
                    case 1:
                        viewer = (ImageViewerActivity) this.viewerHolder;
                        // A failed request is rethrown here; an ApiException is then swallowed by
                        // the catch below, leaving the lists and flags unchanged.
                        ResultKt.throwOnFailure(result);
                        break;
                    default:
                        // Any label other than 0 and 1 throws.
                        throw new IllegalStateException(decode("DRcOH0sRAVZFAQ4WGxsHVEsHCxANAQ5FSR8MBQQOC1FCBAIRBlYBHBkKGwILHQ4="));
                }

                viewer.resultHolder = (ApiResult<WallpaperBean>) result;
                ApiResult<WallpaperBean> resultHolderField = ImageViewerActivity.this.resultHolder;
                if (resultHolderField != null) {
                    ImageViewerActivity activity = ImageViewerActivity.this;
                    activity.hasMoreItems = resultHolderField.getHasMore();
                    // dataId advances by the result's count, e.g. 1 plus 30 gives 31, and the new
                    // items are appended to both lists before displayItems is filtered again.
                    activity.dataId = activity.dataId + resultHolderField.getCount();
                    activity.allItems.addAll(resultHolderField.getItems());
                    activity.displayItems.addAll(resultHolderField.getItems());
                    // filterItems relies on currentIndex, which keeps the visible item's index
                    // right after the append.
                    activity.filterItems(activity.displayItems);

                    ViewPager2 pagerF = activity.viewPager;
                    if (pagerF == null) {
                        // viewPager must already be bound; otherwise an uninitialized-property
                        // error is thrown.
                        Intrinsics.throwUninitializedPropertyAccessException(decode(
                                "GB8HBDsECRMQ"));
                        return null;
                    }
                    RecyclerView.Adapter<?> adapterF = pagerF.getAdapter();
                    if (adapterF != null) {
                        adapterF.notifyDataSetChanged();
                    }
                }
            } catch (ApiException e) {
                // 请求失败时忽略
            }
            // Completes with Unit whether or not a page arrived.
            return Unit.INSTANCE;
        }
    }

    /**
     * 保存图片到本地协程块
     */
    public final class SaveImageBlock extends SuspendLambda
            implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

        /**
         * successHolder keeps the shared success flag across the suspension; label 0 starts the
         * download and 1 resumes after it.
         */
        int label;
        Object successHolder;
        final String url;

        SaveImageBlock(String url, Continuation<? super SaveImageBlock> completion) {
            super(2, (Continuation) completion);
            this.url = url;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new SaveImageBlock(this.url, (Continuation) completion);
        }

        @Override
        public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
            return ((SaveImageBlock) (Object) this.create(scope, completion))
                    .invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            Ref.BooleanRef success;
            switch (this.label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    // success and path are handed to SaveImageCoroutine, which writes into them;
                    // only success is read back here.
                    success = new Ref.BooleanRef();
                    Ref.ObjectRef<String> path = new Ref.ObjectRef<>();
                    CoroutineDispatcher context = Dispatchers.getIO();
                    SaveImageCoroutine block = new SaveImageCoroutine(success, path, ImageViewerActivity.this, url, null);
                    this.successHolder = success;
                    this.label = 1;
                    if (BuildersKt.withContext(context, block, this) == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    success = (Ref.BooleanRef) this.successHolder;
                    // The boxed Result from SaveImageCoroutine passes this check even when saving
                    // failed, so failure shows only through success.
                    ResultKt.throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException(decode("DRcOH0sRAVZFAQ4WGxsHVEsHCxANAQ5FSR8MBQQOC1FCBAIRBlYBHBkKGwILHQ4="));
            }
            // Picks one of two messages by the success flag.
            if (success.element) {
                ContentItem.showMessage(ImageViewerActivity.this, 2131821108);
            } else {
                ContentItem.showMessage(ImageViewerActivity.this, 2131821109);
            }
            return Unit.INSTANCE;
        }
    }

    // ==================== companion object ====================

    public static final class Launcher {
        public Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            // Only forwards to the no-argument constructor.
            this();
        }

        public static void launch(Launcher launcher, Context context, long dataId, int index,
                                  boolean hasMoreItems, boolean singleMode, List items, LabelInfo params, int flags, Object marker) {
            // Default-argument form: when bit 64 of flags is set, params is dropped and null
            // passed; no other bit has an effect. Example: flags 64 gives adInfo null, flags 0
            // passes params through.
            launcher.startActivity(context, dataId, index, hasMoreItems, singleMode, items, (flags & 64) != 0 ? null : params);
        }

        /**
         * 启动图片查看 Activity
         */
        public final void startActivity(Context context, long dataId, int index,
                                        boolean hasMoreItems, boolean singleMode,
                                        List<WallpaperBean> items, LabelInfo adInfo) {
            Intent intent = new Intent(context, ImageViewerActivity.class);
            intent.putExtra(decode("DQMQAQ4LGiYNAAIRBxkM"), index);
            intent.putExtra(decode("BwUnHQ81DxEH"), hasMoreItems);
            // The list is cast to Serializable, so a list type that is not serializable fails
            // here; every key matches the one loadIntentData reads.
            intent.putExtra(decode("GRkQGBg="), (Serializable) items);
            intent.putExtra(decode("BwUkAQQILz8pFhI="), singleMode);
            intent.putExtra(decode("ABMaBzsECRMsBgY="), dataId);
            intent.putExtra(decode("CBkQHjQWAQMQEA4="), adInfo);
            context.startActivity(intent);
        }
    }
}
