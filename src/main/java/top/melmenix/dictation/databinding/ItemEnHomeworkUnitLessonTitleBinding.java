/*
 * Holds typed references to the root and six child views of the item_en_homework_unit_lesson_title
 * layout, so callers use fields instead of repeated lookups. Both inflate overloads build the view
 * tree and hand its root to bind. bind resolves every child id and returns a filled instance, or
 * throws naming the first id it could not find. Instances keep no state beyond these final
 * references.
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

public final class ItemEnHomeworkUnitLessonTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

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

  @NonNull
  public final TextView tvUnitTitle;

  public ItemEnHomeworkUnitLessonTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull FrameLayout flArrow,
      @NonNull ImageView ivExpend, @NonNull ImageView ivLessonStatus,
      @NonNull RadiusTextView rtvDubbing, @NonNull TextView tvLessonName,
      @NonNull TextView tvUnitTitle) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.flArrow = flArrow;
    this.ivExpend = ivExpend;
    this.ivLessonStatus = ivLessonStatus;
    this.rtvDubbing = rtvDubbing;
    this.tvLessonName = tvLessonName;
    this.tvUnitTitle = tvUnitTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnHomeworkUnitLessonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnHomeworkUnitLessonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // while still returning the layout root that bind needs. Attaching is then done by hand, so a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_en_homework_unit_lesson_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnHomeworkUnitLessonTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first missing
    // id in lookup order. For example, if flArrow and ivExpend are found but ivLessonStatus is
    // not, id ends as R.id.ivLessonStatus.
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // before any child id is checked.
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

      id = R.id.tvUnitTitle;
      TextView tvUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitTitle == null) {
        break missingId;
      }

      return new ItemEnHomeworkUnitLessonTitleBinding((ConstraintLayout) rootView, clParent,
          flArrow, ivExpend, ivLessonStatus, rtvDubbing, tvLessonName, tvUnitTitle);
    }
    // getResourceName turns the int id into its package:type/name form, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
