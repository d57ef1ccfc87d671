/*
 * Binds the item_flash_study_test_result layout, a ConstraintLayout root holding two linear
 * containers, flash and star icons, two RadiusTextView badges and five text views. inflate builds
 * the tree and passes it to bind, which casts the root first, then looks up the eleven required
 * children in a fixed order and builds the binding only when every one is present. The first
 * absent child stops the lookups and is reported by resource name in a NullPointerException.
 * Callers then use the public fields directly instead of searching the tree.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemFlashStudyTestResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root into it instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final AppCompatImageView flashIcon;

  /**
   * 星标
   */
  @NonNull
  public final AppCompatImageView starIcon;

  @NonNull
  public final LinearLayoutCompat choiceLayout;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  /**
   * Typed as RadiusTextView, so the layout must declare that class, or a subclass, under
   * rtvResult.
   */
  @NonNull
  public final RadiusTextView resultBadge;

  /**
   * 复习标识
   */
  @NonNull
  public final RadiusTextView reviewBadge;

  /**
   * 注释
   */
  @NonNull
  public final TextView explainText;

  @NonNull
  public final TextView rightText;

  /**
   * 题干
   */
  @NonNull
  public final TextView titleText;

  /**
   * 题干 释义
   */
  @NonNull
  public final TextView titleCnText;

  @NonNull
  public final TextView wrongText;

  public ItemFlashStudyTestResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull AppCompatImageView ivFlash,
      @NonNull AppCompatImageView ivStar, @NonNull LinearLayoutCompat llChoice,
      @NonNull LinearLayoutCompat llContent, @NonNull RadiusTextView rtvResult,
      @NonNull RadiusTextView rtvReview, @NonNull TextView tvExplain, @NonNull TextView tvRight,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleCn, @NonNull TextView tvWrong) {
    this.rootView = rootView;
    this.parentLayout = clParent;
    this.flashIcon = ivFlash;
    this.starIcon = ivStar;
    this.choiceLayout = llChoice;
    this.contentLayout = llContent;
    this.resultBadge = rtvResult;
    this.reviewBadge = rtvReview;
    this.explainText = tvExplain;
    this.rightText = tvRight;
    this.titleText = tvTitle;
    this.titleCnText = tvTitleCn;
    this.wrongText = tvWrong;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlashStudyTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params from a container; the caller adds it to a
    // hierarchy if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlashStudyTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_flash_study_test_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlashStudyTestResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any ID is assigned; it cannot break out of the block and instead
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.ivFlash;
      AppCompatImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.ivStar;
      AppCompatImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.llChoice;
      LinearLayoutCompat llChoice = ViewBindings.findChildViewById(rootView, id);
      if (llChoice == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rtvResult;
      // The generic result is cast to RadiusTextView on assignment, so a view of another class
      // under this ID throws ClassCastException instead of yielding null.
      RadiusTextView rtvResult = ViewBindings.findChildViewById(rootView, id);
      if (rtvResult == null) {
        break missingId;
      }

      id = R.id.rtvReview;
      RadiusTextView rtvReview = ViewBindings.findChildViewById(rootView, id);
      if (rtvReview == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleCn;
      TextView tvTitleCn = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCn == null) {
        break missingId;
      }

      id = R.id.tvWrong;
      TextView tvWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvWrong == null) {
        break missingId;
      }

      return new ItemFlashStudyTestResultBinding((ConstraintLayout) rootView, clParent, ivFlash,
          ivStar, llChoice, llContent, rtvResult, rtvReview, tvExplain, tvRight, tvTitle, tvTitleCn,
          tvWrong);
    }
    // id holds the last ID set before the break; with llContent missing, the message names
    // llContent and the later badges and texts are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
