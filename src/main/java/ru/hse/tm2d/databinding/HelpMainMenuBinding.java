/*
 * Exposes the help_main_menu layout's head and body TextViews and its ConstraintLayout root
 * through final fields. Both inflate overloads funnel into bind, the single place where views are
 * resolved, so a binding made either way has the same guarantees. A missing view stops
 * construction with an exception that carries the resource name of the missing ID.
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

public final class HelpMainMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView helpBody;

  @NonNull
  public final TextView helpHead;

  private HelpMainMenuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView helpBody,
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
  public static HelpMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpMainMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run body first, then head, so if both are absent the reported ID is help_body.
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

      return new HelpMainMenuBinding((ConstraintLayout) rootView, helpBody, helpHead);
    }
    // Reached only through a break, when id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
