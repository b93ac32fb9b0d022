/*
 * Wraps the tm_states_header layout: a ConstraintLayout root with a LinearLayout of header cells,
 * a HorizontalScrollView and a divider View. inflate creates the hierarchy and delegates to bind.
 * bind resolves the three children by id and throws naming the first that is absent, so any
 * returned binding has all fields set.
 */
package ru.hse.tm2d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.hse.tm2d.R;

public final class TmStatesHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved by id from the root independently of statesHeaderCellScrollView. bind does not check
   * how the two are nested.
   */
  @NonNull
  public final LinearLayout statesHeaderCellHolder;

  @NonNull
  public final HorizontalScrollView statesHeaderCellScrollView;

  @NonNull
  public final View statesHeaderDivider;

  private TmStatesHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout statesHeaderCellHolder,
      @NonNull HorizontalScrollView statesHeaderCellScrollView,
      @NonNull View statesHeaderDivider) {
    this.rootView = rootView;
    this.statesHeaderCellHolder = statesHeaderCellHolder;
    this.statesHeaderCellScrollView = statesHeaderCellScrollView;
    this.statesHeaderDivider = statesHeaderDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmStatesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmStatesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout parameters. attachToParent true then adds
    // it below and requires a non-null parent.
    View root = inflater.inflate(R.layout.tm_states_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmStatesHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checked in the order holder, scroll view, divider. id is reassigned before each lookup, so
      // a break carries the failing one out of the block.
      id = R.id.states_header_cell_holder;
      LinearLayout statesHeaderCellHolder = ViewBindings.findChildViewById(rootView, id);
      if (statesHeaderCellHolder == null) {
        break missingId;
      }

      id = R.id.states_header_cell_scroll_view;
      HorizontalScrollView statesHeaderCellScrollView = ViewBindings.findChildViewById(rootView, id);
      if (statesHeaderCellScrollView == null) {
        break missingId;
      }

      id = R.id.states_header_divider;
      View statesHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (statesHeaderDivider == null) {
        break missingId;
      }

      return new TmStatesHeaderBinding((ConstraintLayout) rootView, statesHeaderCellHolder,
          statesHeaderCellScrollView, statesHeaderDivider);
    }
    // For example, a layout lacking the divider breaks with id set to states_header_divider, and
    // that resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
