/*
 * Wraps the pager_layout layout: a ConstraintLayout root containing a header subtree, bound as a
 * TabHeaderBinding, and a ViewPager2. inflate creates the tree and calls bind, which resolves
 * header first and pager second before building the binding.
 */
package chat.core.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.chatandroid.xcaigptcts.R;

public final class PagerLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabHeaderBinding header;

  @NonNull
  public final ViewPager2 pager;

  public PagerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TabHeaderBinding header,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.header = header;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when a parent is given, so the parent only supplies layout
    // params; addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.pager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being looked up, so breaking out of this block lets the
    // code after it report exactly the first view not found, for example header when the layout
    // lacks it.
    missingId: {
      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      TabHeaderBinding binding_header = TabHeaderBinding.bind(header);

      id = R.id.pager;
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      return new PagerLayoutBinding((ConstraintLayout) rootView, binding_header, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
