/*
 * Gives typed access to the fm_home_words layout. inflate creates the tree and hands it to bind,
 * which casts the root to a NestedScrollView and finds the RecyclerView by id; if that lookup
 * returns null, bind throws a NullPointerException naming the missing id rather than returning a
 * binding with an empty field.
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

public final class FmHomeWordsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  /**
   * Refers to the same view as root, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  public FmHomeWordsBinding(@NonNull NestedScrollView rootView,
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
  public static FmHomeWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmHomeWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attachToParent true then calls addView on
    // it, so it must not be null.
    View root = inflater.inflate(R.layout.fm_home_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmHomeWordsBinding bind(@NonNull View rootView) {
    // A root that is not a NestedScrollView fails here with ClassCastException.
    NestedScrollView scrollView = (NestedScrollView) rootView;

    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FmHomeWordsBinding((NestedScrollView) rootView, scrollView, recyclerView);
    }
    // Reached only by the break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
