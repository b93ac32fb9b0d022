/*
 * Wraps the help_field layout: a ConstraintLayout root with head and body TextViews exposed as
 * public final fields. Either inflate overload reaches bind, which can also take a root created
 * elsewhere. The lookups run inside a labeled block, and the binding is built only when every view
 * was found; otherwise a NullPointerException names the missing ID.
 */
package ru.hse.tm2d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.hse.tm2d.R;

public final class HelpFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView helpBody;

  @NonNull
  public final TextView helpHead;

  private HelpFieldBinding(@NonNull ConstraintLayout rootView, @NonNull TextView helpBody,
      @NonNull TextView helpHead) {
    this.rootView = rootView;
    this.helpBody = helpBody;
    this.helpHead = helpHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the new root is neither attached nor given a
    // container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.help_body;
      TextView helpBody = ViewBindings.findChildViewById(rootView, id);
      if (helpBody == null) {
        break missingId;
      }

      id = R.id.help_head;
      TextView helpHead = ViewBindings.findChildViewById(rootView, id);
      if (helpHead == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new HelpFieldBinding((ConstraintLayout) rootView, helpBody, helpHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
