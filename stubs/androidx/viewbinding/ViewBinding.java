// Stand-in for androidx.viewbinding (no registry serves it): the interface the checked-in
// databinding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
