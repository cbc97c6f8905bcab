/*
 * Binds an already-inflated header view whose ConstraintLayout root holds two AppCompatImageViews,
 * a separator view and a Material TabLayout. It has no inflate method and is reached through
 * PagerLayoutBinding.bind on that layout's header child. bind checks leftIcon, rightIcon,
 * separator and tabs in that order and throws a NullPointerException naming the first missing ID.
 */
package chat.core.feature.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.chatandroid.xcaigptcts.R;
import com.google.android.material.tabs.TabLayout;

public final class TabHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final TabLayout tabs;

  // The separator is required by the layout but not kept as a field.
  public TabHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon,
      @NonNull View separator, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.leftIcon;
      AppCompatImageView leftIcon = rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      AppCompatImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.separator;
      // The separator is only checked for presence and then passed to the constructor, so a layout
      // lacking it still fails binding.
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      return new TabHeaderBinding((ConstraintLayout) rootView, leftIcon, rightIcon, separator,tabs);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
