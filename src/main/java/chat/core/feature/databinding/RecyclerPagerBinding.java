/*
 * Binds an already-inflated view whose ConstraintLayout root contains a divider, a RecyclerView
 * with ID customList, a CustomListView with ID list and a ViewPager2. It has no inflate method and
 * is reached through NestedPagerBinding.bind on that layout's content child. Each lookup calls
 * findViewById on the given root, so it searches only that subtree.
 */
package chat.core.feature.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.chatandroid.xcaigptcts.R;

import app.voice.CustomListView;

public final class RecyclerPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final CustomListView indicator;

  @NonNull
  public final ViewPager2 pager;

  // The divider view is required by the layout but not kept as a field.
  public RecyclerPagerBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull RecyclerView customList, @NonNull CustomListView list,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    // Constructor parameters follow the layout IDs customList and list, while the fields carry the
    // names callers use, categoryList and indicator.
    this.categoryList = customList;
    this.indicator = list;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.customList;
      RecyclerView customList = rootView.findViewById(id);
      if (customList == null) {
        break missingId;
      }

      id = R.id.list;
      CustomListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new RecyclerPagerBinding((ConstraintLayout) rootView, divider, customList, list, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
