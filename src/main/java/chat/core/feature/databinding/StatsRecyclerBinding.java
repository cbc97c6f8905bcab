/*
 * Wraps the stats_recycler layout: a ConstraintLayout root with four TextViews and a RecyclerView.
 * inflate creates the tree and calls bind. bind looks up the five views in a fixed order and
 * either returns a binding holding them or throws, naming the first one missing. Callers reach the
 * views through the public final fields, each set once in the constructor.
 */
package chat.core.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chatandroid.xcaigptcts.R;

public final class StatsRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView firstValue;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Despite its name this field holds a RecyclerView, the type bind requires of the view with ID
   * thirdValue.
   */
  @NonNull
  public final RecyclerView thirdValue;

  // secondValue is required by the layout but not kept as a field.
  public StatsRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstValue,
      @NonNull TextView secondText, @NonNull TextView secondValue, @NonNull TextView thirdText,
      @NonNull RecyclerView thirdValue) {
    this.rootView = rootView;
    this.firstValue = firstValue;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.thirdValue = thirdValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done separately
    // below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.stats_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order firstValue, secondText, secondValue, thirdText, thirdValue. If both
    // secondText and thirdValue are absent, the exception names secondText, because the block
    // exits at the first null.
    missingId: {
      id = R.id.firstValue;
      TextView firstValue = rootView.findViewById(id);
      if (firstValue == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.secondValue;
      TextView secondValue = rootView.findViewById(id);
      if (secondValue == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.thirdValue;
      RecyclerView thirdValue = rootView.findViewById(id);
      if (thirdValue == null) {
        break missingId;
      }

      return new StatsRecyclerBinding((ConstraintLayout) rootView, firstValue,
          secondText, secondValue, thirdText, thirdValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
