/*
 * Gives typed access to the views of the bottom_dialog_smart_review layout. inflate builds the
 * tree, bind checks that eleven named children exist, and the constructor stores them together
 * with the root. The root LinearLayoutCompat is passed twice, once as rootView and once as
 * llParent. A missing child stops binding with an exception that names its ID, so an instance
 * exists only once every field has been filled.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;

import top.melmenix.dictation.R;

public final class BottomDialogSmartReviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llParent;

  @NonNull
  public final ConstraintLayout rclReviewAi;

  @NonNull
  public final ConstraintLayout rclReviewHaus;

  /**
   * Typed as LinearLayout, unlike the ConstraintLayout fields around it; if the layout declares
   * another view type under this ID, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rclReviewNotSure;

  @NonNull
  public final ConstraintLayout rclReviewShort;

  @NonNull
  public final RadiusFrameLayout rflCursor;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvNotSure;

  @NonNull
  public final TextView tvPronunError;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the given views as they are; bind is the path that guarantees they are non-null and
   * belong to one tree.
   */
  public BottomDialogSmartReviewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llParent, @NonNull ConstraintLayout rclReviewAi,
      @NonNull ConstraintLayout rclReviewHaus, @NonNull LinearLayout rclReviewNotSure,
      @NonNull ConstraintLayout rclReviewShort, @NonNull RadiusFrameLayout rflCursor,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvNotSure, @NonNull TextView tvPronunError, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.rclReviewAi = rclReviewAi;
    this.rclReviewHaus = rclReviewHaus;
    this.rclReviewNotSure = rclReviewNotSure;
    this.rclReviewShort = rclReviewShort;
    this.rflCursor = rflCursor;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvNotSure = tvNotSure;
    this.tvPronunError = tvPronunError;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the narrower LinearLayoutCompat type rather than View, so callers need no cast to use
   * root-specific methods.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogSmartReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach; the caller decides where the
    // returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogSmartReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false always returns the inflated root, never the parent, so
    // bind receives the right tree. The manual addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_dialog_smart_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogSmartReviewBinding bind(@NonNull View rootView) {
    int id;
    // The ID is stored in id before each lookup, so a break leaves the ID of the failing view
    // ready for the message below.
    missingId: {
      // Cast before any lookup, so a root of the wrong type fails here before a single ID is
      // checked.
      LinearLayoutCompat llParent = (LinearLayoutCompat) rootView;

      id = R.id.rclReviewAi;
      ConstraintLayout rclReviewAi = ViewBindings.findChildViewById(rootView, id);
      if (rclReviewAi == null) {
        break missingId;
      }

      id = R.id.rclReviewHaus;
      ConstraintLayout rclReviewHaus = ViewBindings.findChildViewById(rootView, id);
      if (rclReviewHaus == null) {
        break missingId;
      }

      id = R.id.rclReviewNotSure;
      LinearLayout rclReviewNotSure = ViewBindings.findChildViewById(rootView, id);
      if (rclReviewNotSure == null) {
        break missingId;
      }

      id = R.id.rclReviewShort;
      ConstraintLayout rclReviewShort = ViewBindings.findChildViewById(rootView, id);
      if (rclReviewShort == null) {
        break missingId;
      }

      id = R.id.rflCursor;
      RadiusFrameLayout rflCursor = ViewBindings.findChildViewById(rootView, id);
      if (rflCursor == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tvNotSure;
      TextView tvNotSure = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSure == null) {
        break missingId;
      }

      id = R.id.tvPronunError;
      TextView tvPronunError = ViewBindings.findChildViewById(rootView, id);
      if (tvPronunError == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when none of the eleven lookups broke out of the block.
      return new BottomDialogSmartReviewBinding((LinearLayoutCompat) rootView, llParent, rclReviewAi,
          rclReviewHaus, rclReviewNotSure, rclReviewShort, rflCursor, tv1, tv2, tv3, tvNotSure,
          tvPronunError, tvTitle);
    }
    // Converts the stored ID to its resource name so the exception says which view the layout
    // lacks, for example the tvTitle entry when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
