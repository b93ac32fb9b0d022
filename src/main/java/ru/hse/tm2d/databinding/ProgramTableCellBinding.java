/*
 * Binds one cell of the program table, the program_table_cell layout with a RelativeLayout root.
 * The cell exposes an ImageView for a direction, TextViews for a new state and a printed symbol,
 * and a divider typed as a plain View. Both inflate overloads and direct calls to bind go through
 * the same ID lookups, which must all succeed before the constructor runs. A missing child aborts
 * the call with an exception that names it.
 */
package ru.hse.tm2d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.hse.tm2d.R;

public final class ProgramTableCellBinding implements ViewBinding {
  /**
   * Unlike the dialog bindings, this root is a RelativeLayout, and getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView direction;

  @NonNull
  public final TextView newState;

  @NonNull
  public final TextView printedSymbol;

  /**
   * Typed only as View, so callers can use just the base View API, such as visibility, on the
   * divider.
   */
  @NonNull
  public final View transitionDivider;

  private ProgramTableCellBinding(@NonNull RelativeLayout rootView, @NonNull ImageView direction,
      @NonNull TextView newState, @NonNull TextView printedSymbol, @NonNull View transitionDivider) {
    this.rootView = rootView;
    this.direction = direction;
    this.newState = newState;
    this.printedSymbol = printedSymbol;
    this.transitionDivider = transitionDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramTableCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramTableCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When the cell is inflated into a table parent with attachToParent false, the parent supplies
    // layout params while the caller still controls when the cell is added.
    View root = inflater.inflate(R.layout.program_table_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramTableCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run direction, new_state, printed_symbol, transition_divider; the first one that
      // returns null is the one named in the exception.
      id = R.id.direction;
      ImageView direction = ViewBindings.findChildViewById(rootView, id);
      if (direction == null) {
        break missingId;
      }

      id = R.id.new_state;
      TextView newState = ViewBindings.findChildViewById(rootView, id);
      if (newState == null) {
        break missingId;
      }

      id = R.id.printed_symbol;
      TextView printedSymbol = ViewBindings.findChildViewById(rootView, id);
      if (printedSymbol == null) {
        break missingId;
      }

      id = R.id.transition_divider;
      View transitionDivider = ViewBindings.findChildViewById(rootView, id);
      if (transitionDivider == null) {
        break missingId;
      }

      // Cast to RelativeLayout; a layout root of another type would throw a ClassCastException
      // here.
      return new ProgramTableCellBinding((RelativeLayout) rootView, direction, newState,
          printedSymbol, transitionDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
