/*
 * Binds the help_about layout: a head text, a body text, a LinearLayout holder and a next control,
 * all under a ConstraintLayout root. inflate creates the tree and delegates to bind, which looks
 * the four children up in order. bind builds the binding only if all of them exist, and otherwise
 * throws a NullPointerException with the first missing resource name.
 */
package ru.hse.tm2d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.hse.tm2d.R;

public final class HelpAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutBody;

  @NonNull
  public final TextView aboutHead;

  @NonNull
  public final LinearLayout aboutHolder;

  /**
   * Declared as a TextView, not a Button, so only TextView and View methods are available through
   * this field.
   */
  @NonNull
  public final TextView nextButton;

  private HelpAboutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aboutBody,
      @NonNull TextView aboutHead, @NonNull LinearLayout aboutHolder, @NonNull TextView nextButton) {
    this.rootView = rootView;
    this.aboutBody = aboutBody;
    this.aboutHead = aboutHead;
    this.aboutHolder = aboutHolder;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here, so bind receives the help screen's own root even when a
    // parent is given.
    View root = inflater.inflate(R.layout.help_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpAboutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id and ends in the exception below.
    int id;
    // Order of checks: about_body, about_head, about_holder, next_button. The first missing id in
    // that order is the one reported.
    missingId: {
      id = R.id.about_body;
      TextView aboutBody = ViewBindings.findChildViewById(rootView, id);
      if (aboutBody == null) {
        break missingId;
      }

      id = R.id.about_head;
      TextView aboutHead = ViewBindings.findChildViewById(rootView, id);
      if (aboutHead == null) {
        break missingId;
      }

      id = R.id.about_holder;
      LinearLayout aboutHolder = ViewBindings.findChildViewById(rootView, id);
      if (aboutHolder == null) {
        break missingId;
      }

      id = R.id.next_button;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // All four lookups succeeded. The cast requires help_about's root element to be a
      // ConstraintLayout.
      return new HelpAboutBinding((ConstraintLayout) rootView, aboutBody, aboutHead, aboutHolder,
          nextButton);
    }
    // Looks up the full resource name for the id that failed, for use in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
