package app.voice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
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
import app.ui.bar.StatusBarHelper;

import kotlin.jvm.internal.TypeIntrinsics;

/**
 * Pager over the [ExtraInfo] entries passed in the launching intent.
 */
public final class SimplePagerActivity extends BaseActivity {

  public int startIndex = -1;
  public List<ExtraInfo> items;
  public ViewPager2 pager;

  public final static Launcher launcher = new Launcher();

  public SimplePagerActivity() {
    new LinkedHashMap<>();
  }

  private void setupPager() {
    pager = findViewById(R.id.view_pager);
    if (pager != null) {
      pager.setOrientation(0);
    }
    if (pager != null) {
      pager.setOffscreenPageLimit(2);
      pager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
        @Override
        public Fragment createFragment(int position) {
          return PicturePreviewFragment.Companion.newInstance(position, null, null, items);
        }

        @Override
        public int getItemCount() {
          return items != null ? items.size() : 0;
        }
      });
      pager.setCurrentItem(startIndex, false);
    }
  }

  private void refreshPages() {
    if (items != null && pager != null) {
      RecyclerView.Adapter adapter = pager.getAdapter();
      if (adapter != null) {
        adapter.notifyDataSetChanged();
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
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent data = getIntent();
    if (data != null) {
      startIndex = data.getIntExtra(DecoderUtil.decode(""), -1);
      Object items = data.getSerializableExtra(DecoderUtil.decode(""));
      if (TypeIntrinsics.isMutableList(items)) {
        if (items == null) {
          throw new NullPointerException(DecoderUtil.decode(""));
        }
        this.items = TypeIntrinsics.asMutableList(items);
      }
    }
    setupPager();
    refreshPages();
  }

  public static final class Launcher {
    public void start(Context context, int startIndex, List<ExtraInfo> items) {
      Intent intent = new Intent(context, SimplePagerActivity.class);
      intent.putExtra(DecoderUtil.decode(""), (Serializable) ((List) items));
      intent.putExtra(DecoderUtil.decode(""), startIndex);
      context.startActivity(intent);
    }
  }
}
