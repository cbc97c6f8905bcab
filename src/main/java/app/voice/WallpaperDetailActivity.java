package app.voice;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.bar.StatusBarHelper;
import app.common.activity.BaseActivity;
import com.ai.event.GrantWallpaperServiceEvent;
import app.ui.widget.ClickBinder;
import client.common.model.CategoryPage;
import client.common.model.ExtraInfo;
import app.core.adapter.ImageCardAdapter;
import app.main.viewmodel.SubscriptionViewModel;
import common.util.codec.StringDecoder;
import core.base.stats.report.AnalyticsReporter;
import app.main.wallpaper.WallpaperUtils;

public final class WallpaperDetailActivity extends BaseActivity {
    public static final WallpaperDetailLauncher launcher = new WallpaperDetailLauncher(null);
    public CategoryPage subjectData;
    public TextView titleView;
    public TextView subtitleView;
    public TextView grantButton;
    public RecyclerView recyclerView;
    public SubscriptionViewModel permissionHelper;
    public boolean wasGranted;
    public long subjectId;

    public WallpaperDetailActivity() {
        new LinkedHashMap<>();
    }

    public static final void handleItemClick(WallpaperDetailActivity this$0, int position) {
        this$0.openPreviewAt(position);
    }

    public static final long getSubjectId(WallpaperDetailActivity this$0) {
        return this$0.subjectId;
    }

    public static final void applyGrantState(WallpaperDetailActivity this$0, boolean state, TextView targetView) {
        this$0.updateGrantView(state, targetView);
    }

    public static final SubscriptionViewModel getPermissionHelper(WallpaperDetailActivity this$0) {
        return this$0.permissionHelper;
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

    public final void openPreviewAt(int index) {
        CategoryPage page = this.subjectData;
        if (page != null) {
            List<ExtraInfo> items = page.getWallpapers();
            if (items != null) {
                SimplePagerActivity.launcher.start(this, index, items);
            }
        }
    }

    public final void updateGrantView(boolean subscribed, TextView view) {
        if (view != null) {
            if (subscribed) {
                view.setText(getResources().getString(2131821163));
                view.setTextColor(getResources().getColor(2131099784));
                view.setBackground(ContextCompat.getDrawable(this, 2131230903));
            } else {
                view.setText(getResources().getString(2131821158));
                view.setTextColor(-1);
                view.setBackground(ContextCompat.getDrawable(this, 2131230898));
            }
        }
    }

    @Override
    public void onBackPressed() {
        SubscriptionViewModel viewModel = this.permissionHelper;
        // Report a change to the caller when the grant state differs from the initial one.
        if (viewModel != null && this.wasGranted != viewModel.isSubscribed(this.subjectId)) {
            setResult(-1);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Serializable serializableExtra = getIntent()
                .getSerializableExtra(StringDecoder.decode(""));
        this.subjectData = serializableExtra instanceof CategoryPage ? (CategoryPage) serializableExtra : null;
        this.titleView = findViewById(com.kwad.sdk.R.id.title);
        this.grantButton = findViewById(2131297851);
        this.subtitleView = findViewById(2131297847);
        this.recyclerView = findViewById(2131297677);
        ImageCardAdapter localAdapter = new ImageCardAdapter(new ItemIndexReference(this));
        localAdapter.setHasStableIds(true);
        RecyclerView recycler = this.recyclerView;
        if (recycler != null) {
            recycler.setFocusableInTouchMode(false);
            recycler.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
            recycler.setAdapter(localAdapter);
        }
        this.permissionHelper = new ViewModelProvider(this)
                .get(SubscriptionViewModel.class);
        CategoryPage category = this.subjectData;
        CategoryPage page = category;
        if (page != null) {
            this.subjectId = page.getClassifyId();
            TextView grant = this.grantButton;
            if (grant != null) {
                Function1<TextView, Unit> handler = new Function1<TextView, Unit>() {
                    public final void accept(TextView view) {
                        SubscriptionViewModel viewModel = getPermissionHelper(WallpaperDetailActivity.this);
                        if (viewModel != null) {
                            if (viewModel.isSubscribed(getSubjectId(WallpaperDetailActivity.this))) {
                                AnalyticsReporter.track(StringDecoder.decode(""),
                                        null, null, page.getClassifyName(), null,
                                        StringDecoder.decode(""),
                                        null, null, null, null, null, null, null, null, null, null, null, 16342, null);
                                viewModel.toggleSubscribe(getSubjectId(WallpaperDetailActivity.this));
                                applyGrantState(WallpaperDetailActivity.this,
                                        viewModel.isSubscribed(getSubjectId(WallpaperDetailActivity.this)),
                                        grant);
                            } else {
                                AnalyticsReporter.track(StringDecoder.decode(""),
                                        null, null, page.getClassifyName(), null,
                                        StringDecoder.decode(""),
                                        null, null, null, null, null, null, null, null, null, null, null, 16342, null);
                                if (!WallpaperUtils.INSTANCE.isLiveWallpaper()) {
                                    LoginHelper.login(WallpaperDetailActivity.this);
                                } else {
                                    viewModel.toggleSubscribe(getSubjectId(WallpaperDetailActivity.this));
                                    applyGrantState(WallpaperDetailActivity.this,
                                            viewModel.isSubscribed(getSubjectId(WallpaperDetailActivity.this)),
                                            grant);
                                }
                            }
                        }
                    }

                    @Override
                    public Unit invoke(TextView view) {
                        accept(view);
                        return Unit.INSTANCE;
                    }
                };
                ClickBinder.INSTANCE.bind(grant, handler);
                SubscriptionViewModel viewModel = this.permissionHelper;
                if (viewModel != null) {
                    boolean subscribed = viewModel.isSubscribed(this.subjectId);
                    this.wasGranted = subscribed;
                    updateGrantView(subscribed, grant);
                }
            }
            TextView grantButtonView = this.grantButton;
            if (grantButtonView != null) {
                grantButtonView.setVisibility(0);
            }
            TextView titleField = this.titleView;
            if (titleField != null) {
                titleField.setText(page.getClassifyName());
            }
            TextView subtitleField = this.subtitleView;
            if (subtitleField != null) {
                subtitleField.setText(page.getDescribe());
            }
            localAdapter.setItems(page.getWallpapers());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onGrantWallpaperService(GrantWallpaperServiceEvent event) {
        SubscriptionViewModel viewModel = this.permissionHelper;
        if (viewModel != null) {
            viewModel.toggleSubscribe(this.subjectId);
            updateGrantView(viewModel.isSubscribed(this.subjectId), this.grantButton);
        }
    }

    @Override
    public int getTopBarId() {
        return 2131231057;
    }

    @Override
    public boolean hasTopBar() {
        return true;
    }

    public static final class WallpaperDetailLauncher {
        public WallpaperDetailLauncher() {
        }

        public final void startActivity(Activity activity, CategoryPage subjectData, int requestCode) {
            Intent intent = new Intent(activity, WallpaperDetailActivity.class);
            intent.putExtra(StringDecoder.decode(""), subjectData);
            activity.startActivityForResult(intent, requestCode);
        }

        public WallpaperDetailLauncher(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492928;
    }
}
