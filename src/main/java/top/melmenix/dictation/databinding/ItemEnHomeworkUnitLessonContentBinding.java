/*
 * Binds the item_en_homework_unit_lesson_content layout to typed fields. Its ConstraintLayout root
 * holds an inner ConstraintLayout, an ImageView, a TagFlowLayout and two TextViews. The inflate
 * overloads produce the view and hand it to bind. bind casts the root for clLessonParent and looks
 * up five children in order. It then either builds the holder or throws a NullPointerException
 * naming the first absent ID.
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

import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.dictation.R;

public final class ItemEnHomeworkUnitLessonContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Holds the same object as root, because bind fills both from rootView.
   */
  @NonNull
  public final ConstraintLayout clLessonParent;

  @NonNull
  public final ConstraintLayout clLine;

  @NonNull
  public final ImageView ivContentStatus;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvContentTitle;

  public ItemEnHomeworkUnitLessonContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLessonParent, @NonNull ConstraintLayout clLine,
      @NonNull ImageView ivContentStatus, @NonNull TagFlowLayout tagFlow, @NonNull TextView tvAdd,
      @NonNull TextView tvContentTitle) {
    this.root = rootView;
    this.clLessonParent = clLessonParent;
    this.clLine = clLine;
    this.ivContentStatus = ivContentStatus;
    this.tagFlow = tagFlow;
    this.tvAdd = tvAdd;
    this.tvContentTitle = tvContentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEnHomeworkUnitLessonContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnHomeworkUnitLessonContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout parameters here. Attaching waits for the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_en_homework_unit_lesson_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnHomeworkUnitLessonContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This view is taken by cast rather than lookup, because the child searches skip rootView
      // itself. This cast and the one in the return both throw ClassCastException for a root that
      // is not a ConstraintLayout.
      ConstraintLayout clLessonParent = (ConstraintLayout) rootView;

      // Each id assignment comes before its lookup, so a break leaves id naming the view that was
      // missing.
      id = R.id.clLine;
      ConstraintLayout clLine = ViewBindings.findChildViewById(rootView, id);
      if (clLine == null) {
        break missingId;
      }

      id = R.id.ivContentStatus;
      ImageView ivContentStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivContentStatus == null) {
        break missingId;
      }

      id = R.id.tagFlow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvContentTitle;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      // Every child passed here is non-null, because each failed lookup breaks out before this
      // line.
      return new ItemEnHomeworkUnitLessonContentBinding((ConstraintLayout) rootView, clLessonParent,
          clLine, ivContentStatus, tagFlow, tvAdd, tvContentTitle);
    }
    // The exception names only one ID, even if later children would also have been missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
