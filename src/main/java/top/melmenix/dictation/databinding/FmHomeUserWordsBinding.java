/*
 * Wraps the fm_home_user_words layout in typed references. inflate builds the view tree and passes
 * it to bind, which casts the root to a NestedScrollView and looks up the RecyclerView by id; a
 * missing RecyclerView makes bind throw a NullPointerException naming that id, so a broken layout
 * fails at binding time.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class FmHomeUserWordsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  /**
   * Same object as root, since bind passes the one cast root view for both.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  public FmHomeUserWordsBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView recyclerView) {
    this.root = rootView;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FmHomeUserWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmHomeUserWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fm_home_user_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmHomeUserWordsBinding bind(@NonNull View rootView) {
    // Throws ClassCastException unless the given view is a NestedScrollView.
    NestedScrollView scrollView = (NestedScrollView) rootView;

    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FmHomeUserWordsBinding((NestedScrollView) rootView, scrollView, recyclerView);
    }
    // Turns the id stored before the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
