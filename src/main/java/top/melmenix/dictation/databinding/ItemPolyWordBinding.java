/*
 * Binds a LinearLayout-rooted item holding a RecyclerView and a TextView. inflate builds the item
 * and passes it to bind, which finds rvWord and then tvPy. It returns a binding only if both
 * exist, and otherwise throws a NullPointerException with the first missing view's resource name.
 * The binding only stores references, and rvWord gets no adapter or layout manager here.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemPolyWordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvWord;

  @NonNull
  public final TextView tvPy;

  public ItemPolyWordBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvWord,
      @NonNull TextView tvPy) {
    this.rootView = rootView;
    this.rvWord = rvWord;
    this.tvPy = tvPy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPolyWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPolyWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the new LinearLayout rather than parent, so bind gets the item root.
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_poly_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPolyWordBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so that a miss can report it.
    int id;
    missingId: {
      id = R.id.rvWord;
      RecyclerView rvWord = ViewBindings.findChildViewById(rootView, id);
      if (rvWord == null) {
        break missingId;
      }

      id = R.id.tvPy;
      TextView tvPy = ViewBindings.findChildViewById(rootView, id);
      if (tvPy == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast happens only after both children are found, so a
      // missing child is reported first.
      return new ItemPolyWordBinding((LinearLayout) rootView, rvWord, tvPy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
