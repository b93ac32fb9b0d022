/*
 * Exposes the transition editor layout: a button holder, five direction buttons, a nested state
 * selector binding and the RelativeLayout root. inflate builds field_transition_editor and hands
 * the root to bind. bind searches seven ids in order and wraps new_state_spinner in
 * SelectStateIndicatorBinding. It uses the root itself as transitionEditor. A missing id produces
 * a NullPointerException naming it, and no binding is created.
 */
package ru.hse.tm2d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.hse.tm2d.R;

public final class FieldTransitionEditorBinding implements ViewBinding {
  /**
   * RelativeLayout here, so getRoot returns that type rather than a ConstraintLayout.
   */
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

  @NonNull
  public final SelectStateIndicatorBinding newStateSpinner;

  /**
   * Refers to the same object as rootView, so both fields point at one view.
   */
  @NonNull
  public final RelativeLayout transitionEditor;

  /**
   * Private, so instances exist only after bind has found every child and bound the nested
   * selector.
   */
  private FieldTransitionEditorBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonHolder, @NonNull Button directionDown,
      @NonNull Button directionLeft, @NonNull Button directionNone, @NonNull Button directionRight,
      @NonNull Button directionUp, @NonNull SelectStateIndicatorBinding newStateSpinner,
      @NonNull RelativeLayout transitionEditor) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.directionDown = directionDown;
    this.directionLeft = directionLeft;
    this.directionNone = directionNone;
    this.directionRight = directionRight;
    this.directionUp = directionUp;
    this.newStateSpinner = newStateSpinner;
    this.transitionEditor = transitionEditor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldTransitionEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldTransitionEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, which keeps root equal to the layout's top element. bind
    // depends on that because it casts root to RelativeLayout.
    View root = inflater.inflate(R.layout.field_transition_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldTransitionEditorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id and ends in the exception below.
    int id;
    // Ids are used exactly as declared, such as directionDown next to direction_up. Renaming
    // either id in the layout means changing its reference here too.
    missingId: {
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

      id = R.id.new_state_spinner;
      // Found as a plain View, because its children are resolved by its own binding class.
      View newStateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (newStateSpinner == null) {
        break missingId;
      }
      // Called before the binding is built, so anything this nested bind throws propagates out of
      // this method unchanged.
      SelectStateIndicatorBinding binding_newStateSpinner = SelectStateIndicatorBinding.bind(newStateSpinner);

      // Taken from rootView directly rather than through a child lookup, and the cast requires the
      // root to be a RelativeLayout.
      RelativeLayout transitionEditor = (RelativeLayout) rootView;

      // Reached only when all seven lookups succeeded. rootView is passed both as the root and as
      // transitionEditor.
      return new FieldTransitionEditorBinding((RelativeLayout) rootView, buttonHolder, directionDown,
          directionLeft, directionNone, directionRight, directionUp, binding_newStateSpinner,
          transitionEditor);
    }
    // Names the first id that failed, as set by the last assignment to id before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
