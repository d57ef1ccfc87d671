/*
 * Binds the item_flash_exam_question_choice layout to typed fields so callers skip repeated view
 * searches. inflate builds the view tree and passes it to bind, which looks up each required child
 * by ID in a fixed order and hands all of them to the constructor. The root must be a
 * ConstraintLayout, and it fills both rootView and parentLayout. If a required child is absent,
 * bind stops at the first one in its order and throws a NullPointerException naming that ID, so
 * the layout file and this class must keep the same IDs and view types.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.PinyinTextView;

public final class ItemFlashExamQuestionChoiceBinding implements ViewBinding {
  /**
   * Root of the inflated item; bind also stores this same object in parentLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 发音
   */
  @NonNull
  public final AppCompatImageView soundIcon;

  /**
   * 题干 图片
   */
  @NonNull
  public final AppCompatImageView titleImage;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  /**
   * Not a separate child: bind fills it with the root cast to ConstraintLayout, so it always
   * equals rootView.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * 不确定
   */
  @NonNull
  public final TextView notSureBadge;

  /**
   * 答案 选项
   */
  @NonNull
  public final RecyclerView choicesList;

  @NonNull
  public final RecyclerView titleList;

  /**
   * 注释
   */
  @NonNull
  public final TextView explainText;

  @NonNull
  public final TextView preCnText;

  @NonNull
  public final TextView preText;

  /**
   * 拼音
   */
  @NonNull
  public final PinyinTextView pinyinText;

  /**
   * 题干文字
   */
  @NonNull
  public final TextView titleText;

  /**
   * 题干文字 释义
   */
  @NonNull
  public final TextView titleCnText;

  @NonNull
  public final View dividerLine;

  public ItemFlashExamQuestionChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSound, @NonNull AppCompatImageView ivTitleImg,
      @NonNull LinearLayoutCompat llContent, @NonNull ConstraintLayout llParent,
      @NonNull NestedScrollView nsv, @NonNull TextView rtvNotSure, @NonNull RecyclerView rvChoices,
      @NonNull RecyclerView rvTitle, @NonNull TextView tvExplain, @NonNull TextView tvPreCn,
      @NonNull TextView tvPreText, @NonNull PinyinTextView tvPy, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleCn, @NonNull View vLine) {
    this.rootView = rootView;
    this.soundIcon = ivSound;
    this.titleImage = ivTitleImg;
    this.contentLayout = llContent;
    this.parentLayout = llParent;
    this.scrollView = nsv;
    this.notSureBadge = rtvNotSure;
    this.choicesList = rvChoices;
    this.titleList = rvTitle;
    this.explainText = tvExplain;
    this.preCnText = tvPreCn;
    this.preText = tvPreText;
    this.pinyinText = tvPy;
    this.titleText = tvTitle;
    this.titleCnText = tvTitleCn;
    this.dividerLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlashExamQuestionChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlashExamQuestionChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; the view is added
    // separately below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_flash_exam_question_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlashExamQuestionChoiceBinding bind(@NonNull View rootView) {
    // Each lookup sets this before searching, so when a break leaves the block it still holds the
    // ID of the view that was missing.
    int id;
    // Labeled block: any missing child breaks out to the code after it, while success returns from
    // inside, so that code runs only on failure.
    missingId: {
      id = R.id.ivSound;
      // Returns null when no child of rootView carries this ID; then bind throws and names
      // ivSound.
      AppCompatImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.ivTitleImg;
      AppCompatImageView ivTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleImg == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException here instead of the missing-ID error.
      ConstraintLayout llParent = (ConstraintLayout) rootView;

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rtvNotSure;
      TextView rtvNotSure = ViewBindings.findChildViewById(rootView, id);
      if (rtvNotSure == null) {
        break missingId;
      }

      id = R.id.rvChoices;
      RecyclerView rvChoices = ViewBindings.findChildViewById(rootView, id);
      if (rvChoices == null) {
        break missingId;
      }

      id = R.id.rvTitle;
      RecyclerView rvTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvTitle == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvPreCn;
      TextView tvPreCn = ViewBindings.findChildViewById(rootView, id);
      if (tvPreCn == null) {
        break missingId;
      }

      id = R.id.tvPreText;
      TextView tvPreText = ViewBindings.findChildViewById(rootView, id);
      if (tvPreText == null) {
        break missingId;
      }

      id = R.id.tvPy;
      PinyinTextView tvPy = ViewBindings.findChildViewById(rootView, id);
      if (tvPy == null) {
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

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemFlashExamQuestionChoiceBinding((ConstraintLayout) rootView, ivSound,
          ivTitleImg, llContent, llParent, nsv, rtvNotSure, rvChoices, rvTitle, tvExplain, tvPreCn,
          tvPreText, tvPy, tvTitle, tvTitleCn, vLine);
    }
    // Turns the number left in id into its resource name for the message; if ivSound and tvPy were
    // both absent, only ivSound is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
