/*
 * Inflates the bottom_dialog_lesson_review layout and binds its root plus five required
 * descendants to final fields. Both inflate overloads end in bind. bind looks the children up in a
 * fixed order and throws on the first one that is absent.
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

import com.aries.ui.view.radius.RadiusFrameLayout;

import top.melmenix.dictation.R;

public final class BottomDialogLessonReviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Refers to the same view as root, because bind fills it by casting rootView.
   */
  @NonNull
  public final ConstraintLayout llParent;

  @NonNull
  public final RadiusFrameLayout rflCursor;

  @NonNull
  public final RecyclerView rvFunction;

  @NonNull
  public final TextView tvReviewHaus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  public BottomDialogLessonReviewBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout llParent, @NonNull RadiusFrameLayout rflCursor,
      @NonNull RecyclerView rvFunction, @NonNull TextView tvReviewHaus, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.llParent = llParent;
    this.rflCursor = rflCursor;
    this.rvFunction = rvFunction;
    this.tvReviewHaus = tvReviewHaus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomDialogLessonReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogLessonReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. Attaching is done by hand
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_dialog_lesson_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogLessonReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before id is first set and before any break. A root of another type throws
      // ClassCastException, which never reaches the missing-id message below.
      ConstraintLayout llParent = (ConstraintLayout) rootView;

      id = R.id.rflCursor;
      // Each typed assignment also casts, so a view found under this id but of another class fails
      // with ClassCastException, not a null.
      RadiusFrameLayout rflCursor = ViewBindings.findChildViewById(rootView, id);
      if (rflCursor == null) {
        break missingId;
      }

      id = R.id.rvFunction;
      RecyclerView rvFunction = ViewBindings.findChildViewById(rootView, id);
      if (rvFunction == null) {
        break missingId;
      }

      id = R.id.tvReviewHaus;
      TextView tvReviewHaus = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewHaus == null) {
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

      // rootView is passed twice, as root and as llParent, so both fields point to one view.
      return new BottomDialogLessonReviewBinding((ConstraintLayout) rootView, llParent, rflCursor,
          rvFunction, tvReviewHaus, tvTime, tvTitle);
    }
    // id still holds the failed lookup's value, because each lookup sets it just before searching;
    // a missing RecyclerView, for example, is reported by the rvFunction resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
