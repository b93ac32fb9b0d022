/*
 * Wraps the tm_manager_item layout: a ConstraintLayout root with a delete Button, two TextViews
 * for a program's name and modified time, and a plain View. inflate builds the hierarchy and
 * passes it to bind. bind resolves each child by id, throws if one is missing, and otherwise
 * returns a binding whose fields are all non-null.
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

public final class TmManagerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button deleteFile;

  @NonNull
  public final TextView programModifiedTime;

  @NonNull
  public final TextView programName;

  /**
   * Bound to the child whose id is view. Only its presence is checked, and its type is the base
   * View.
   */
  @NonNull
  public final View view;

  private TmManagerItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button deleteFile,
      @NonNull TextView programModifiedTime, @NonNull TextView programName, @NonNull View view) {
    this.rootView = rootView;
    this.deleteFile = deleteFile;
    this.programModifiedTime = programModifiedTime;
    this.programName = programName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout parameters. It is attached below only if
    // requested.
    View root = inflater.inflate(R.layout.tm_manager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmManagerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Ids are checked in field order, deleteFile first. Because id is overwritten before each
      // lookup, the exception after the block names the first one absent.
      id = R.id.deleteFile;
      Button deleteFile = ViewBindings.findChildViewById(rootView, id);
      if (deleteFile == null) {
        break missingId;
      }

      id = R.id.program_modified_time;
      TextView programModifiedTime = ViewBindings.findChildViewById(rootView, id);
      if (programModifiedTime == null) {
        break missingId;
      }

      id = R.id.program_name;
      TextView programName = ViewBindings.findChildViewById(rootView, id);
      if (programName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast, not looked up. A layout whose root is not a ConstraintLayout fails here
      // with a ClassCastException rather than the missing-view error.
      return new TmManagerItemBinding((ConstraintLayout) rootView, deleteFile, programModifiedTime,
          programName, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
