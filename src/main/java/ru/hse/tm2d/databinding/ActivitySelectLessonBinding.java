/*
 * Maps the lesson selection screen's layout to typed fields: six lesson entries, a header text, a
 * bottom header, a footer and a main menu button. inflate creates the activity_select_lesson tree
 * and delegates to bind. bind searches the descendants for each id in the listed order. Only when
 * all ten are present does the private constructor build an immutable holder. Otherwise the first
 * missing id is named in a NullPointerException.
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

public final class ActivitySelectLessonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout footer;

  /**
   * selectLesson1 through selectLesson6 are six separate fields rather than an array, so code
   * handling every lesson must refer to each one by name.
   */
  @NonNull
  public final TextView selectLesson1;

  @NonNull
  public final TextView selectLesson2;

  @NonNull
  public final TextView selectLesson3;

  @NonNull
  public final TextView selectLesson4;

  @NonNull
  public final TextView selectLesson5;

  @NonNull
  public final TextView selectLesson6;

  /**
   * A ConstraintLayout container distinct from footer, and both are required by bind.
   */
  @NonNull
  public final ConstraintLayout selectLessonBottomHeader;

  @NonNull
  public final TextView selectLessonHeaderText;

  @NonNull
  public final Button selectLessonMainMenuButton;

  /**
   * Every argument is stored as passed, so each field refers to the same view object that bind
   * found in the tree.
   */
  private ActivitySelectLessonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout footer, @NonNull TextView selectLesson1,
      @NonNull TextView selectLesson2, @NonNull TextView selectLesson3,
      @NonNull TextView selectLesson4, @NonNull TextView selectLesson5,
      @NonNull TextView selectLesson6, @NonNull ConstraintLayout selectLessonBottomHeader,
      @NonNull TextView selectLessonHeaderText, @NonNull Button selectLessonMainMenuButton) {
    this.rootView = rootView;
    this.footer = footer;
    this.selectLesson1 = selectLesson1;
    this.selectLesson2 = selectLesson2;
    this.selectLesson3 = selectLesson3;
    this.selectLesson4 = selectLesson4;
    this.selectLesson5 = selectLesson5;
    this.selectLesson6 = selectLesson6;
    this.selectLessonBottomHeader = selectLessonBottomHeader;
    this.selectLessonHeaderText = selectLessonHeaderText;
    this.selectLessonMainMenuButton = selectLessonMainMenuButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving a detached root that the caller places
    // itself, typically via setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching is done below by hand, so bind receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_select_lesson, parent, false);
    // addView is called on parent without a null check, so this branch requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLessonBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id and ends in the exception below.
    int id;
    // The ten lookups are sequential and short-circuit. For example, if select_lesson3 and
    // select_lesson5 are both absent, only select_lesson3 is reported.
    missingId: {
      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.select_lesson1;
      TextView selectLesson1 = ViewBindings.findChildViewById(rootView, id);
      if (selectLesson1 == null) {
        break missingId;
      }

      id = R.id.select_lesson2;
      TextView selectLesson2 = ViewBindings.findChildViewById(rootView, id);
      if (selectLesson2 == null) {
        break missingId;
      }

      id = R.id.select_lesson3;
      TextView selectLesson3 = ViewBindings.findChildViewById(rootView, id);
      if (selectLesson3 == null) {
        break missingId;
      }

      id = R.id.select_lesson4;
      TextView selectLesson4 = ViewBindings.findChildViewById(rootView, id);
      if (selectLesson4 == null) {
        break missingId;
      }

      id = R.id.select_lesson5;
      TextView selectLesson5 = ViewBindings.findChildViewById(rootView, id);
      if (selectLesson5 == null) {
        break missingId;
      }

      id = R.id.select_lesson6;
      TextView selectLesson6 = ViewBindings.findChildViewById(rootView, id);
      if (selectLesson6 == null) {
        break missingId;
      }

      id = R.id.select_lesson_bottom_header;
      ConstraintLayout selectLessonBottomHeader = ViewBindings.findChildViewById(rootView, id);
      if (selectLessonBottomHeader == null) {
        break missingId;
      }

      id = R.id.select_lesson_header_text;
      TextView selectLessonHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (selectLessonHeaderText == null) {
        break missingId;
      }

      id = R.id.select_lesson_main_menu_button;
      Button selectLessonMainMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (selectLessonMainMenuButton == null) {
        break missingId;
      }

      // All ten views are present at this point. The cast of rootView assumes a ConstraintLayout
      // root and fails with ClassCastException for any other type.
      return new ActivitySelectLessonBinding((ConstraintLayout) rootView, footer, selectLesson1,
          selectLesson2, selectLesson3, selectLesson4, selectLesson5, selectLesson6,
          selectLessonBottomHeader, selectLessonHeaderText, selectLessonMainMenuButton);
    }
    // Turns the int id of the failed lookup into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
