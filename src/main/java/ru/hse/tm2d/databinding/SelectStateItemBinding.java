/*
 * Wraps the select_state_item layout, whose root is itself a TextView, so callers get typed access
 * without any lookups. inflate builds the view and hands it to bind. bind casts the root and
 * stores the same object twice, as rootView and as stateSelectItem.
 */
package ru.hse.tm2d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.hse.tm2d.R;

public final class SelectStateItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView stateSelectItem;

  private SelectStateItemBinding(@NonNull TextView rootView, @NonNull TextView stateSelectItem) {
    this.rootView = rootView;
    this.stateSelectItem = stateSelectItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectStateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectStateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout parameters. Attaching happens just below,
    // and only when asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.select_state_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectStateItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView stateSelectItem = (TextView) rootView;

    return new SelectStateItemBinding((TextView) rootView, stateSelectItem);
  }
}
