package app.launch.reader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import app.voice.ImageViewerActivity;

import app.ui.bar.StatusBarHelper;
import camera.core.common.UserInfo;
import camera.core.common.VipManager;
import core.common.base.CoreFragment;
import core.common.base.StatusBarHost;
import client.common.model.EmojiEngineConfig;
import client.common.model.LabelInfo;
import core.common.bean.SubtitleInfo;
import client.common.model.WallpaperBean;
import core.app.model.EmojiType;
import core.app.model.ImageShape;
import core.app.model.ShareDetail;
import core.app.model.ShareInfo;
import common.util.codec.StringDecoder;
import core.common.res.ViewIds;
import app.main.common.display.DensityUtils;
import app.http.ApiException;
import core.base.stats.report.AnalyticsReporter;
import app.ui.widget.ClickBinder;
import app.common.ui.dialog.ConfirmDialog;
import app.ui.emoji.BitmapBlur;
import app.ui.emoji.ContentItem;
import core.common.utils.FootMode;
import app.ui.emoji.TextFormat;

public final class ReaderFragment extends CoreFragment {
    public static final Companion Companion = new Companion(null);
    public List<WallpaperBean> items;
    public int layoutState;
    public WallpaperBean getItem;
    public ImageView coverView;
    public TextView closeView;
    public ImageView squareBgView;
    public ImageView landscapeBgView;
    public ImageView squareThumbView;
    public ImageView landscapeThumbView;
    public View squareContainer;
    public View landscapeContainer;
    public View verticalContainer;
    public ImageView verticalThumbView;
    public ImageView verticalBgView;
    public TextView squareCaptionView;
    public TextView landscapeCaptionView;
    public String author;
    public LabelInfo shareInfo;
    public TextView verticalFavoriteButton;
    public TextView eventView;
    public TextView shareView;
    public TextView actionButton;
    public TextView confirmButton;
    public View dividerView;
    public TextView retryView;
    public View loadingContainer;
    public ImageView blurredBackground;
    public String towersString;
    public LottieAnimationView shareButton;
    public String backgroundUrl;
    public String texts;
    public Integer layoutMode;
    public Integer contentType;
    public String pageId;
    public boolean showCloseButton;
    public EmojiEngineConfig source;

    public static final class Companion {
        public Companion() {
        }

