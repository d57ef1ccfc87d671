/*
 * Binds a two-view list-item layout with a LinearLayoutCompat root. inflate builds the tree, and
 * bind finds tvWords and vLine among the root's descendants and stores them. getRoot hands the
 * root back so the caller can place it.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemCnFollowReadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvWords;

  @NonNull
  public final View vLine;

  public ItemCnFollowReadingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvWords, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvWords = tvWords;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCnFollowReadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnFollowReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; adding is the next step. That step needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_cn_follow_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnFollowReadingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Lookups run in field order. If both views are missing, only tvWords is reported, because the
    // block exits at the first null.
    missingId: {
      id = R.id.tvWords;
      TextView tvWords = ViewBindings.findChildViewById(rootView, id);
      if (tvWords == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root's type is not checked until this cast. A root of another type throws a
      // ClassCastException only after both children were found.
      return new ItemCnFollowReadingBinding((LinearLayoutCompat) rootView, tvWords, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
