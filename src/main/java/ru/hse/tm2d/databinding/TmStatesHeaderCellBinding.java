/*
 * Wraps the tm_states_header_cell layout: a ConstraintLayout root containing a border View, a
 * Button and a TextView for a printed symbol. bind resolves the three children by id and throws
 * naming the first missing one. It then exposes the root again as statesHeaderCellLayout. inflate
 * only creates the views and calls bind.
 */
package ru.hse.tm2d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.hse.tm2d.R;

public final class TmStatesHeaderCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View headerCellBorder;

  @NonNull
  public final Button headerCellButton;

  @NonNull
  public final TextView printedSymbol;

  /**
   * Same object as rootView; both are taken from the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout statesHeaderCellLayout;

  private TmStatesHeaderCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull View headerCellBorder, @NonNull Button headerCellButton,
      @NonNull TextView printedSymbol, @NonNull ConstraintLayout statesHeaderCellLayout) {
    this.rootView = rootView;
    this.headerCellBorder = headerCellBorder;
    this.headerCellButton = headerCellButton;
    this.printedSymbol = printedSymbol;
    this.statesHeaderCellLayout = statesHeaderCellLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmStatesHeaderCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmStatesHeaderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The view is added to it below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tm_states_header_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmStatesHeaderCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is overwritten before each of the three lookups, so a null result breaks out with the
      // id of that first missing child.
      id = R.id.header_cell_border;
      View headerCellBorder = ViewBindings.findChildViewById(rootView, id);
      if (headerCellBorder == null) {
        break missingId;
      }

      id = R.id.header_cell_button;
      Button headerCellButton = ViewBindings.findChildViewById(rootView, id);
      if (headerCellButton == null) {
        break missingId;
      }

      id = R.id.printed_symbol;
      TextView printedSymbol = ViewBindings.findChildViewById(rootView, id);
      if (printedSymbol == null) {
        break missingId;
      }

      // Unlike the other fields this is a cast, done after the lookups. With a missing child the
      // id error wins, and with a root that is not a ConstraintLayout a ClassCastException is
      // thrown here.
      ConstraintLayout statesHeaderCellLayout = (ConstraintLayout) rootView;

      return new TmStatesHeaderCellBinding((ConstraintLayout) rootView, headerCellBorder,
          headerCellButton, printedSymbol, statesHeaderCellLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
