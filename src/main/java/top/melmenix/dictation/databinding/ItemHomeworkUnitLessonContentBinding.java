/*
 * Binds the item_homework_unit_lesson_content layout, whose root is a ConstraintLayout. inflate
 * builds the view tree and hands it to bind. bind finds nine child views by id and exposes them,
 * with the root, as final fields. clLessonParent is not looked up; it is the root itself. Any
 * missing id ends binding with a NullPointerException naming the first one not found.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.dictation.R;

public final class ItemHomeworkUnitLessonContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Always the same view as rootView when built by bind, since bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout clLessonParent;

  @NonNull
  public final ConstraintLayout clLine;

  @NonNull
  public final ImageView ivContentStatus;

  @NonNull
  public final LinearLayout llCombination;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCombinationOneWords;

  @NonNull
  public final TextView tvCombinationTwoWords;

  @NonNull
  public final TextView tvCombinationWords;

  @NonNull
  public final TextView tvContentTitle;

  /**
   * Stores the views as given, without checks. bind is the path that ensures none is null and that
   * clLessonParent matches rootView.
   */
  public ItemHomeworkUnitLessonContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLessonParent, @NonNull ConstraintLayout clLine,
      @NonNull ImageView ivContentStatus, @NonNull LinearLayout llCombination,
      @NonNull TagFlowLayout tagFlow, @NonNull TextView tvAdd,
      @NonNull TextView tvCombinationOneWords, @NonNull TextView tvCombinationTwoWords,
      @NonNull TextView tvCombinationWords, @NonNull TextView tvContentTitle) {
    this.rootView = rootView;
    this.clLessonParent = clLessonParent;
    this.clLine = clLine;
    this.ivContentStatus = ivContentStatus;
    this.llCombination = llCombination;
    this.tagFlow = tagFlow;
    this.tvAdd = tvAdd;
    this.tvCombinationOneWords = tvCombinationOneWords;
    this.tvCombinationTwoWords = tvCombinationTwoWords;
    this.tvCombinationWords = tvCombinationWords;
    this.tvContentTitle = tvContentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeworkUnitLessonContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a parent's layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeworkUnitLessonContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens in the addView below, which
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_homework_unit_lesson_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeworkUnitLessonContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once, before a missing child could be reported. The root has no id
      // to search, so it is never named in the missing-view error.
      ConstraintLayout clLessonParent = (ConstraintLayout) rootView;

      // Each lookup writes its id first and they run in the order below. If tagFlow and tvAdd are
      // both absent, the message names tagFlow.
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

      id = R.id.llCombination;
      LinearLayout llCombination = ViewBindings.findChildViewById(rootView, id);
      if (llCombination == null) {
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

      id = R.id.tvCombinationOneWords;
      TextView tvCombinationOneWords = ViewBindings.findChildViewById(rootView, id);
      if (tvCombinationOneWords == null) {
        break missingId;
      }

      id = R.id.tvCombinationTwoWords;
      TextView tvCombinationTwoWords = ViewBindings.findChildViewById(rootView, id);
      if (tvCombinationTwoWords == null) {
        break missingId;
      }

      id = R.id.tvCombinationWords;
      TextView tvCombinationWords = ViewBindings.findChildViewById(rootView, id);
      if (tvCombinationWords == null) {
        break missingId;
      }

      id = R.id.tvContentTitle;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      // The root is cast again and passed as both rootView and clLessonParent. Five TextView
      // arguments sit side by side, so their order must match the constructor's exactly; a swap
      // would still compile and bind the wrong views.
      return new ItemHomeworkUnitLessonContentBinding((ConstraintLayout) rootView, clLessonParent,
          clLine, ivContentStatus, llCombination, tagFlow, tvAdd, tvCombinationOneWords,
          tvCombinationTwoWords, tvCombinationWords, tvContentTitle);
    }
    // id still holds the failed lookup's id here. getResourceName renders it as package:type/entry
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
