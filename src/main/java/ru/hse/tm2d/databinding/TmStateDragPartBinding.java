/*
 * Wraps the tm_state_drag_part layout: a ConstraintLayout root with a divider, two handle views, a
 * title TextView, a HorizontalScrollView and a LinearLayout for transitions. TmStateBinding.bind
 * calls bind on its drag_item_part child, and inflate also reaches bind when the layout is used on
 * its own. bind checks each child by id, throws on the first absent one, and exposes the root a
 * second time as dragItemLayout.
 */
package ru.hse.tm2d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.hse.tm2d.R;

public final class TmStateDragPartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills both from the view it is given.
   */
  @NonNull
  public final ConstraintLayout dragItemLayout;

  @NonNull
  public final View stateDivider;

  @NonNull
  public final View stateHandleLeft;

  @NonNull
  public final View stateHandleRight;

  @NonNull
  public final TextView stateTitle;

  @NonNull
  public final HorizontalScrollView transitionScrollView;

  /**
   * Resolved from the root separately from transitionScrollView, so bind does not check how the
   * two relate in the layout.
   */
  @NonNull
  public final LinearLayout transitionsHolder;

  private TmStateDragPartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dragItemLayout, @NonNull View stateDivider,
      @NonNull View stateHandleLeft, @NonNull View stateHandleRight, @NonNull TextView stateTitle,
      @NonNull HorizontalScrollView transitionScrollView,
      @NonNull LinearLayout transitionsHolder) {
    this.rootView = rootView;
    this.dragItemLayout = dragItemLayout;
    this.stateDivider = stateDivider;
    this.stateHandleLeft = stateHandleLeft;
    this.stateHandleRight = stateHandleRight;
    this.stateTitle = stateTitle;
    this.transitionScrollView = transitionScrollView;
    this.transitionsHolder = transitionsHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmStateDragPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmStateDragPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters. It is attached below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.tm_state_drag_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmStateDragPartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any id is set. A root that is not a ConstraintLayout therefore
      // fails with a ClassCastException, not the missing-view error.
      ConstraintLayout dragItemLayout = (ConstraintLayout) rootView;

      // From here each id is stored before its lookup. The first null among divider, left handle,
      // right handle, title, scroll view and holder decides the reported id.
      id = R.id.state_divider;
      View stateDivider = ViewBindings.findChildViewById(rootView, id);
      if (stateDivider == null) {
        break missingId;
      }

      id = R.id.state_handle_left;
      View stateHandleLeft = ViewBindings.findChildViewById(rootView, id);
      if (stateHandleLeft == null) {
        break missingId;
      }

      id = R.id.state_handle_right;
      View stateHandleRight = ViewBindings.findChildViewById(rootView, id);
      if (stateHandleRight == null) {
        break missingId;
      }

      id = R.id.state_title;
      TextView stateTitle = ViewBindings.findChildViewById(rootView, id);
      if (stateTitle == null) {
        break missingId;
      }

      id = R.id.transition_scroll_view;
      HorizontalScrollView transitionScrollView = ViewBindings.findChildViewById(rootView, id);
      if (transitionScrollView == null) {
        break missingId;
      }

      id = R.id.transitions_holder;
      LinearLayout transitionsHolder = ViewBindings.findChildViewById(rootView, id);
      if (transitionsHolder == null) {
        break missingId;
      }

      return new TmStateDragPartBinding((ConstraintLayout) rootView, dragItemLayout, stateDivider,
          stateHandleLeft, stateHandleRight, stateTitle, transitionScrollView, transitionsHolder);
    }
    // Only reached through a break, when id holds the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
