/*
 * Holds the views of the help_manager layout, a ConstraintLayout root with a head TextView and a
 * body TextView. Instances come only from bind, reached directly or through either inflate
 * overload, because the constructor is private. bind checks each view before construction, so the
 * fields never need null checks by callers.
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

public final class HelpManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView helpBody;

  @NonNull
  public final TextView helpHead;

  private HelpManagerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView helpBody,
      @NonNull TextView helpHead) {
    this.rootView = rootView;
    this.helpBody = helpBody;
    this.helpHead = helpHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static HelpManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below rootView for the ID and yields null when no view carries
      // it, which sends control to the error path.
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

      return new HelpManagerBinding((ConstraintLayout) rootView, helpBody, helpHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
