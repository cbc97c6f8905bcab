package app.voice;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.data.VipOrder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.gyf.immersionbar.ImmersionBar;
import camera.core.common.UserInfo;
import camera.core.common.VipManager;
import client.common.config.values.ConfigValues;
import com.ai.app.R;
import common.base.res.Strings;
import app.main.base.BaseActivity;
import camera.app.base.ItemListAdapter;
import camera.app.base.LoadState;
import camera.core.common.ToastHelper;
import app.ui.widget.ClickBinder;
import client.main.ui.vip.ActivityStarter;
import client.main.ui.vip.DetailNavigator;
import camera.app.ui.vip.adapter.OrderListAdapter;
import camera.app.ui.vip.view.PageView;
import camera.app.ui.vip.view.OrderListView;
import app.main.module.vip.presenter.OrderRefresher;

public final class OrderListActivity extends BaseActivity implements OrderListView {
    public boolean hasLoaded;
    public PageView presenter;
    public OrderListAdapter orderAdapter;

    public ClipboardManager clipboardManager;

    public String copiedOrderId;

    public String expireTime;

    public Map<Integer, View> _$_findViewCache;

    public OrderListActivity() {
        Strings.decode("");
        _$_findViewCache = new LinkedHashMap<>();
    }

    public static final OrderListAdapter access$getOrderAdapter$p(OrderListActivity activity) {
        return activity.orderAdapter;
    }

    public static final ClipboardManager access$getClipboardManager$p(OrderListActivity activity) {
        return activity.clipboardManager;
    }

    public static final void access$setCopiedOrderId$p(OrderListActivity activity, String orderId) {
        activity.copiedOrderId = orderId;
    }

    public static final void access$setClipboardManager$p(OrderListActivity activity, ClipboardManager manager) {
        activity.clipboardManager = manager;
    }

    public static final void onBackClicked(OrderListActivity activity, View view) {
        activity.onBackPressed();
    }

    public static final void onApplyRefundClicked(OrderListActivity activity, View view) {
        if (ConfigValues.isChannelFlagSet()) {
            ActivityStarter.start(activity);
        } else {
            Intent intent = new Intent(activity, H5PageActivity.class);
            intent.addFlags(268435456);
            intent.putExtra(Strings.decode(""), activity.getString(2131820653));
            intent.putExtra(Strings.decode(""), "");
            activity.startActivity(intent);
        }
    }

    public static final PageView access$getPresenter$p(OrderListActivity activity) {
        return activity.presenter;
    }

    @Override
    public int getLayoutId() {
        return 2131492925;
    }

