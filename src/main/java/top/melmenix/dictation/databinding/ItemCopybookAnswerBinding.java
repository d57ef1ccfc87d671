/*
 * Holds the item_copybook_answer layout's root ConstraintLayout, plus a RecyclerView and a title
 * TextView found inside it. Both inflate overloads go through bind. bind looks up rvWords first
 * and tvCourseTitle second, and throws NullPointerException naming the first one absent. A
 * returned binding therefore has every field set.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemCopybookAnswerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvWords;

  @NonNull
  public final TextView tvCourseTitle;

  public ItemCopybookAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvWords, @NonNull TextView tvCourseTitle) {
    this.rootView = rootView;
    this.rvWords = rvWords;
    this.tvCourseTitle = tvCourseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopybookAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopybookAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding to it happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_copybook_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopybookAnswerBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return, and id then identifies the missing child.
    missingId: {
      id = R.id.rvWords;
      RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      id = R.id.tvCourseTitle;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ItemCopybookAnswerBinding((ConstraintLayout) rootView, rvWords, tvCourseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