        /**
         * 创建ReaderFragment实例
         */
        public final Fragment newInstance(boolean showCloseButton, WallpaperBean getItem,
                List<WallpaperBean> items, LabelInfo shareInfo) {
            Fragment fragment = new ReaderFragment();
            Bundle args = new Bundle();
            args.putBoolean(StringDecoder.decode(""), showCloseButton);
            args.putSerializable(StringDecoder.decode(""), (Serializable) items);
            args.putSerializable(StringDecoder.decode(""), getItem);
            args.putSerializable(StringDecoder.decode(""), shareInfo);
            fragment.setArguments(args);
            return fragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // findViewById结果的缓存
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * 显示确认对话框，确认后关闭对话框并调用loadFavoriteStatus
     */
    public final void showConfirmDialog() {
        TextView closeView = this.closeView;
        if (closeView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        Context context = closeView.getContext();
        final class ConfirmAction extends Lambda implements Function1 {
            public final void onConfirm(ConfirmDialog dialog) {
                dialog.cancel();
                ReaderFragment.loadFavoriteStatusOf(ReaderFragment.this);
            }

            @Override
            public Object invoke(Object o) {
                onConfirm((ConfirmDialog) o);
                return Unit.INSTANCE;
            }

            public ConfirmAction() {
                super(1);
            }
        }
        Dialog dialog = new ConfirmDialog(context,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                CancelDialogAction.INSTANCE, new ConfirmAction());
        dialog.create();
        dialog.show();
    }

    /**
     * 根据不同布局模式加载对应的图片资源
     */
    public final void loadLayoutImages() {
        Integer mode = this.layoutMode;
        int squareValue = ImageShape.SQUARE.getValue();
        if (mode != null && mode == squareValue) {
            RequestBuilder<Drawable> bgBuilder = Glide.with(this).load(this.backgroundUrl);
            ImageView bgView = this.squareBgView;
            if (bgView == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            bgBuilder.into(bgView);
            RequestBuilder<Drawable> thumbBuilder = Glide.with(this).load(this.towersString);
            ImageView thumbView = this.squareThumbView;
            if (thumbView == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            thumbBuilder.into(thumbView);
            View container = this.squareContainer;
            if (container == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            container.setVisibility(0);
            ImageShape shape = ImageShape.SQUARE;
        } else {
            int verticalValue = ImageShape.VERTICAL.getValue();
            if (mode != null && mode == verticalValue) {
                RequestBuilder<Drawable> bgBuilder = Glide.with(this).load(this.backgroundUrl);
                ImageView bgView = this.verticalBgView;
                if (bgView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                bgBuilder.into(bgView);
                RequestBuilder<Drawable> thumbBuilder = Glide.with(this).load(this.towersString);
                ImageView thumbView = this.verticalThumbView;
                if (thumbView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                thumbBuilder.into(thumbView);
                View container = this.verticalContainer;
                if (container == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                container.setVisibility(0);
                ImageShape shape = ImageShape.VERTICAL;
            } else {
                int landscapeValue = ImageShape.LANDSCAPE.getValue();
                if (mode != null && mode == landscapeValue) {
                    RequestBuilder<Drawable> bgBuilder = Glide.with(this).load(this.backgroundUrl);
                    ImageView bgView = this.landscapeBgView;
                    if (bgView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }
                    bgBuilder.into(bgView);
                    RequestBuilder<Drawable> thumbBuilder = Glide.with(this).load(this.towersString);
                    ImageView thumbView = this.landscapeThumbView;
                    if (thumbView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }
                    thumbBuilder.into(thumbView);
                    View container = this.landscapeContainer;
                    if (container == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }
                    container.setVisibility(0);
                    ImageShape shape = ImageShape.LANDSCAPE;
                }
            }
        }
    }

    /**
     * 读取Fragment参数并初始化数据
     */
    public final void readArguments() {
        Bundle arguments = this.getArguments();
        Integer parsedMode = null;
        if (arguments != null) {
            Serializable itemsArg = arguments.getSerializable(StringDecoder.decode(""));
            if (itemsArg != null) {
                this.items = TypeIntrinsics.asMutableList(itemsArg);
            }

            Serializable itemArg = arguments.getSerializable(StringDecoder.decode(""));
            if (itemArg != null) {
                this.getItem = (WallpaperBean) itemArg;
            }

            this.showCloseButton = arguments.getBoolean(StringDecoder.decode(""), false);
            Serializable shareArg = arguments.getSerializable(StringDecoder.decode(""));
            this.shareInfo = shareArg instanceof LabelInfo ? (LabelInfo) shareArg : null;
        }

        WallpaperBean item = this.getItem;
        if (item == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        this.towersString = item.getCoverUrl();
        this.backgroundUrl = item.getBackgroundUrl();
        SubtitleInfo subtitleInfo = item.getSubtitleInfo();
        this.texts = subtitleInfo == null ? null : subtitleInfo.getSubtitle();
        // 布局模式来自配置的类型名
        EmojiEngineConfig config = item.getEmojiConfig();
        if (config != null) {
            String typeName = config.getRatio();
            if (typeName != null) {
                parsedMode = StringsKt.toIntOrNull(typeName);
            }
        }
        this.layoutMode = parsedMode;
        this.contentType = item.getContentType();
        this.pageId = item.getPageId();
        this.source = item.getEmojiConfig();

        UserInfo userInfo = VipManager.INSTANCE.getUserInfo();
        if (userInfo != null) {
            this.author = userInfo.getUserName();
        }
    }

    /**
     * 配置Lottie加载动画
     */
    public final void setupLoadingAnimation() {
        LottieAnimationView animationView = this.shareButton;
        if (animationView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        animationView.setAnimation(2131755009);
        animationView.setRepeatCount(-1);
        animationView.setRepeatMode(1);
    }

    /**
     * 根据布局模式设置缩放类型，并加载主图
     */
    public final void applyScaleType() {
        Integer mode = this.layoutMode;
        int squareValue = ImageShape.SQUARE.getValue();
        if (mode != null && mode == squareValue) {
            ImageView cover = this.coverView;
            if (cover == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            int verticalValue = ImageShape.VERTICAL.getValue();
            if (mode != null && mode == verticalValue) {
                ImageView cover = this.coverView;
                if (cover == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                int landscapeValue = ImageShape.LANDSCAPE.getValue();
                if (mode != null && mode == landscapeValue) {
                    ImageView cover = this.coverView;
                    if (cover == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }
                    cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            }
        }
        RequestBuilder<Drawable> builder = Glide.with(this).load(this.towersString).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                    DataSource dataSource, boolean isFirstResource) {
                // 用模糊后的图片作为背景
                Context context = ReaderFragment.this.getContext();
                if (context != null) {
                    ReaderFragment fragment = ReaderFragment.this;
                    if (resource instanceof BitmapDrawable) {
                        Bitmap blurred = BitmapBlur.blur(context, ((BitmapDrawable) resource).getBitmap(), 25, false);
                        if (blurred != null) {
                            ImageView background = ReaderFragment.getBlurredBackground(fragment);
                            if (background == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                                throw null;
                            }
                            Resources resources = fragment.getResources();
                            background.setImageDrawable(new BitmapDrawable(resources, blurred));
                            ImageView background1 = ReaderFragment.getBlurredBackground(fragment);
                            if (background1 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                                throw null;
                            }
                            background1.setAlpha(0.7F);
                        }
                    }
                }

                View divider = ReaderFragment.getDividerView(ReaderFragment.this);
                if (divider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                divider.setVisibility(8);
                LottieAnimationView animationView = ReaderFragment.getShareButton(ReaderFragment.this);
                if (animationView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                animationView.cancelAnimation();
                View loading = ReaderFragment.getLoadingContainer(ReaderFragment.this);
                if (loading == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                loading.setVisibility(8);
                ReaderFragment.refreshHeaderOf(ReaderFragment.this);
                return false;
            }

            // 加载失败时显示重试
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                View divider = ReaderFragment.getDividerView(ReaderFragment.this);
                if (divider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                divider.setVisibility(0);
                ClickBinder binder = ClickBinder.INSTANCE;
                TextView retry = ReaderFragment.getRetryView(ReaderFragment.this);
                if (retry == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                binder.bind(retry, new ScaleTypeAction(ReaderFragment.this));
                LottieAnimationView animationView = ReaderFragment.getShareButton(ReaderFragment.this);
                if (animationView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                animationView.cancelAnimation();
                View loading = ReaderFragment.getLoadingContainer(ReaderFragment.this);
                if (loading == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                loading.setVisibility(8);
                return false;
            }
        });

        ImageView cover = this.coverView;
        if (cover == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        builder.into(cover);
    }

    /**
     * 更新时间和日期文本
     * @param textSize 时间文本大小
     */
    @SuppressLint("SetTextI18n")
    public final void updateHeaderText(float textSize) {
        TextView timeView = (AppCompatTextView) this.findCachedView(ViewIds.time);
        if (timeView != null) {
            timeView.setText(TextFormat.Companion.formatNow(StringDecoder.decode("")));
        }

        TextView timeView1 = (AppCompatTextView) this.findCachedView(ViewIds.time);
        if (timeView1 != null) {
            timeView1.setTextSize(textSize);
        }

        TextView dateView = (AppCompatTextView) this.findCachedView(ViewIds.date);
        if (dateView != null) {
            dateView.setText(TextFormat.Companion.currentDate() + "  " + TextFormat.Companion.formatNow(StringDecoder.decode("")));
        }

        TextView timeView2 = (AppCompatTextView) this.findCachedView(ViewIds.time);
        if (timeView2 != null) {
            timeView2.setVisibility(0);
        }

        TextView dateView1 = (AppCompatTextView) this.findCachedView(ViewIds.date);
        if (dateView1 != null) {
            dateView1.setVisibility(0);
        }
    }

    /**
     * 把当前图片信息交给宿主Activity的showDialog
     */
    public final void toggleFavorite() {
        if (this.getActivity() != null) {
            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            }
            ImageViewerActivity host = (ImageViewerActivity) activity;
            EmojiEngineConfig config = this.source;
            ShareDetail detail = new ShareDetail(this.contentType, config == null ? null : config.getRatio(),
                    this.backgroundUrl, this.towersString, this.texts);
            View toggle = this.verticalFavoriteButton;
            if (toggle == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            boolean visible = toggle.getVisibility() == 0;
            TextView toggle1 = this.verticalFavoriteButton;
            if (toggle1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            host.showDialog(detail, visible, toggle1.isSelected());
        }
    }

    /**
     * 切换到下一个布局状态并更新UI
     */
    public final void updateState() {
        int footType = EmojiType.getFootType();
        Integer type = this.contentType;
        if (type != null && footType == type) {
            TextView toggle = this.verticalFavoriteButton;
            if (toggle == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            toggle.setSelected(false);
            View container = this.squareContainer;
            if (container == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            container.setVisibility(8);
            View container1 = this.verticalContainer;
            if (container1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            container1.setVisibility(8);
            View container2 = this.landscapeContainer;
            if (container2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            container2.setVisibility(8);
            ImageView cover = this.coverView;
            if (cover == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            cover.setVisibility(0);
        }

        if (this.layoutState == 0) {
            int verticalValue = ImageShape.VERTICAL.getValue();
            Integer mode = this.layoutMode;
            if (mode == null || verticalValue != mode) {
                ImageView cover = this.coverView;
                if (cover == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                this.layoutState = FootMode.Companion.next(this.layoutState);
                this.applyLayoutMode(this.layoutState);
                return;
            }
        }

        if (2 == this.layoutState) {
            ImageView cover = this.coverView;
            if (cover == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        this.layoutState = FootMode.Companion.next(this.layoutState);
        this.applyLayoutMode(this.layoutState);
    }

    /**
     * 在协程中加载图片并分享
     */
    public final void shareImage(View view) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new ShareImageCoroutine(view, this, null));
    }

    public final void loadFavoriteStatus() {
        final class FavoriteStatusCoroutine extends SuspendLambda
                implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            public int label;

            @Override
            public final Object invokeSuspend(Object result) {
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                int currentLabel = label;
                if (currentLabel != 0 && currentLabel != 1) {
                    throw new IllegalStateException(StringDecoder.decode(""));
                }
                if (currentLabel == 0) {
                    ResultKt.throwOnFailure(result);
                }
                try {
                    // 让编译器允许捕获ApiException
                    if (false) {
                        throw (ApiException) null;
                    }
                    if (currentLabel == 0) {
                        CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        FavoriteCheckCoroutine check = new FavoriteCheckCoroutine(ReaderFragment.this, null);
                        label = 1;
                        result = BuildersKt.withContext(dispatcher, (Function2) check, this);
                        if (result == suspended) {
                            return suspended;
                        }
                    } else {
                        ResultKt.throwOnFailure(result);
                    }

                    if (!(Boolean) result) {
                        return Unit.INSTANCE;
                    }
                    FragmentActivity activity = ReaderFragment.this.getActivity();
                    if (activity == null) {
                        return Unit.INSTANCE;
                    }
                    ReaderFragment fragment = ReaderFragment.this;
                    Collection collection = ReaderFragment.getItems(fragment);
                    if (collection == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }
                    if (collection.isEmpty()) {
                        return Unit.INSTANCE;
                    }
                    ImageViewerActivity host = (ImageViewerActivity) activity;
                    WallpaperBean item = ReaderFragment.getItem(fragment);
                    if (item == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }
                    List list = ReaderFragment.getItems(fragment);
                    if (list == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }
                    host.removeItem(item, list);
                } catch (ApiException e) {
                    Context context = ReaderFragment.this.getContext();
                    if (context != null) {
                        ContentItem.showToast(context, ReaderFragment.this.getString(2131820708));
                    }
                }
                return Unit.INSTANCE;
            }

            public FavoriteStatusCoroutine(Continuation<? super FavoriteStatusCoroutine> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new FavoriteStatusCoroutine((Continuation) completion);
            }

            @Override
            public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
                return ((FavoriteStatusCoroutine) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            }
        }
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new FavoriteStatusCoroutine(null));
    }

    /**
     * 根据布局状态显示对应的视图
     * @param layoutState 布局状态
     */
    @SuppressLint("SetTextI18n")
    public final void applyLayoutMode(int layoutState) {
        switch (layoutState) {
            case 0:
                CharSequence authorText = this.author;
                if (authorText != null && authorText.length() != 0) {
                    TextView authorView = (AppCompatTextView) this.findCachedView(ViewIds.author);
                    if (authorView != null) {
                        authorView.setText(Intrinsics.stringPlus(StringDecoder.decode(""), this.author));
                    }
                }

                TextView authorView = (AppCompatTextView) this.findCachedView(ViewIds.author);
                if (authorView != null) {
                    authorView.setVisibility(0);
                }

                View defaultLayout = this.findCachedView(ViewIds.foot_default_layout);
                if (defaultLayout != null) {
                    defaultLayout.setVisibility(0);
                }

                TextView close = this.closeView;
                if (close == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                close.setVisibility(this.showCloseButton ? 8 : 0);

                View blank = this.findCachedView(ViewIds.blank);
                if (blank != null) {
                    blank.setVisibility(8);
                }

                ImageView menu = (AppCompatImageView) this.findCachedView(ViewIds.foot_menu);
                if (menu != null) {
                    menu.setVisibility(8);
                }

                TextView timeView = (AppCompatTextView) this.findCachedView(ViewIds.time);
                if (timeView != null) {
                    timeView.setVisibility(8);
                }

                TextView dateView = (AppCompatTextView) this.findCachedView(ViewIds.date);
                if (dateView != null) {
                    dateView.setVisibility(8);
                }

                View actionView = this.findCachedView(ViewIds.foot_action_view);
                if (actionView != null) {
                    actionView.setVisibility(8);
                }
                break;
            case 1:
                this.updateHeaderText(72.0F);
                View actionView1 = this.findCachedView(ViewIds.foot_action_view);
                if (actionView1 != null) {
                    actionView1.setVisibility(0);
                }

                View blank1 = this.findCachedView(ViewIds.blank);
                if (blank1 != null) {
                    blank1.setVisibility(0);
                }

                View defaultLayout1 = this.findCachedView(ViewIds.foot_default_layout);
                if (defaultLayout1 != null) {
                    defaultLayout1.setVisibility(8);
                }

                ImageView menu1 = (AppCompatImageView) this.findCachedView(ViewIds.foot_menu);
                if (menu1 != null) {
                    menu1.setVisibility(8);
                }

                TextView authorView1 = (AppCompatTextView) this.findCachedView(ViewIds.author);
                if (authorView1 != null) {
                    authorView1.setVisibility(8);
                }

                TextView authorView2 = (AppCompatTextView) this.findCachedView(ViewIds.author);
                if (authorView2 != null) {
                    authorView2.setText("");
                }
                break;
            case 2:
                this.updateHeaderText(60.0F);
                ImageView menu2 = (AppCompatImageView) this.findCachedView(ViewIds.foot_menu);
                if (menu2 != null) {
                    menu2.setVisibility(0);
                }

                View blank2 = this.findCachedView(ViewIds.blank);
                if (blank2 != null) {
                    blank2.setVisibility(8);
                }

                View defaultLayout2 = this.findCachedView(ViewIds.foot_default_layout);
                if (defaultLayout2 != null) {
                    defaultLayout2.setVisibility(8);
                }

                View actionView2 = this.findCachedView(ViewIds.foot_action_view);
                if (actionView2 != null) {
                    actionView2.setVisibility(8);
                }

                TextView authorView3 = (AppCompatTextView) this.findCachedView(ViewIds.author);
                if (authorView3 != null) {
                    authorView3.setVisibility(8);
                }

                TextView authorView4 = (AppCompatTextView) this.findCachedView(ViewIds.author);
                if (authorView4 != null) {
                    authorView4.setText("");
                }
                break;
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getBoolean(StringDecoder.decode(""))) {
            this.toggleFavorite();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.layoutState != 0) {
            this.layoutState = 2;
            this.updateState();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 读取参数
        this.readArguments();
        // 绑定视图
        this.bindViews();
        LottieAnimationView animationView = this.shareButton;
        if (animationView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        animationView.playAnimation();
        View loading = this.loadingContainer;
        if (loading == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        loading.setVisibility(0);
        this.applyScaleType();

        ClickBinder binder = ClickBinder.INSTANCE;
        TextView close = this.closeView;
        if (close == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        final class ShowConfirmAction extends Lambda implements Function1 {
            public final void onClick(TextView view) {
                ReaderFragment.showConfirmDialogOf(ReaderFragment.this);
            }

            @Override
            public Object invoke(Object o) {
                onClick((TextView) o);
                return Unit.INSTANCE;
            }

            public ShowConfirmAction() {
                super(1);
            }
        }
        binder.bind(close, new ShowConfirmAction());

        ClickBinder binder1 = ClickBinder.INSTANCE;
        TextView share = this.shareView;
        if (share == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        final class ShareAction extends Lambda implements Function1 {
            public final void onClick(TextView view) {
                FragmentActivity activity = ReaderFragment.this.getActivity();
                if (activity != null) {
                    ReaderFragment fragment = ReaderFragment.this;
                    FragmentActivity activity1 = fragment.getActivity();
                    if (activity1 == null) {
                        throw new NullPointerException(StringDecoder.decode(""));
                    }
                    ImageViewerActivity host = (ImageViewerActivity) activity1;
                    String mode = String.valueOf(ReaderFragment.getLayoutMode(fragment));
                    String cover = ReaderFragment.getLoadingContainerUrl(fragment);
                    String background = ReaderFragment.getBackgroundUrl(fragment);
                    Integer type = ReaderFragment.getContentType(fragment);
                    ShareDetail detail = new ShareDetail(type, mode, background, cover, null);
                    String authorName = ReaderFragment.getAuthor(fragment);
                    ShareInfo info = new ShareInfo(detail, authorName, 0, 4, null);
                    TextView toggle = ReaderFragment.getFavoriteButton(fragment);
                    if (toggle == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }
                    host.setShareParams(toggle.isSelected(), info);
                }
                LabelInfo label = ReaderFragment.getShareInfo(ReaderFragment.this);
                String value = label == null ? null : label.getValue();
                String vipType = StringDecoder.decode(VipManager.INSTANCE.isVip() ? "" : "");
                LabelInfo label1 = ReaderFragment.getShareInfo(ReaderFragment.this);
                String labelText = label1 != null ? label1.getLabel() : null;
                AnalyticsReporter.track(StringDecoder.decode(""), vipType, null, null, null,
                        StringDecoder.decode(""), null, null, null, null, value, null, null,
                        labelText, null, 7132, null);
            }

            @Override
            public Object invoke(Object o) {
                onClick((TextView) o);
                return Unit.INSTANCE;
            }

            public ShareAction() {
                super(1);
            }
        }
        binder1.bind(share, new ShareAction());

        ClickBinder binder2 = ClickBinder.INSTANCE;
        TextView event = this.eventView;
        if (event == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        final class ShareImageAction extends Lambda implements Function1 {
            public final void onClick(TextView view) {
                ReaderFragment.shareImageOf(ReaderFragment.this, view);
            }

            @Override
            public Object invoke(Object o) {
                onClick((TextView) o);
                return Unit.INSTANCE;
            }

            public ShareImageAction() {
                super(1);
            }
        }
        binder2.bind(event, new ShareImageAction());

        ClickBinder binder3 = ClickBinder.INSTANCE;
        TextView favorite = this.verticalFavoriteButton;
        if (favorite == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        final class FavoriteAction extends Lambda implements Function1 {
            public final void onClick(TextView view) {
                TextView toggle = ReaderFragment.getFavoriteButton(ReaderFragment.this);
                if (toggle == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                if (!toggle.isSelected()) {
                    TextView toggle1 = ReaderFragment.getFavoriteButton(ReaderFragment.this);
                    if (toggle1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }
                    toggle1.setSelected(true);
                    TextView toggle2 = ReaderFragment.getFavoriteButton(ReaderFragment.this);
                    if (toggle2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }
                    toggle2.setText(2131821299);
                    ImageView cover = ReaderFragment.getCoverView(ReaderFragment.this);
                    if (cover == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }
                    cover.setVisibility(8);
                    ReaderFragment.loadLayoutImagesOf(ReaderFragment.this);
                    ReaderFragment.setLayoutState(ReaderFragment.this, 0);
                    ReaderFragment fragment = ReaderFragment.this;
                    ReaderFragment.applyLayoutModeOf(fragment, ReaderFragment.getLayoutState(fragment));
                    if (ReaderFragment.isShowCloseButton(ReaderFragment.this)) {
                        LabelInfo label = ReaderFragment.getShareInfo(ReaderFragment.this);
                        String hint = label == null ? null : label.getHint();
                        LabelInfo label1 = ReaderFragment.getShareInfo(ReaderFragment.this);
                        String value = label1 == null ? null : label1.getValue();
                        String vipType = StringDecoder.decode(VipManager.INSTANCE.isVip() ? "" : "");
                        LabelInfo label2 = ReaderFragment.getShareInfo(ReaderFragment.this);
                        String labelText = label2 != null ? label2.getLabel() : null;
                        AnalyticsReporter.trackPage(StringDecoder.decode(""), hint,
                                null, null, null, labelText, vipType, value, null, 284, null);
                    }
                } else {
                    ReaderFragment.setLayoutState(ReaderFragment.this, 0);
                    TextView toggle1 = ReaderFragment.getFavoriteButton(ReaderFragment.this);
                    if (toggle1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }
                    toggle1.setSelected(false);
                    TextView toggle2 = ReaderFragment.getFavoriteButton(ReaderFragment.this);
                    if (toggle2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }
                    toggle2.setText(2131821298);
                    ImageView cover = ReaderFragment.getCoverView(ReaderFragment.this);
                    if (cover == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }
                    cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    ImageView cover1 = ReaderFragment.getCoverView(ReaderFragment.this);
                    if (cover1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }
                    cover1.setVisibility(0);
                    View square = ReaderFragment.getSquareContainer(ReaderFragment.this);
                    if (square == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }
                    square.setVisibility(8);
                    View vertical = ReaderFragment.getVerticalContainer(ReaderFragment.this);
                    if (vertical == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }
                    vertical.setVisibility(8);
                    View landscape = ReaderFragment.getLandscapeContainer(ReaderFragment.this);
                    if (landscape == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }
                    landscape.setVisibility(8);
                }
            }

            @Override
            public Object invoke(Object o) {
                onClick((TextView) o);
                return Unit.INSTANCE;
            }

            public FavoriteAction() {
                super(1);
            }
        }
        binder3.bind(favorite, new FavoriteAction());

        // 上报展示事件
        LabelInfo label = this.shareInfo;
        String hint = label == null ? null : label.getHint();
        LabelInfo label1 = this.shareInfo;
        String value = label1 == null ? null : label1.getValue();
        String vipType = StringDecoder.decode(VipManager.INSTANCE.isVip() ? "" : "");
        LabelInfo label2 = this.shareInfo;
        String labelText = label2 != null ? label2.getLabel() : null;
        AnalyticsReporter.trackPage(StringDecoder.decode(""), hint, null, null, null,
                labelText, vipType, value, null, 284, null);
    }

    /**
     * 根据内容类型显示标题或描述，然后应用当前布局状态
     */
    public final void refreshHeader() {
        Integer type = this.contentType;
        int titleType = EmojiType.getTitleType();
        if (type == null || type != titleType) {
            int subtitleType = EmojiType.getSubtitleType();
            if (type == null || type != subtitleType) {
                int footType = EmojiType.getFootType();
                if (type != null && type == footType) {
                    TextView toggle = this.verticalFavoriteButton;
                    if (toggle == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        throw null;
                    }
                    toggle.setVisibility(0);
                }
            } else {
                TextView caption = this.landscapeCaptionView;
                if (caption == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                caption.setText(this.texts);
                TextView caption1 = this.landscapeCaptionView;
                if (caption1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    throw null;
                }
                caption1.setVisibility(0);
            }
        } else {
            TextView caption = this.squareCaptionView;
            if (caption == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            caption.setText(this.texts);
            TextView caption1 = this.squareCaptionView;
            if (caption1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            caption1.setVisibility(0);
        }

        this.applyLayoutMode(this.layoutState);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentLayout(2131493019);
    }

    /**
     * 绑定视图和点击事件
     */
    public final void bindViews() {
        this.coverView = (ImageView) this.findView(2131296737);
        this.verticalFavoriteButton = (TextView) this.findView(2131297860);
        this.squareBgView = (ImageView) this.findView(2131297824);
        this.landscapeBgView = (ImageView) this.findView(2131297366);
        this.squareThumbView = (ImageView) this.findView(2131297821);
        this.landscapeThumbView = (ImageView) this.findView(2131297363);
        this.squareContainer = this.findView(2131297822);
        this.landscapeContainer = this.findView(2131297364);
        this.verticalContainer = this.findView(2131298118);
        this.verticalThumbView = (ImageView) this.findView(2131298117);
        this.verticalBgView = (ImageView) this.findView(2131298121);
        this.squareCaptionView = (TextView) this.findView(2131296534);
        this.landscapeCaptionView = (TextView) this.findView(2131296583);
        this.actionButton = (TextView) this.findView(2131296316);
        this.eventView = (TextView) this.findView(2131297764);
        this.shareView = (TextView) this.findView(2131297725);
        this.closeView = (TextView) this.findView(2131296528);
        this.dividerView = this.findView(2131297713);
        this.retryView = (TextView) this.findView(2131297685);
        this.loadingContainer = this.findView(2131297416);
        this.shareButton = (LottieAnimationView) this.findView(2131297425);
        this.blurredBackground = (ImageView) this.findView(2131296396);
        this.confirmButton = (TextView) this.findView(2131297773);
        FragmentActivity activity = this.getActivity();
        StatusBarHost host;
        if (activity instanceof ImageViewerActivity) {
            host = (ImageViewerActivity) activity;
        } else {
            host = null;
        }

        if (host != null) {
            host.setStatusBarHeight((AppCompatTextView) this.findCachedView(ViewIds.time));
        }

        TextView button = this.actionButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        }
        ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
        if (layoutParams == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
        params.bottomMargin = StatusBarHelper.getStatusBarHeight(getActivity())
                + DensityUtils.dp2px(button.getContext(), params.bottomMargin);
        if (this.showCloseButton) {
            TextView confirm = this.confirmButton;
            if (confirm == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            confirm.setVisibility(0);
            TextView button1 = this.actionButton;
            if (button1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            button1.setText(this.getResources().getString(2131820575));
            ClickBinder binder = ClickBinder.INSTANCE;
            TextView button2 = this.actionButton;
            if (button2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            final class CloseAction extends Lambda implements Function1 {
                public final void onClick(TextView view) {
                    Activity activity = ReaderFragment.this.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }

                @Override
                public Object invoke(Object o) {
                    onClick((TextView) o);
                    return Unit.INSTANCE;
                }

                public CloseAction() {
                    super(1);
                }
            }
            binder.bind(button2, new CloseAction());
            ClickBinder binder1 = ClickBinder.INSTANCE;
            TextView confirm1 = this.confirmButton;
            if (confirm1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            final class ToggleAction extends Lambda implements Function1 {
                public final void onClick(TextView view) {
                    ReaderFragment.toggleFavoriteOf(ReaderFragment.this);
                }

                @Override
                public Object invoke(Object o) {
                    onClick((TextView) o);
                    return Unit.INSTANCE;
                }

                public ToggleAction() {
                    super(1);
                }
            }
            binder1.bind(confirm1, new ToggleAction());
        } else {
            TextView button1 = this.actionButton;
            if (button1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            button1.setText(this.getResources().getString(2131821130));
            ClickBinder binder = ClickBinder.INSTANCE;
            TextView button2 = this.actionButton;
            if (button2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            }
            final class RetryAction extends Lambda implements Function1 {
                public final void onClick(TextView view) {
                    ReaderFragment.toggleFavoriteOf(ReaderFragment.this);
                }

                @Override
                public Object invoke(Object o) {
                    onClick((TextView) o);
                    return Unit.INSTANCE;
                }

                public RetryAction() {
                    super(1);
                }
            }
            binder.bind(button2, new RetryAction());
        }
        this.setupLoadingAnimation();
    }

    public View findCachedView(int i) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(i);
        if (view == null) {
            View root = this.getView();
            if (root != null) {
                view = root.findViewById(i);
                if (view != null) {
                    cache.put(i, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    // 销毁视图时清除缓存
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public static final void refreshHeaderOf(ReaderFragment fragment) {
        fragment.refreshHeader();
    }

    public static final ImageView getBlurredBackground(ReaderFragment fragment) {
        return fragment.blurredBackground;
    }

    public static final String getPageId(ReaderFragment fragment) {
        return fragment.pageId;
    }

    public static final boolean isShowCloseButton(ReaderFragment fragment) {
        return fragment.showCloseButton;
    }

    public static final LottieAnimationView getShareButton(ReaderFragment fragment) {
        return fragment.shareButton;
    }

    public static final String getBackgroundUrl(ReaderFragment fragment) {
        return fragment.backgroundUrl;
    }

    public static final void setLayoutState(ReaderFragment fragment, int state) {
        fragment.layoutState = state;
    }

    public static final void loadLayoutImagesOf(ReaderFragment fragment) {
        fragment.loadLayoutImages();
    }

    public static final void toggleFavoriteOf(ReaderFragment fragment) {
        fragment.toggleFavorite();
    }

    public static final LabelInfo getShareInfo(ReaderFragment fragment) {
        return fragment.shareInfo;
    }

    public static final List getItems(ReaderFragment fragment) {
        return fragment.items;
    }

    public static final Integer getLayoutMode(ReaderFragment fragment) {
        return fragment.layoutMode;
    }

    public static final View getSquareContainer(ReaderFragment fragment) {
        return fragment.squareContainer;
    }

    public static final void loadFavoriteStatusOf(ReaderFragment fragment) {
        fragment.loadFavoriteStatus();
    }

    public static final View getLoadingContainer(ReaderFragment fragment) {
        return fragment.loadingContainer;
    }

    public static final void applyScaleTypeOf(ReaderFragment fragment) {
        fragment.applyScaleType();
    }

    public static final TextView getRetryView(ReaderFragment fragment) {
        return fragment.retryView;
    }

    public static final View getVerticalContainer(ReaderFragment fragment) {
        return fragment.verticalContainer;
    }

    public static final void applyLayoutModeOf(ReaderFragment fragment, int state) {
        fragment.applyLayoutMode(state);
    }

    public static final void showConfirmDialogOf(ReaderFragment fragment) {
        fragment.showConfirmDialog();
    }

    public static final void shareImageOf(ReaderFragment fragment, View view) {
        fragment.shareImage(view);
    }

    public static final Integer getContentType(ReaderFragment fragment) {
        return fragment.contentType;
    }

    public static final View getLandscapeContainer(ReaderFragment fragment) {
        return fragment.landscapeContainer;
    }

    public static final TextView getFavoriteButton(ReaderFragment fragment) {
        return fragment.verticalFavoriteButton;
    }

    public static final String getLoadingContainerUrl(ReaderFragment fragment) {
        return fragment.towersString;
    }

    public static final String getAuthor(ReaderFragment fragment) {
        return fragment.author;
    }

    public static final WallpaperBean getItem(ReaderFragment fragment) {
        return fragment.getItem;
    }

    public static final View getDividerView(ReaderFragment fragment) {
        return fragment.dividerView;
    }

    public static final ImageView getCoverView(ReaderFragment fragment) {
        return fragment.coverView;
    }

    public static final int getLayoutState(ReaderFragment fragment) {
        return fragment.layoutState;
    }
}
