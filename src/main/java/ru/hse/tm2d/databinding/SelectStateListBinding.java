/*
 * Wraps the select_state_list layout: a LinearLayout root holding a search EditText, a ScrollView
 * and an inner LinearLayout. inflate creates the views and delegates to bind. bind looks up each
 * child by id and throws if any is absent, so every public field of a returned binding is
 * non-null.
 */
package ru.hse.tm2d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.hse.tm2d.R;

public final class SelectStateListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText stateSearchInput;

  @NonNull
  public final LinearLayout stateSelectLinearLayout;

  @NonNull
  public final ScrollView stateSelectScrollView;

  private SelectStateListBinding(@NonNull LinearLayout rootView,
      @NonNull EditText stateSearchInput, @NonNull LinearLayout stateSelectLinearLayout,
      @NonNull ScrollView stateSelectScrollView) {
    this.rootView = rootView;
    this.stateSearchInput = stateSearchInput;
    this.stateSelectLinearLayout = stateSelectLinearLayout;
    this.stateSelectScrollView = stateSelectScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectStateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectStateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. With attachToParent true the
    // root is added afterwards, so a null parent in that case ends in a NullPointerException.
    View root = inflater.inflate(R.layout.select_state_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectStateListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup stores its id in the shared variable first, so a break leaves id naming the
      // first view that could not be found. The checks run in this order: search input, linear
      // layout, scroll view.
      id = R.id.state_search_input;
      EditText stateSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (stateSearchInput == null) {
        break missingId;
      }

      id = R.id.state_select_linear_layout;
      LinearLayout stateSelectLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateSelectLinearLayout == null) {
        break missingId;
      }

      id = R.id.state_select_scroll_view;
      ScrollView stateSelectScrollView = ViewBindings.findChildViewById(rootView, id);
      if (stateSelectScrollView == null) {
        break missingId;
      }

      return new SelectStateListBinding((LinearLayout) rootView, stateSearchInput,
          stateSelectLinearLayout, stateSelectScrollView);
    }
    // Turns the numeric id into its resource name for the message. For example, a layout lacking
    // the scroll view reports the resource name of state_select_scroll_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
