/*
 * Binds the view_wrong_word_book_empty layout: a FrameLayout root holding one TextView with ID tv.
 * inflate builds the tree, attaches it only on request and passes the root to bind. bind finds the
 * TextView and builds the binding, or throws naming the missing ID.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ViewWrongWordBookEmptyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found by ID among the root's descendants in bind; the root itself is not matched even if it
   * carries this ID.
   */
  @NonNull
  public final TextView tv;

  public ViewWrongWordBookEmptyBinding(@NonNull FrameLayout rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWrongWordBookEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWrongWordBookEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so bind always receives the FrameLayout root; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_wrong_word_book_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWrongWordBookEmptyBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The cast runs only after tv is found, so a root of the wrong class fails with
      // ClassCastException rather than the missing-view error.
      return new ViewWrongWordBookEmptyBinding((FrameLayout) rootView, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
