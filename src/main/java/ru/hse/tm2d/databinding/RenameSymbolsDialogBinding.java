/*
 * Provides typed access to the rename_symbols_dialog layout: a ConstraintLayout root with an
 * EditText for a symbol, a ChromaView colour picker, a LinearLayout, and cancel and OK TextViews.
 * Either inflate overload inflates the layout and passes the root to bind, which can also take an
 * existing root. bind resolves five children in a fixed order inside a labeled block and only then
 * builds the binding. The first missing child stops the call with a NullPointerException naming
 * its resource ID.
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
import ru.hse.tm2d.views.chroma.ChromaView;

public final class RenameSymbolsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  /**
   * ChromaView comes from the project's own views.chroma package, so the layout must declare that
   * class for this ID.
   */
  @NonNull
  public final ChromaView colorPicker;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView okButton;

  /**
   * EditText holding the symbol text that goes with the colour picked in colorPicker.
   */
  @NonNull
  public final EditText symbolInput;

  private RenameSymbolsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull ChromaView colorPicker,
      @NonNull LinearLayout linearLayout, @NonNull TextView okButton,
      @NonNull EditText symbolInput) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.colorPicker = colorPicker;
    this.linearLayout = linearLayout;
    this.okButton = okButton;
    this.symbolInput = symbolInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenameSymbolsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenameSymbolsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.rename_symbols_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenameSymbolsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.color_picker;
      // findChildViewById is generic, so the result is cast to ChromaView on assignment; a view of
      // another class under color_picker would throw a ClassCastException here.
      ChromaView colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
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

      // Last of the five lookups; if only symbol_input is missing, all four earlier views were
      // found and id is R.id.symbol_input at the throw.
      id = R.id.symbol_input;
      EditText symbolInput = ViewBindings.findChildViewById(rootView, id);
      if (symbolInput == null) {
        break missingId;
      }

      return new RenameSymbolsDialogBinding((ConstraintLayout) rootView, cancelButton, colorPicker,
          linearLayout, okButton, symbolInput);
    }
    // Resolves id to its full resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
