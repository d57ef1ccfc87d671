/*
 * Binds the item_flash_study_test layout: a ConstraintLayout root holding an inner content
 * ConstraintLayout, result and star icons, and two choice text views. inflate builds the tree and
 * bind collects the five required children in order, failing with a NullPointerException that
 * names the first absent ID. The root doubles as parentLayout.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemFlashStudyTestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Filled from the root itself, so it always refers to the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * 答题结果图标
   */
  @NonNull
  public final AppCompatImageView resultIcon;

  @NonNull
  public final AppCompatImageView starIcon;

  /**
   * 答案
   */
  @NonNull
  public final TextView choiceText;

  /**
   * 答案 释义
   */
  @NonNull
  public final TextView choiceCnText;

  public ItemFlashStudyTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clParent,
      @NonNull AppCompatImageView ivResult, @NonNull AppCompatImageView ivStar,
      @NonNull TextView tvChoice, @NonNull TextView tvChoiceCn) {
    this.rootView = rootView;
    this.contentLayout = clContent;
    this.parentLayout = clParent;
    this.resultIcon = ivResult;
    this.starIcon = ivStar;
    this.choiceText = tvChoice;
    this.choiceCnText = tvChoiceCn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlashStudyTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlashStudyTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params without adding the view; attachToParent
    // then adds it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_flash_study_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlashStudyTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // Cast after clContent is found; a root of another type throws ClassCastException rather
      // than the missing-ID exception.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.ivResult;
      AppCompatImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.ivStar;
      AppCompatImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.tvChoice;
      TextView tvChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvChoice == null) {
        break missingId;
      }

      id = R.id.tvChoiceCn;
      TextView tvChoiceCn = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceCn == null) {
        break missingId;
      }

      return new ItemFlashStudyTestBinding((ConstraintLayout) rootView, clContent, clParent,
          ivResult, ivStar, tvChoice, tvChoiceCn);
    }
    // Reached only through a break, so id holds the first missing child in the order clContent,
    // ivResult, ivStar, tvChoice, tvChoiceCn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
