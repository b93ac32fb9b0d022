/*
 * Wraps the trial_manager_view layout: a ConstraintLayout root with two TextViews for a trial's
 * mark and name and a View whose id is view. inflate creates the hierarchy and hands it to bind.
 * bind resolves each child by id and throws naming the first one it cannot find.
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

public final class TrialManagerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView trialMark;

  @NonNull
  public final TextView trialName;

  @NonNull
  public final View view;

  private TrialManagerViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView trialMark,
      @NonNull TextView trialName, @NonNull View view) {
    this.rootView = rootView;
    this.trialMark = trialMark;
    this.trialName = trialName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrialManagerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrialManagerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout parameters. attachToParent
    // true adds the view below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.trial_manager_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrialManagerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The order is trial_mark, trial_name, view. The shared id is reassigned before each lookup,
      // so if only trial_name is absent the message names trial_name.
      id = R.id.trial_mark;
      TextView trialMark = ViewBindings.findChildViewById(rootView, id);
      if (trialMark == null) {
        break missingId;
      }

      id = R.id.trial_name;
      TextView trialName = ViewBindings.findChildViewById(rootView, id);
      if (trialName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new TrialManagerViewBinding((ConstraintLayout) rootView, trialMark, trialName, view);
    }
    // Reached only via a break. getResourceName turns the stored id into its name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
