/*
 * Inflates or wraps the activity_manager layout and exposes its required children as typed final
 * fields. inflate builds the view tree, optionally adds it to a parent, then hands the root to
 * bind. bind can also be called on its own with an already inflated root. bind looks up every
 * child by id and calls the private constructor only after all lookups succeed. So a binding
 * either holds every view or is never created, and the first absent id stops the lookups with a
 * NullPointerException that names it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.hse.tm2d.R;

public final class ActivityManagerBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and reached through getRoot, which narrows the ViewBinding
   * return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button createFromClipboard;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final ConstraintLayout managerHeader;

  @NonNull
  public final TextView managerHeaderText;

  @NonNull
  public final Button managerHelpButton;

  @NonNull
  public final Button managerMainMenuButton;

  @NonNull
  public final Button newProgram;

  /**
   * Only the reference is held; no adapter or layout manager is attached by this binding.
   */
  @NonNull
  public final RecyclerView programList;

  /**
   * Private so that instances come only from bind, after every child lookup has returned non-null.
   */
  private ActivityManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button createFromClipboard, @NonNull ConstraintLayout footer,
      @NonNull ConstraintLayout managerHeader, @NonNull TextView managerHeaderText,
      @NonNull Button managerHelpButton, @NonNull Button managerMainMenuButton,
      @NonNull Button newProgram, @NonNull RecyclerView programList) {
    this.rootView = rootView;
    this.createFromClipboard = createFromClipboard;
    this.footer = footer;
    this.managerHeader = managerHeader;
    this.managerHeaderText = managerHeaderText;
    this.managerHelpButton = managerHelpButton;
    this.managerMainMenuButton = managerMainMenuButton;
    this.newProgram = newProgram;
    this.programList = programList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated standalone and gets no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, yet a non-null parent still supplies the
    // root's layout params. With true, LayoutInflater would return the parent instead of the
    // layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_manager, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManagerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id and ends in the exception below.
    int id;
    // Lookups run in this fixed order, so when several views are absent only the first one in the
    // sequence is named in the exception.
    missingId: {
      id = R.id.create_from_clipboard;
      Button createFromClipboard = ViewBindings.findChildViewById(rootView, id);
      if (createFromClipboard == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.manager_header;
      ConstraintLayout managerHeader = ViewBindings.findChildViewById(rootView, id);
      if (managerHeader == null) {
        break missingId;
      }

      id = R.id.manager_header_text;
      TextView managerHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (managerHeaderText == null) {
        break missingId;
      }

      id = R.id.manager_help_button;
      Button managerHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (managerHelpButton == null) {
        break missingId;
      }

      id = R.id.manager_main_menu_button;
      Button managerMainMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (managerMainMenuButton == null) {
        break missingId;
      }

      id = R.id.newProgram;
      Button newProgram = ViewBindings.findChildViewById(rootView, id);
      if (newProgram == null) {
        break missingId;
      }

      id = R.id.programList;
      RecyclerView programList = ViewBindings.findChildViewById(rootView, id);
      if (programList == null) {
        break missingId;
      }

      // Reached only after all eight children were found. The cast requires the layout's root
      // element to be a ConstraintLayout, and a different root type throws ClassCastException.
      return new ActivityManagerBinding((ConstraintLayout) rootView, createFromClipboard, footer,
          managerHeader, managerHeaderText, managerHelpButton, managerMainMenuButton, newProgram,
          programList);
    }
    // id still holds the value of the failed lookup, and getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
