/*
 * Holds direct references to the root and the eighteen required child views of the
 * item_teacher_homework_history layout, so the list item can be filled without repeated lookups.
 * Both inflate overloads build the view tree and then hand it to bind, and bind can also be used
 * on a root that is already inflated. bind looks up every child by id in a fixed order, stops at
 * the first one that is absent and throws, and otherwise returns one immutable holder whose root
 * is a FrameLayout.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

/**
 * Every field is final and is set once by the constructor, so a binding keeps pointing at the same
 * view objects for its whole life.
 */
public final class ItemTeacherHomeworkHistoryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Group groupCheck;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final RadiusConstraintLayout rclParent;

  @NonNull
  public final RadiusTextView rtvCorrect;

  @NonNull
  public final Banner rvPhoto;

  @NonNull
  public final TagFlowLayout tflCheckWords;

  @NonNull
  public final TagFlowLayout tflErrorWords;

  @NonNull
  public final TextView tvCheckCount;

  @NonNull
  public final TextView tvCheckCountTitle;

  @NonNull
  public final TextView tvCheckName;

  @NonNull
  public final TextView tvCommitTime;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvResultCount;

  @NonNull
  public final TextView tvResultTitle;

  @NonNull
  public final TextView tvUseTime;

  @NonNull
  public final TextView tvUseTimeTitle;

  @NonNull
  public final TextView tvWordCount;

  /**
   * The constructor stores its arguments without checking them; bind is the path that ensures each
   * one was actually found under the root before it gets here.
   */
  public ItemTeacherHomeworkHistoryBinding(@NonNull FrameLayout rootView, @NonNull Group groupCheck,
      @NonNull RoundedImageView ivAvatar, @NonNull RadiusConstraintLayout rclParent,
      @NonNull RadiusTextView rtvCorrect, @NonNull Banner rvPhoto,
      @NonNull TagFlowLayout tflCheckWords, @NonNull TagFlowLayout tflErrorWords,
      @NonNull TextView tvCheckCount, @NonNull TextView tvCheckCountTitle,
      @NonNull TextView tvCheckName, @NonNull TextView tvCommitTime, @NonNull TextView tvFirstName,
      @NonNull TextView tvFullName, @NonNull TextView tvResultCount, @NonNull TextView tvResultTitle,
      @NonNull TextView tvUseTime, @NonNull TextView tvUseTimeTitle, @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.groupCheck = groupCheck;
    this.ivAvatar = ivAvatar;
    this.rclParent = rclParent;
    this.rtvCorrect = rtvCorrect;
    this.rvPhoto = rvPhoto;
    this.tflCheckWords = tflCheckWords;
    this.tflErrorWords = tflErrorWords;
    this.tvCheckCount = tvCheckCount;
    this.tvCheckCountTitle = tvCheckCountTitle;
    this.tvCheckName = tvCheckName;
    this.tvCommitTime = tvCommitTime;
    this.tvFirstName = tvFirstName;
    this.tvFullName = tvFullName;
    this.tvResultCount = tvResultCount;
    this.tvResultTitle = tvResultTitle;
    this.tvUseTime = tvUseTime;
    this.tvUseTimeTitle = tvUseTimeTitle;
    this.tvWordCount = tvWordCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Fails fast on the first missing child, so one run reports at most one absent id. The root must
   * be a FrameLayout, or the cast in the final return throws ClassCastException, and only after
   * all eighteen lookups have succeeded.
   */
  @NonNull
  public static ItemTeacherHomeworkHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip the return and fall through to the shared
    // error code. id always holds the id that was looked up last, so the error names exactly the
    // view that was missing. Example: if tvCheckName is absent, id equals R.id.tvCheckName when
    // the break runs, and that resource name goes into the message.
    missingId: {
      id = R.id.groupCheck;
      // findChildViewById searches the views below the root, and the generic return type is
      // inferred from the local variable, so no explicit cast is written.
      Group groupCheck = ViewBindings.findChildViewById(rootView, id);
      if (groupCheck == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rclParent;
      RadiusConstraintLayout rclParent = ViewBindings.findChildViewById(rootView, id);
      if (rclParent == null) {
        break missingId;
      }

      id = R.id.rtvCorrect;
      RadiusTextView rtvCorrect = ViewBindings.findChildViewById(rootView, id);
      if (rtvCorrect == null) {
        break missingId;
      }

      id = R.id.rvPhoto;
      Banner rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.tflCheckWords;
      TagFlowLayout tflCheckWords = ViewBindings.findChildViewById(rootView, id);
      if (tflCheckWords == null) {
        break missingId;
      }

      id = R.id.tflErrorWords;
      TagFlowLayout tflErrorWords = ViewBindings.findChildViewById(rootView, id);
      if (tflErrorWords == null) {
        break missingId;
      }

      id = R.id.tvCheckCount;
      TextView tvCheckCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckCount == null) {
        break missingId;
      }

      id = R.id.tvCheckCountTitle;
      TextView tvCheckCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckCountTitle == null) {
        break missingId;
      }

      id = R.id.tvCheckName;
      TextView tvCheckName = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckName == null) {
        break missingId;
      }

      id = R.id.tvCommitTime;
      TextView tvCommitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCommitTime == null) {
        break missingId;
      }

      id = R.id.tvFirstName;
      TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tvFullName;
      TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tvResultCount;
      TextView tvResultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvResultCount == null) {
        break missingId;
      }

      id = R.id.tvResultTitle;
      TextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      id = R.id.tvUseTime;
      TextView tvUseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTime == null) {
        break missingId;
      }

      id = R.id.tvUseTimeTitle;
      TextView tvUseTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvWordCount;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what makes the constructor's
      // non-null arguments hold.
      return new ItemTeacherHomeworkHistoryBinding((FrameLayout) rootView, groupCheck, ivAvatar,
          rclParent, rtvCorrect, rvPhoto, tflCheckWords, tflErrorWords, tvCheckCount,
          tvCheckCountTitle, tvCheckName, tvCommitTime, tvFirstName, tvFullName, tvResultCount,
          tvResultTitle, tvUseTime, tvUseTimeTitle, tvWordCount);
    }
    // Runs only after a break. getResourceName turns the numeric id into its readable resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTeacherHomeworkHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherHomeworkHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater derive layout params from the
    // parent without adding the view, so the view is added at most once, below.
    View root = inflater.inflate(R.layout.item_teacher_homework_history, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
