/*
 * Wraps the tm_state layout: a RelativeLayout root holding a button LinearLayout, five direction
 * Buttons, a GridLayout, a transition-editor RelativeLayout and two included sub-layouts. bind
 * finds every child by id. For the two includes it hands the found view to
 * TmStateDragPartBinding.bind and SelectStateIndicatorBinding.bind, so the result holds those
 * bindings as nested fields. Any missing id makes bind throw, and bind is the only caller of the
 * private constructor, so a constructed instance always has every field set.
 */
package ru.hse.tm2d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.hse.tm2d.R;

public final class TmStateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonHolder;

  @NonNull
  public final Button directionDown;

  @NonNull
  public final Button directionLeft;

  @NonNull
  public final Button directionNone;

  @NonNull
  public final Button directionRight;

  @NonNull
  public final Button directionUp;

  /**
   * Nested binding for the view with id drag_item_part. Its own children, such as the state title
   * and transitions holder, are reached through this object.
   */
  @NonNull
  public final TmStateDragPartBinding dragItemPart;

  @NonNull
  public final GridLayout gridLayout;

  /**
   * Nested binding for the view with id new_state_spinner, built by
   * SelectStateIndicatorBinding.bind.
   */
  @NonNull
  public final SelectStateIndicatorBinding newStateSpinner;

  @NonNull
  public final RelativeLayout transitionEditor;

  private TmStateBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout buttonHolder,
      @NonNull Button directionDown, @NonNull Button directionLeft, @NonNull Button directionNone,
      @NonNull Button directionRight, @NonNull Button directionUp,
      @NonNull TmStateDragPartBinding dragItemPart, @NonNull GridLayout gridLayout,
      @NonNull SelectStateIndicatorBinding newStateSpinner,
      @NonNull RelativeLayout transitionEditor) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.directionDown = directionDown;
    this.directionLeft = directionLeft;
    this.directionNone = directionNone;
    this.directionRight = directionRight;
    this.directionUp = directionUp;
    this.dragItemPart = dragItemPart;
    this.gridLayout = gridLayout;
    this.newStateSpinner = newStateSpinner;
    this.transitionEditor = transitionEditor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation lets the parent supply layout parameters. The view is attached below only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tm_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmStateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups follow a fixed order ending with transitionEditor. id is reassigned before each
      // one, so when a lookup returns null the break carries that id to the error message.
      id = R.id.button_holder;
      LinearLayout buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.directionDown;
      Button directionDown = ViewBindings.findChildViewById(rootView, id);
      if (directionDown == null) {
        break missingId;
      }

      id = R.id.directionLeft;
      Button directionLeft = ViewBindings.findChildViewById(rootView, id);
      if (directionLeft == null) {
        break missingId;
      }

      id = R.id.directionNone;
      Button directionNone = ViewBindings.findChildViewById(rootView, id);
      if (directionNone == null) {
        break missingId;
      }

      id = R.id.directionRight;
      Button directionRight = ViewBindings.findChildViewById(rootView, id);
      if (directionRight == null) {
        break missingId;
      }

      id = R.id.direction_up;
      Button directionUp = ViewBindings.findChildViewById(rootView, id);
      if (directionUp == null) {
        break missingId;
      }

      id = R.id.drag_item_part;
      View dragItemPart = ViewBindings.findChildViewById(rootView, id);
      if (dragItemPart == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found. A child missing inside the drag part
      // therefore throws from TmStateDragPartBinding.bind with its own id, before gridLayout and
      // later views are checked.
      TmStateDragPartBinding binding_dragItemPart = TmStateDragPartBinding.bind(dragItemPart);

      id = R.id.gridLayout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.new_state_spinner;
      View newStateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (newStateSpinner == null) {
        break missingId;
      }
      // Same pattern for the spinner include: the found view is wrapped by
      // SelectStateIndicatorBinding.bind before the remaining lookup runs.
      SelectStateIndicatorBinding binding_newStateSpinner = SelectStateIndicatorBinding.bind(newStateSpinner);

      id = R.id.transitionEditor;
      RelativeLayout transitionEditor = ViewBindings.findChildViewById(rootView, id);
      if (transitionEditor == null) {
        break missingId;
      }

      return new TmStateBinding((RelativeLayout) rootView, buttonHolder, directionDown,
          directionLeft, directionNone, directionRight, directionUp, binding_dragItemPart,
          gridLayout, binding_newStateSpinner, transitionEditor);
    }
    // Reached only by a break. The id left in the variable is converted to its resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
