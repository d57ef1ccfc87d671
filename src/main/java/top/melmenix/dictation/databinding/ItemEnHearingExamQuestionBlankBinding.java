/*
 * Binds the item_en_hearing_exam_question_blank layout, whose LinearLayoutCompat root contains a
 * FillTextView, an image, four TextViews and two plain Views. inflate creates the layout and hands
 * its root to bind, which looks those eight children up by ID in a fixed order. bind then passes
 * them, together with the root, to the constructor, or throws a NullPointerException naming the
 * first missing one. parentLayout is not a lookup result but the root cast to LinearLayoutCompat,
 * so it and root are the same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.fillblankview.FillTextView;

/**
 * A view binding class for the layout "/item_en_hearing_exam_question_blank".
 */
public final class ItemEnHearingExamQuestionBlankBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final FillTextView fillText;

  @NonNull
  public final AppCompatImageView titleImage;

  /**
   * Same object as root; it is never searched for by ID.
   */
  @NonNull
  public final LinearLayoutCompat parentLayout;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final TextView explainText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleCnText;

  @NonNull
  public final View dottedLine;

  @NonNull
  public final View line;

  /**
   * Only stores the references it receives; nothing checks that they are non-null or belong to one
   * tree when it is called outside bind.
   */
  public ItemEnHearingExamQuestionBlankBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FillTextView ftv, @NonNull AppCompatImageView ivTitleImg,
      @NonNull LinearLayoutCompat llParent, @NonNull TextView tvAnswer,
      @NonNull TextView tvExplain, @NonNull TextView tvTitle, @NonNull TextView tvTitleCn,
      @NonNull View vDottedLine, @NonNull View vLine) {
    this.root = rootView;
    this.fillText = ftv;
    this.titleImage = ivTitleImg;
    this.parentLayout = llParent;
    this.answerText = tvAnswer;
    this.explainText = tvExplain;
    this.titleText = tvTitle;
    this.titleCnText = tvTitleCn;
    this.dottedLine = vDottedLine;
    this.line = vLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ItemEnHearingExamQuestionBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnHearingExamQuestionBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here; attaching happens below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_en_hearing_exam_question_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnHearingExamQuestionBlankBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding that lookup's ID. For example, with ftv and
    // ivTitleImg present but tvAnswer absent, the exception names tvAnswer and the views from
    // tvExplain onward are never searched.
    missingId: {
      id = R.id.ftv;
      FillTextView ftv = ViewBindings.findChildViewById(rootView, id);
      if (ftv == null) {
        break missingId;
      }

      id = R.id.ivTitleImg;
      AppCompatImageView ivTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleImg == null) {
        break missingId;
      }

      // The cast comes before the tvAnswer lookup, so a root of the wrong type throws
      // ClassCastException here even if later IDs are also missing.
      LinearLayoutCompat llParent = (LinearLayoutCompat) rootView;

      id = R.id.tvAnswer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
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

      id = R.id.vDottedLine;
      View vDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (vDottedLine == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemEnHearingExamQuestionBlankBinding((LinearLayoutCompat) rootView, ftv,
          ivTitleImg, llParent, tvAnswer, tvExplain, tvTitle, tvTitleCn, vDottedLine, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
