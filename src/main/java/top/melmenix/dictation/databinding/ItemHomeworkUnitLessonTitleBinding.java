/*
 * Gives typed access to the views of a lesson title row: a ConstraintLayout root with a frame, two
 * images, a RadiusTextView and a text label under it. Callers either inflate the layout or hand an
 * existing root to bind. bind looks up each child by id in a fixed order and builds the binding
 * only if all five are found. The root itself is exposed twice, as rootView and as clParent.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemHomeworkUnitLessonTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView; bind takes it from a cast of the root rather than from an
   * id lookup.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FrameLayout flArrow;

  @NonNull
  public final ImageView ivExpend;

  @NonNull
  public final ImageView ivLessonStatus;

  @NonNull
  public final RadiusTextView rtvDubbing;

  @NonNull
  public final TextView tvLessonName;

  public ItemHomeworkUnitLessonTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull FrameLayout flArrow,
      @NonNull ImageView ivExpend, @NonNull ImageView ivLessonStatus,
      @NonNull RadiusTextView rtvDubbing, @NonNull TextView tvLessonName) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.flArrow = flArrow;
    this.ivExpend = ivExpend;
    this.ivLessonStatus = ivLessonStatus;
    this.rtvDubbing = rtvDubbing;
    this.tvLessonName = tvLessonName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeworkUnitLessonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeworkUnitLessonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only to derive layout params. The view is attached in the next step,
    // and only when attachToParent is true, in which case a null parent throws.
    View root = inflater.inflate(R.layout.item_homework_unit_lesson_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeworkUnitLessonTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // No lookup can fail for the root, so it is taken first. A root that is not a
      // ConstraintLayout throws ClassCastException before any child is checked.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.flArrow;
      FrameLayout flArrow = ViewBindings.findChildViewById(rootView, id);
      if (flArrow == null) {
        break missingId;
      }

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

      id = R.id.rtvDubbing;
      RadiusTextView rtvDubbing = ViewBindings.findChildViewById(rootView, id);
      if (rtvDubbing == null) {
        break missingId;
      }

      id = R.id.tvLessonName;
      TextView tvLessonName = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonName == null) {
        break missingId;
      }

      return new ItemHomeworkUnitLessonTitleBinding((ConstraintLayout) rootView, clParent, flArrow,
          ivExpend, ivLessonStatus, rtvDubbing, tvLessonName);
    }
    // For example, if ivExpend is absent, id still holds R.id.ivExpend, and the message ends with
    // that id's full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