    public final void showUserInfo() {
        UserInfo userInfo = VipManager.INSTANCE.getUserInfo();
        if (VipManager.INSTANCE.isLoggedIn()) {
            TextView expireView = (TextView) this._$_findCachedViewById(R.id.tv_expire_time);
            if (expireView != null) {
                expireView.setVisibility(0);
            }
        } else {
            TextView nameView = (TextView) this._$_findCachedViewById(R.id.tv_user_name);
            if (nameView != null) {
                nameView.setText(2131820858);
            }
        }
        if (userInfo != null) {
            RequestOptions circleCropTransform = RequestOptions.circleCropTransform();
            Glide.with(this).load(userInfo.getAvatarUrl()).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(2131231668).dontAnimate().apply(circleCropTransform).into((ImageView) this._$_findCachedViewById(R.id.iv_portrait));
            TextView nameView = (TextView) this._$_findCachedViewById(R.id.tv_user_name);
            if (nameView != null) {
                nameView.setText(userInfo.getUserName());
            }
            TextView expireView = (TextView) this._$_findCachedViewById(R.id.tv_expire_time);
            if (expireView != null) {
                expireView.setText(this.expireTime);
            }
            TextView expireView2 = (TextView) this._$_findCachedViewById(R.id.tv_expire_time);
            if (expireView2 != null) {
                expireView2.setVisibility(0);
            }
        } else {
            final TextView nameView = (TextView) this._$_findCachedViewById(R.id.tv_user_name);
            if (nameView != null) {
                nameView.setText(2131820858);
            }
            final TextView expireView = (TextView) this._$_findCachedViewById(R.id.tv_expire_time);
            if (expireView != null) {
                expireView.setVisibility(8);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        final OrderRefresher presenterImpl = new OrderRefresher();
        this.addCallback(presenterImpl);
        this.presenter = presenterImpl;
        final String stringExtra = this.getIntent().getStringExtra(Strings.decode(""));
        this.expireTime = stringExtra == null ? "" : stringExtra;
        this.initView();
        final LoadingView loadingView = (LoadingView) this._$_findCachedViewById(R.id.circle_progress_bar);
        if (loadingView != null) {
            loadingView.show();
        }
        final PageView orderPresenter = this.presenter;
        if (orderPresenter != null) {
            orderPresenter.onRefresh();
        }
    }

    public final void initView() {
        ImmersionBar.setStatusBarView(this, this._$_findCachedViewById(R.id.statusBarGap));
        final ConstraintLayout constraintLayout = (ConstraintLayout) this._$_findCachedViewById(R.id.layout_user_info);
        if (constraintLayout != null) {
            ClickBinder.INSTANCE.bind(constraintLayout, new Function1<ConstraintLayout, Unit>() {
                @Override
                public Unit invoke(final ConstraintLayout layout) {
                    if (!VipManager.INSTANCE.isLoggedIn()) {
                        // Result code 5001 refreshes the user info in onActivityResult
                        LoginActivity.Companion.startActivityForResult(OrderListActivity.this, Strings.decode(""), null, 5001);
                    }
                    return Unit.INSTANCE;
                }
            });
        }
        final TextView refreshTextView = (TextView) this._$_findCachedViewById(R.id.tvRefresh);
        if (refreshTextView != null) {
            ClickBinder.INSTANCE.bind(refreshTextView, new Function1<TextView, Unit>() {
                @Override
                public Unit invoke(final TextView textView) {
                    final LoadingView loadingView = (LoadingView) OrderListActivity.this._$_findCachedViewById(R.id.circle_progress_bar);
                    if (loadingView != null) {
                        loadingView.show();
                    }
                    final PageView orderPresenter = access$getPresenter$p(OrderListActivity.this);
                    if (orderPresenter != null) {
                        orderPresenter.onRefresh();
                    }
                    return Unit.INSTANCE;
                }
            });
        }
        final ImageView imageView = (ImageView) this._$_findCachedViewById(R.id.ivBack);
        if (imageView != null) {
            imageView.setOnClickListener(view -> onBackClicked(this, view));
        }
        final TextView textView2 = (TextView) this._$_findCachedViewById(R.id.tv_renew);
        if (textView2 != null) {
            ClickBinder.INSTANCE.bind(textView2, new Function1<TextView, Unit>() {
                @Override
                public Unit invoke(final TextView textView) {
                    DetailNavigator.startDetail$default(OrderListActivity.this, Strings.decode(""), false, false, null, 28, null);
                    return Unit.INSTANCE;
                }
            });
        }
        final TextView textView3 = (TextView) this._$_findCachedViewById(R.id.apply_for_refund);
        if (textView3 != null) {
            textView3.setOnClickListener(view -> onApplyRefundClicked(this, view));
        }
        final RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.recyclerView);
        if (recyclerView != null) {
            Object result;
            try {
                Result.Companion companion = Result.Companion;
                // Tapping an order copies its id to the clipboard
                final OrderListAdapter adapter = new OrderListAdapter(new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(final Integer position) {
                        final int index = position.intValue();
                        final OrderListActivity activity = OrderListActivity.this;
                        ClipboardManager manager = access$getClipboardManager$p(activity);
                        if (manager == null) {
                            final Object systemService = OrderListActivity.this.getSystemService(Strings.decode(""));
                            if (systemService == null) {
                                throw new NullPointerException(Strings.decode(""));
                            }
                            manager = (ClipboardManager) systemService;
                        }
                        access$setClipboardManager$p(activity, manager);
                        final ItemListAdapter itemAdapter = access$getOrderAdapter$p(activity);
                        String orderId;
                        VipOrder vipOrder;
                        if (itemAdapter != null && (vipOrder = (VipOrder) itemAdapter.getData(index)) != null) {
                            orderId = vipOrder.getOrderId();
                        } else {
                            orderId = null;
                        }
                        access$setCopiedOrderId$p(activity, orderId);
                        final String label = Strings.decode("");
                        String text = null;
                        final ItemListAdapter itemAdapter2 = access$getOrderAdapter$p(OrderListActivity.this);
                        if (itemAdapter2 != null) {
                            final VipOrder vipOrder2 = (VipOrder) itemAdapter2.getData(index);
                            if (vipOrder2 != null) {
                                text = vipOrder2.getOrderId();
                            }
                        }
                        final ClipData primaryClip = ClipData.newPlainText(label, text);
                        final ClipboardManager clipboard = access$getClipboardManager$p(OrderListActivity.this);
                        if (clipboard != null) {
                            clipboard.setPrimaryClip(primaryClip);
                        }
                        final Activity toastActivity = OrderListActivity.this;
                        ToastHelper.showToast(toastActivity, toastActivity.getString(2131821275), 0);
                        return Unit.INSTANCE;
                    }
                });
                this.orderAdapter = adapter;
                if (adapter != null) {
                    adapter.setOnLoadMoreListener(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            final PageView orderPresenter = access$getPresenter$p(OrderListActivity.this);
                            if (orderPresenter != null) {
                                orderPresenter.onRetry();
                            }
                            return Unit.INSTANCE;
                        }
                    });
                }
                final ItemListAdapter loadMoreAdapter = this.orderAdapter;
                if (loadMoreAdapter != null) {
                    loadMoreAdapter.setOnRetryListener(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            final LoadingView loadingView = (LoadingView) OrderListActivity.this._$_findCachedViewById(R.id.circle_progress_bar);
                            if (loadingView != null) {
                                loadingView.show();
                            }
                            final PageView orderPresenter = access$getPresenter$p(OrderListActivity.this);
                            if (orderPresenter != null) {
                                orderPresenter.onRefresh();
                            }
                            return Unit.INSTANCE;
                        }
                    });
                }
                recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
                recyclerView.setAdapter(this.orderAdapter);
                result = Unit.INSTANCE;
            } catch (Throwable e) {
                Result.Companion companion = Result.Companion;
                result = ResultKt.createFailure(e);
            }
        }
        this.showUserInfo();
    }

    @Override
    public void configureBars() {
        final ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(false);
        statusBar.init();
    }

    @Override
    public void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        if (n == 5001) {
            this.showUserInfo();
        }
    }

    @Override
    public void setLoading(final boolean b) {
        if (!this.hasLoaded) {
            this.hasLoaded = true;
        }
        final LoadingView loadingView = (LoadingView) this._$_findCachedViewById(R.id.circle_progress_bar);
        if (loadingView != null) {
            loadingView.hide();
        }
        if (!b) {
            ((LinearLayout) this._$_findCachedViewById(R.id.llNoData)).setVisibility(8);
            ((LinearLayout) this._$_findCachedViewById(R.id.llRefresh)).setVisibility(0);
            final ViewGroup recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.recyclerView);
            if (recyclerView != null) {
                recyclerView.setVisibility(8);
            }
        }
        else {
            final ItemListAdapter loadMoreAdapter = this.orderAdapter;
            if (loadMoreAdapter != null) {
                loadMoreAdapter.setLoadState(LoadState.NONE);
            }
        }
    }

    @Override
    public void showOrders(final boolean b, final boolean b2, final List<VipOrder> list) {
        if (!this.hasLoaded) {
            this.hasLoaded = true;
        }
        final LoadingView loadingView = (LoadingView) this._$_findCachedViewById(R.id.circle_progress_bar);
        if (loadingView != null) {
            loadingView.hide();
        }
        final ItemListAdapter loadMoreAdapter = this.orderAdapter;
        if (loadMoreAdapter != null) {
            loadMoreAdapter.setLoadState(b2 ? LoadState.NO_DATA : LoadState.COMPLETE);
        }
        if (!b) {
            final ItemListAdapter itemAdapter = this.orderAdapter;
            if (itemAdapter != null) {
                itemAdapter.setNewData(list);
            }
            boolean b3 = true;
            if (list != null && !list.isEmpty()) {
                b3 = false;
            }
            if (b3) {
                final ItemListAdapter loadMoreAdapter2 = this.orderAdapter;
                if (loadMoreAdapter2 != null) {
                    loadMoreAdapter2.setLoadState(LoadState.NONE);
                }
                ((LinearLayout) this._$_findCachedViewById(R.id.llNoData)).setVisibility(0);
                ((LinearLayout) this._$_findCachedViewById(R.id.llRefresh)).setVisibility(8);
                final ViewGroup recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.recyclerView);
                if (recyclerView != null) {
                    recyclerView.setVisibility(8);
                }
            }
            else {
                ((LinearLayout) this._$_findCachedViewById(R.id.llNoData)).setVisibility(8);
                ((LinearLayout) this._$_findCachedViewById(R.id.llRefresh)).setVisibility(8);
                final ViewGroup recyclerView2 = (RecyclerView) this._$_findCachedViewById(R.id.recyclerView);
                if (recyclerView2 != null) {
                    recyclerView2.setVisibility(0);
                }
            }
        }
        else {
            final ItemListAdapter loadMoreAdapter4 = this.orderAdapter;
            if (loadMoreAdapter4 != null) {
                loadMoreAdapter4.addData(list);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.hasLoaded) {
            final PageView orderPresenter = this.presenter;
            if (orderPresenter != null) {
                orderPresenter.onRefresh();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.clipboardManager = null;
    }

    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = _$_findViewCache;
        View view = map.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(i, view);
            }
        }
        return view;
    }
}
