/*
 * Wraps the chroma_view layout as a channel container and a color view under a ConstraintLayout
 * root. inflate creates the tree and calls bind, which requires both children and reports the
 * first missing id in a NullPointerException.
 */
package ru.hse.tm2d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.hse.tm2d.R;

public final class ChromaViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayout holder; this binding neither adds nor tracks any views placed inside it.
   */
  @NonNull
  public final LinearLayout channelContainer;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View colorView;

  private ChromaViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout channelContainer, @NonNull View colorView) {
    this.rootView = rootView;
    this.channelContainer = channelContainer;
    this.colorView = colorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChromaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChromaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is the layout's own top element and not the
    // parent.
    View root = inflater.inflate(R.layout.chroma_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChromaViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id and ends in the exception below.
    int id;
    missingId: {
      id = R.id.channel_container;
      LinearLayout channelContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelContainer == null) {
        break missingId;
      }

      id = R.id.color_view;
      // Because the expected type is View, this check fails only when the id is absent, never
      // because of the view's class.
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      // Both children were found. The cast requires the root to be a ConstraintLayout.
      return new ChromaViewBinding((ConstraintLayout) rootView, channelContainer, colorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
