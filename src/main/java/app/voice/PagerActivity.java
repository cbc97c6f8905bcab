package app.voice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

import app.common.activity.BaseActivity;
import app.main.codec.DecoderUtil;
import client.common.model.ExtraInfo;
import app.gallery.discover.PicturePreviewFragment;
import app.main.helper.HelpNavigator;
import app.ui.emoji.TextFormat;
import app.core.startup.ActivityLauncher;
import app.cynodex.base.net.ApiResult;
import app.ui.bar.StatusBarHelper;
import core.base.stats.report.AnalyticsReporter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.TypeIntrinsics;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class PagerActivity extends BaseActivity {

  public int startIndex = -1;
  public int pageSize = 15;
  public int volumeId = -1;
  public List<ExtraInfo> items;
  public long sourceId;
  public String title;
  public ViewPager2 pager;

  public final static Launcher launcher = new Launcher();

  public PagerActivity() {
    new LinkedHashMap<>();
  }

  // Fetches the next page and appends it to the pager.
  private void loadPages() {
    final class LoadTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
      Object result;
      int label;

      LoadTask(Continuation<? super LoadTask> completion) {
        super(2, (Continuation) completion);
      }

      @Override
      public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((LoadTask) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
      }

      @Override
      public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LoadTask((Continuation) completion);
      }

      @Override
      public final Object invokeSuspend(Object o) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Ref.ObjectRef<ApiResult<ExtraInfo>> resultHolder;
        switch (label) {
          case 0:
            ResultKt.throwOnFailure(o);
            try {
              resultHolder = new Ref.ObjectRef<>();
              CoroutineContext dispatcher = Dispatchers.getIO();
              LoadPagesBody body = new LoadPagesBody(resultHolder, PagerActivity.this, null);
              result = resultHolder;
              label = 1;
              if (BuildersKt.withContext(dispatcher, body, this) == suspended) {
                return suspended;
              }
            } catch (Exception e) {
              return Unit.INSTANCE;
            }
            break;
          case 1:
            resultHolder = (Ref.ObjectRef<ApiResult<ExtraInfo>>) result;
            try {
              ResultKt.throwOnFailure(o);
            } catch (Exception e) {
              return Unit.INSTANCE;
            }
            break;
          default:
            throw new IllegalStateException(DecoderUtil.decode(""));
        }
        try {
          applyResult(resultHolder.element);
        } catch (Exception e) {
          // a failed update leaves the pages as they are
        }
        return Unit.INSTANCE;
      }
    }
    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadTask(null));
  }

  private void applyResult(ApiResult<ExtraInfo> result) {
    if (result != null) {
      if (!result.isEmpty()) {
        sourceId = result.getCursor();
        if (items != null) {
          items.addAll(result.getItems());
        }
        if (pager != null) {
          RecyclerView.Adapter adapter = pager.getAdapter();
          if (adapter != null) {
            adapter.notifyDataSetChanged();
          }
        }
      }
    }
  }

  @Override
  public void configureBars() {
    StatusBarHelper.from(this)
        .setFitsSystemWindows(false)
        .setBarColor(2131100187)
        .setDarkIcons(false)
        .setNavigationBarColor(android.R.color.transparent)
        .apply();
  }

  private void setupPager() {
    pager = findViewById(R.id.view_pager);
    if (pager != null) {
      pager.setOffscreenPageLimit(-1);
      pager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
        @Override
        public Fragment createFragment(int position) {
          return PicturePreviewFragment.Companion.newInstance(position, String.valueOf(volumeId), title, items);
        }

        @Override
        public int getItemCount() {
          return items != null ? items.size() : 0;
        }
      });
      pager.setCurrentItem(startIndex, false);
      pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
          int count = items != null ? items.size() : 0;
          if (position == count - 1) {
            loadPages();
          }
        }
      });
    }
  }

  @Override
  public int getLayoutId() {
    return 2131492916;
  }

  @Override
  public boolean hasTopBar() {
    return true;
  }

  @Override
  public int getTopBarId() {
    return 2131231058;
  }

  @Override
  public int getMenuResId() {
    if (ActivityLauncher.INSTANCE.isEnabled()) {
      return 2131558403;
    } else {
      return 0 ;
    }
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent data = getIntent();
    if (data != null) {
      startIndex = data.getIntExtra(DecoderUtil.decode(""), -1);
      Object items = data.getSerializableExtra(DecoderUtil.decode(""));
      if (items == null) throw new NullPointerException(DecoderUtil.decode(""));
      this.items = TypeIntrinsics.asMutableList(items);
      sourceId = data.getLongExtra(DecoderUtil.decode(""), 0);
      volumeId = data.getIntExtra(DecoderUtil.decode(""), -1);
      title = data.getStringExtra(DecoderUtil.decode(""));
    }
    setupPager();
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    if (item.getItemId() == R.id.action_help) {
      String helpStr = TextFormat.Companion.formatNow(DecoderUtil.decode(""));
      AnalyticsReporter.track(DecoderUtil.decode(""), helpStr, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, null);
      HelpNavigator.Companion.open(this);
    }
    return true;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Fragment fragment;
      switch (requestCode) {
        case 1000:
        case 1001:
          fragment = getSupportFragmentManager().findFragmentByTag(Intrinsics.stringPlus(DecoderUtil.decode(""), pager != null ? Integer.valueOf(pager.getCurrentItem()) : null));
          if (fragment instanceof PicturePreviewFragment) {
            ((PicturePreviewFragment) fragment).onActivityResult(requestCode, resultCode, data);
          }
          break;
        case 9000:
          fragment = getSupportFragmentManager().findFragmentByTag(Intrinsics.stringPlus(DecoderUtil.decode(""), pager != null ? Integer.valueOf(pager.getCurrentItem()) : null));
          if (fragment instanceof PicturePreviewFragment) {
            ((PicturePreviewFragment) fragment).checkStoragePermissionAndDownload();
          }
          break;
        default:
          break;
      }

  }

  public static final class Launcher {
    public void start(Context context, long sourceId, int startIndex, int volumeId, String title, List<ExtraInfo> items) {
      Intent intent = new Intent(context, PagerActivity.class);
      intent.putExtra(DecoderUtil.decode(""), startIndex);
      intent.putExtra(DecoderUtil.decode(""), (Serializable) ((List) items));
      intent.putExtra(DecoderUtil.decode(""), sourceId);
      intent.putExtra(DecoderUtil.decode(""), volumeId);
      intent.putExtra(DecoderUtil.decode(""), title);
      context.startActivity(intent);
    }
  }
}
