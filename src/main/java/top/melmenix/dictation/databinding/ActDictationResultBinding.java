/*
 * Holds typed references to the views of the act_dictation_result layout, built either by
 * inflating that layout or by binding an existing root. Both inflate paths end in bind, which
 * looks up the required children in a fixed order. It stops at the first absent child and throws a
 * NullPointerException naming its ID; otherwise it hands all of them, plus the root cast to
 * ConstraintLayout, to the constructor.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ActDictationResultBinding implements ViewBinding {
  /**
   * The rootView that bind casts and passes in; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout backLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RadiusTextView errorCountView;

  @NonNull
  public final RadiusTextView rightCountView;

  @NonNull
  public final RadiusTextView saveResultView;

  @NonNull
  public final RecyclerView homeworkRecyclerView;

  @NonNull
  public final RecyclerView photoRecyclerView;

  @NonNull
  public final TextView homeworkTitleText;

  @NonNull
  public final TextView secsText;

  @NonNull
  public final TextView takePhotoTitleText;

  @NonNull
  public final TextView tipsText;

  /**
   * Bound from the tvTips2 ID but typed as AppCompatImageView, so the view with that ID in the
   * layout has to be of that type for the cast in bind to succeed.
   */
  @NonNull
  public final AppCompatImageView tipsImageView;

  @NonNull
  public final TextView titleText;

  /**
   * Assigns the arguments without checks; building an instance directly skips the missing-view
   * detection in bind.
   */
  public ActDictationResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backLayout, @NonNull ImageView backButton,
      @NonNull RadiusTextView errorCountView, @NonNull RadiusTextView rightCountView,
      @NonNull RadiusTextView saveResultView, @NonNull RecyclerView homeworkRecyclerView,
      @NonNull RecyclerView photoRecyclerView, @NonNull TextView homeworkTitleText,
      @NonNull TextView secsText, @NonNull TextView takePhotoTitleText, @NonNull TextView tipsText,
      @NonNull AppCompatImageView tipsImageView, @NonNull TextView titleText) {
    this.root = rootView;
    this.backLayout = backLayout;
    this.backButton = backButton;
    this.errorCountView = errorCountView;
    this.rightCountView = rightCountView;
    this.saveResultView = saveResultView;
    this.homeworkRecyclerView = homeworkRecyclerView;
    this.photoRecyclerView = photoRecyclerView;
    this.homeworkTitleText = homeworkTitleText;
    this.secsText = secsText;
    this.takePhotoTitleText = takePhotoTitleText;
    this.tipsText = tipsText;
    this.tipsImageView = tipsImageView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams derived from a parent and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static ActDictationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDictationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false at the inflater, so the returned view is the layout root, not
    // parent; attaching, when asked for, happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.act_dictation_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDictationResultBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so the error can name the missing view
    int id;
    // Each failed lookup breaks out of this block with id naming the failed view; for example, if
    // rvPhoto were absent, the checks for the views after it never run and rvPhoto is the one
    // reported.
    missingId: {
      id = R.id.clBack;
      ConstraintLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.rtvErrorCount;
      RadiusTextView errorCountView = ViewBindings.findChildViewById(rootView, id);
      if (errorCountView == null) {
        break missingId;
      }

      id = R.id.rtvRightCount;
      RadiusTextView rightCountView = ViewBindings.findChildViewById(rootView, id);
      if (rightCountView == null) {
        break missingId;
      }

      id = R.id.rtvSaveResult;
      RadiusTextView saveResultView = ViewBindings.findChildViewById(rootView, id);
      if (saveResultView == null) {
        break missingId;
      }

      id = R.id.rvHomework;
      RecyclerView homeworkRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecyclerView == null) {
        break missingId;
      }

      id = R.id.rvPhoto;
      RecyclerView photoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photoRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvHomeworkTitle;
      TextView homeworkTitleText = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTitleText == null) {
        break missingId;
      }

      id = R.id.tvSecs;
      TextView secsText = ViewBindings.findChildViewById(rootView, id);
      if (secsText == null) {
        break missingId;
      }

      id = R.id.tvTakePhotoTitle;
      TextView takePhotoTitleText = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoTitleText == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tvTips2;
      AppCompatImageView tipsImageView = ViewBindings.findChildViewById(rootView, id);
      if (tipsImageView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast here, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after every child lookup has succeeded.
      return new ActDictationResultBinding((ConstraintLayout) rootView, backLayout, backButton,
          errorCountView, rightCountView, saveResultView, homeworkRecyclerView, photoRecyclerView,
          homeworkTitleText, secsText, takePhotoTitleText, tipsText, tipsImageView, titleText);
    }
    // Runs only after a break; getResourceName expands id into its package:type/entry form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
