/*
 * Wraps the item_en_custom_word_group layout in a ViewBinding: inflate builds the view tree and
 * passes its root to bind, which looks up the expand icon, the lesson status icon and the group
 * text by ID and stores them in final fields. The root ConstraintLayout fills both rootView and
 * parentLayout, so both fields refer to one object. A missing child stops binding with a
 * NullPointerException that names its ID.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemEnCustomWordGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ImageView expendIcon;

  @NonNull
  public final ImageView lessonStatusIcon;

  @NonNull
  public final TextView groupText;

  public ItemEnCustomWordGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ImageView ivExpend,
      @NonNull ImageView ivLessonStatus, @NonNull TextView tvGroup) {
    this.rootView = rootView;
    this.parentLayout = clParent;
    this.expendIcon = ivExpend;
    this.lessonStatusIcon = ivLessonStatus;
    this.groupText = tvGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnCustomWordGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnCustomWordGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflating with it true would return the parent rather than
    // the new root. A non-null parent still supplies layout params, and addView does the
    // attaching, so bind always receives the item's own root. A true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_en_custom_word_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnCustomWordGroupBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it still names the view that was not found.
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException before any child
      // is searched.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.ivExpend;
      ImageView ivExpend = ViewBindings.findChildViewById(rootView, id);
      if (ivExpend == null) {
        break missingId;
      }

      id = R.id.ivLessonStatus;
      ImageView ivLessonStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLessonStatus == null) {
        break missingId;
      }

      id = R.id.tvGroup;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      return new ItemEnCustomWordGroupBinding((ConstraintLayout) rootView, clParent, ivExpend,
          ivLessonStatus, tvGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
