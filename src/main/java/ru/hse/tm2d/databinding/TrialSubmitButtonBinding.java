/*
 * Wraps the trial_submit_button layout in typed, non-null references to its toggle, button and
 * plain view children. The inflate methods build the view tree and pass its root to bind, which
 * looks up the three children and constructs the holder. Code that already has an inflated root
 * can call bind directly. getRoot returns the root that bind cast to ConstraintLayout.
 */
package ru.hse.tm2d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.hse.tm2d.R;

public final class TrialSubmitButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToggleButton restoreTm;

  @NonNull
  public final Button saveSubmit;

  @NonNull
  public final View view;

  private TrialSubmitButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToggleButton restoreTm, @NonNull Button saveSubmit, @NonNull View view) {
    this.rootView = rootView;
    this.restoreTm = restoreTm;
    this.saveSubmit = saveSubmit;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrialSubmitButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrialSubmitButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the addView below is the only attach; a non-null parent still
    // lets the root's layout params be generated. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.trial_submit_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrialSubmitButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Each break skips the return and lands at the throw, with id still holding the ID that was
    // just looked up.
    missingId: {
      id = R.id.restore_tm;
      ToggleButton restoreTm = ViewBindings.findChildViewById(rootView, id);
      if (restoreTm == null) {
        break missingId;
      }

      id = R.id.save_submit;
      Button saveSubmit = ViewBindings.findChildViewById(rootView, id);
      if (saveSubmit == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TrialSubmitButtonBinding((ConstraintLayout) rootView, restoreTm, saveSubmit, view);
    }
    // If save_submit is absent, id is R.id.save_submit here, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
