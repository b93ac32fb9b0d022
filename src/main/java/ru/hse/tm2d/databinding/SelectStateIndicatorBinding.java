/*
 * Binds the select_state_indicator layout: a ConstraintLayout root with a down-arrow ImageView and
 * a TextView for a state name. The root is exposed twice, through getRoot and through
 * selectStateIndicatorLayout, and both point at the same object. bind resolves the two children by
 * ID and takes the layout field from the root itself, so only the children can be missing.
 */
package ru.hse.tm2d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.hse.tm2d.R;

public final class SelectStateIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowDown;

  /**
   * Same object as rootView; bind assigns it from the root instead of finding a child.
   */
  @NonNull
  public final ConstraintLayout selectStateIndicatorLayout;

  @NonNull
  public final TextView stateName;

  private SelectStateIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowDown, @NonNull ConstraintLayout selectStateIndicatorLayout,
      @NonNull TextView stateName) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.selectStateIndicatorLayout = selectStateIndicatorLayout;
    this.stateName = stateName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectStateIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectStateIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params unless attachToParent is true, in which
    // case the root is also added to it.
    View root = inflater.inflate(R.layout.select_state_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectStateIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run arrow_down, then state_name; the first missing one is named in the exception.
      id = R.id.arrow_down;
      ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      // No lookup and no null check here: the root view is cast and reused, so id still holds
      // R.id.arrow_down and the error path cannot report this field.
      ConstraintLayout selectStateIndicatorLayout = (ConstraintLayout) rootView;

      id = R.id.state_name;
      TextView stateName = ViewBindings.findChildViewById(rootView, id);
      if (stateName == null) {
        break missingId;
      }

      // rootView is passed for both the root and the layout field, so the two always refer to the
      // same view.
      return new SelectStateIndicatorBinding((ConstraintLayout) rootView, arrowDown,
          selectStateIndicatorLayout, stateName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
