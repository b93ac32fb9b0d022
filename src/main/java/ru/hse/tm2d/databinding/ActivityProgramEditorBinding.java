/*
 * Holds typed references to the program editor screen's views: its header, its buttons, the
 * program name label, the states list and an included states header. inflate builds the
 * activity_program_editor tree and passes its root to bind. bind checks each child id in sequence
 * and wraps the included header in its own binding before constructing this one. If any id is
 * absent, bind reports the first absent one as a NullPointerException with its resource name, and
 * no partial binding is produced.
 */
package ru.hse.tm2d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.hse.tm2d.R;

public final class ActivityProgramEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addStateButton;

  @NonNull
  public final Button editorBackButton;

  @NonNull
  public final Button editorCopyProgramButton;

  @NonNull
  public final ConstraintLayout editorHeader;

  @NonNull
  public final Button editorHelpButton;

  @NonNull
  public final ConstraintLayout footer;

  /**
   * LinearLayout that this binding only references; any children added to it at runtime are not
   * tracked here.
   */
  @NonNull
  public final LinearLayout programHolder;

  @NonNull
  public final TextView programNameLabel;

  @NonNull
  public final Button runProgram;

  /**
   * A nested binding, not a raw view, so the header's own children are reached through
   * statesHeader's fields.
   */
  @NonNull
  public final TmStatesHeaderBinding statesHeader;

  @NonNull
  public final RecyclerView statesList;

  /**
   * Private, so callers get instances only through inflate or bind, and each of the twelve
   * references is non-null.
   */
  private ActivityProgramEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addStateButton, @NonNull Button editorBackButton,
      @NonNull Button editorCopyProgramButton, @NonNull ConstraintLayout editorHeader,
      @NonNull Button editorHelpButton, @NonNull ConstraintLayout footer,
      @NonNull LinearLayout programHolder, @NonNull TextView programNameLabel,
      @NonNull Button runProgram, @NonNull TmStatesHeaderBinding statesHeader,
      @NonNull RecyclerView statesList) {
    this.rootView = rootView;
    this.addStateButton = addStateButton;
    this.editorBackButton = editorBackButton;
    this.editorCopyProgramButton = editorCopyProgramButton;
    this.editorHeader = editorHeader;
    this.editorHelpButton = editorHelpButton;
    this.footer = footer;
    this.programHolder = programHolder;
    this.programNameLabel = programNameLabel;
    this.runProgram = runProgram;
    this.statesHeader = statesHeader;
    this.statesList = statesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProgramEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgramEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the layout root rather than the parent. The parent, if
    // given, still provides the root's layout params.
    View root = inflater.inflate(R.layout.activity_program_editor, parent, false);
    // attachToParent true with a null parent reaches addView on null, so callers pairing true with
    // a parent must pass one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProgramEditorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id and ends in the exception below.
    int id;
    // Each step assigns id before searching, which is what lets a break report exactly the view
    // that was missing.
    missingId: {
      id = R.id.add_state_button;
      Button addStateButton = ViewBindings.findChildViewById(rootView, id);
      if (addStateButton == null) {
        break missingId;
      }

      id = R.id.editor_back_button;
      Button editorBackButton = ViewBindings.findChildViewById(rootView, id);
      if (editorBackButton == null) {
        break missingId;
      }

      id = R.id.editor_copy_program_button;
      Button editorCopyProgramButton = ViewBindings.findChildViewById(rootView, id);
      if (editorCopyProgramButton == null) {
        break missingId;
      }

      id = R.id.editor_header;
      ConstraintLayout editorHeader = ViewBindings.findChildViewById(rootView, id);
      if (editorHeader == null) {
        break missingId;
      }

      id = R.id.editor_help_button;
      Button editorHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (editorHelpButton == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.program_holder;
      LinearLayout programHolder = ViewBindings.findChildViewById(rootView, id);
      if (programHolder == null) {
        break missingId;
      }

      id = R.id.program_name_label;
      TextView programNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (programNameLabel == null) {
        break missingId;
      }

      id = R.id.runProgram;
      Button runProgram = ViewBindings.findChildViewById(rootView, id);
      if (runProgram == null) {
        break missingId;
      }

      id = R.id.states_header;
      // Fetched as a plain View because its concrete type is decided by the included layout. The
      // null check covers only the included root, not its inner children.
      View statesHeader = ViewBindings.findChildViewById(rootView, id);
      if (statesHeader == null) {
        break missingId;
      }
      // Called before statesList is looked up, so anything it throws propagates from here and
      // statesList is never checked.
      TmStatesHeaderBinding binding_statesHeader = TmStatesHeaderBinding.bind(statesHeader);

      id = R.id.statesList;
      RecyclerView statesList = ViewBindings.findChildViewById(rootView, id);
      if (statesList == null) {
        break missingId;
      }

      // Only reached with every lookup satisfied. The root is cast to ConstraintLayout, which must
      // match the layout's top element or a ClassCastException follows.
      return new ActivityProgramEditorBinding((ConstraintLayout) rootView, addStateButton,
          editorBackButton, editorCopyProgramButton, editorHeader, editorHelpButton, footer,
          programHolder, programNameLabel, runProgram, binding_statesHeader, statesList);
    }
    // Resolves the last assigned id to its resource name. With, say, program_holder absent, the
    // message ends in that entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
