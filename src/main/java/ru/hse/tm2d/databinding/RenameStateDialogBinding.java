/*
 * Wraps the rename_state_dialog layout, whose ConstraintLayout root holds an EditText for the new
 * state name, a LinearLayout, and cancel and OK TextViews. All instances come from bind, whether
 * through either inflate overload or a direct call with an existing root. bind resolves all four
 * children in a fixed order before construction, so every public field is non-null. A missing
 * child ends the call with a NullPointerException carrying its resource name.
 */
package ru.hse.tm2d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.hse.tm2d.R;

public final class RenameStateDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  /**
   * Named after the layout ID linearLayout exactly as written; the same ID is used in the symbols
   * dialog.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView okButton;

  /**
   * Editable field holding the state's new name; callers read it when OK is pressed.
   */
  @NonNull
  public final EditText renameState;

  private RenameStateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull LinearLayout linearLayout,
      @NonNull TextView okButton, @NonNull EditText renameState) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.linearLayout = linearLayout;
    this.okButton = okButton;
    this.renameState = renameState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenameStateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a free-standing root with no parent, which a caller can then set as a dialog's
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenameStateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rename_state_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenameStateDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is cancel_button, linearLayout, ok_button, rename_state; if the EditText is the only
      // missing view, id is R.id.rename_state at the throw.
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ok_button;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.rename_state;
      EditText renameState = ViewBindings.findChildViewById(rootView, id);
      if (renameState == null) {
        break missingId;
      }

      return new RenameStateDialogBinding((ConstraintLayout) rootView, cancelButton, linearLayout,
          okButton, renameState);
    }
    // id always holds the ID of the lookup that failed, because it is assigned before each lookup
    // and left untouched after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
