/*
 * Binds the help_current_trial layout to typed fields: a ConstraintLayout root holding a head
 * TextView and a body TextView. Both inflate overloads end in bind, and bind can also be given a
 * root that was inflated elsewhere. bind resolves every child by ID before it builds the object,
 * so no field of a returned binding is ever null.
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

public final class HelpCurrentTrialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView helpBody;

  @NonNull
  public final TextView helpHead;

  private HelpCurrentTrialBinding(@NonNull ConstraintLayout rootView, @NonNull TextView helpBody,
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
  public static HelpCurrentTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no layout params from a container and is
    // returned free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpCurrentTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand below, so only attachToParent decides
    // attachment; parent is still passed so its LayoutParams are applied, and true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.help_current_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpCurrentTrialBinding bind(@NonNull View rootView) {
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

      return new HelpCurrentTrialBinding((ConstraintLayout) rootView, helpBody, helpHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
