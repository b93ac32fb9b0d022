/*
 * Binds one channel row made of a label, an editable value field and a seek bar. inflate creates
 * the channel_view tree and passes it to bind, which finds the three children by id, or names the
 * first absent one in a NullPointerException.
 */
package ru.hse.tm2d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.hse.tm2d.R;

public final class ChannelViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  /**
   * An EditText, so its text can be changed by the user. Nothing in this binding ties it to the
   * seekbar's position.
   */
  @NonNull
  public final EditText progressText;

  @NonNull
  public final SeekBar seekbar;

  private ChannelViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull EditText progressText, @NonNull SeekBar seekbar) {
    this.rootView = rootView;
    this.label = label;
    this.progressText = progressText;
    this.seekbar = seekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the result is the row's own root. A non-null
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.channel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id and ends in the exception below.
    int id;
    // The checks run in the order label, progress_text, seekbar, and the first null ends the
    // search.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.progress_text;
      EditText progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be of that type.
      return new ChannelViewBinding((ConstraintLayout) rootView, label, progressText, seekbar);
    }
    // Converts the last tried id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
