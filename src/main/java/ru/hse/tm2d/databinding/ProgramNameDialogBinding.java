/*
 * Gives typed access to the program_name_dialog layout: a ConstraintLayout root holding an
 * EditText for the program name and a LinearLayout with cancel and OK TextViews. Callers reach
 * bind through either inflate overload or call it on an existing root. bind resolves the four
 * children in a fixed order inside a labeled block and builds the binding only when all four
 * exist. The first missing view ends the call with a NullPointerException naming its resource.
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

public final class ProgramNameDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container of the two buttons; it is resolved like the other views and must exist even though
   * no other field depends on it.
   */
  @NonNull
  public final LinearLayout buttonsHolder;

  /**
   * The cancel and OK controls are TextViews, so callers get only the TextView API for them, not
   * Button.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView okButton;

  /**
   * EditText into which the program name is typed; callers read its text after the dialog is
   * confirmed.
   */
  @NonNull
  public final EditText programNameInput;

  private ProgramNameDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsHolder, @NonNull TextView cancelButton,
      @NonNull TextView okButton, @NonNull EditText programNameInput) {
    this.rootView = rootView;
    this.buttonsHolder = buttonsHolder;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.programNameInput = programNameInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramNameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.program_name_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramNameDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is buttons_holder, cancel_button, ok_button, program_name_input; with two
      // views missing, the earlier one in this order is reported.
      id = R.id.buttons_holder;
      LinearLayout buttonsHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonsHolder == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ok_button;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.program_name_input;
      EditText programNameInput = ViewBindings.findChildViewById(rootView, id);
      if (programNameInput == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout root; the four children have already passed their
      // null checks here.
      return new ProgramNameDialogBinding((ConstraintLayout) rootView, buttonsHolder, cancelButton,
          okButton, programNameInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
