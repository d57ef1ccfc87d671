/*
 * Wraps the item_lesson_review_timeline layout: a RadiusConstraintLayout and four TextViews under
 * a LinearLayoutCompat root. Both inflate overloads hand the inflated root to bind. bind finds
 * every required child by id, stores each in a final field, and throws a NullPointerException
 * naming the first absent one. Unlike the root-typed views elsewhere, rclCourse is a real child
 * looked up by its own id, not the root.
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

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemLessonReviewTimelineBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RadiusConstraintLayout rclCourse;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Fields are set as passed; bind guarantees each argument was found before it gets here.
   */
  public ItemLessonReviewTimelineBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RadiusConstraintLayout rclCourse, @NonNull TextView tvResult,
      @NonNull TextView tvScore, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rclCourse = rclCourse;
    this.tvResult = tvResult;
    this.tvScore = tvScore;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonReviewTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonReviewTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's root instead of the parent, which is what bind
    // expects, while still taking the parent's layout params. parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_lesson_review_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonReviewTimelineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Children are checked in the order rclCourse, tvResult, tvScore, tvTime, tvTitle. The break
    // leaves id on the first one that is missing, and the remaining lookups never run.
    missingId: {
      id = R.id.rclCourse;
      // rclCourse is found by id like the TextViews, so a layout that drops it fails here, even
      // though it is a layout type.
      RadiusConstraintLayout rclCourse = ViewBindings.findChildViewById(rootView, id);
      if (rclCourse == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException at this cast.
      return new ItemLessonReviewTimelineBinding((LinearLayoutCompat) rootView, rclCourse, tvResult,
          tvScore, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
