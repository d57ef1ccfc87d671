/*
 * Binds the item_en_hearing_exam_type10_choice layout, a LinearLayoutCompat root holding two
 * TagFlowLayout views, five TextViews, an image and two plain View children. The static inflate
 * overloads create the view tree and hand it to bind. bind resolves ten children by id in a fixed
 * order and either returns a binding holding all of them or throws for the first one absent. The
 * root is kept twice, as rootView and llParent.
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

import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.dictation.R;

public final class ItemEnHearingExamType10ChoiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivTitleImg;

  @NonNull
  public final LinearLayoutCompat llParent;

  /**
   * tagFlow and tagFlow0 are two separate TagFlowLayout children under their own ids, and bind
   * fails unless both are present.
   */
  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TagFlowLayout tagFlow0;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleCn;

  @NonNull
  public final View vDottedLine;

  @NonNull
  public final View vLine;

  /**
   * Takes every view already resolved; the constructor does no lookup or checking of its own.
   */
  public ItemEnHearingExamType10ChoiceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivTitleImg, @NonNull LinearLayoutCompat llParent,
      @NonNull TagFlowLayout tagFlow, @NonNull TagFlowLayout tagFlow0, @NonNull TextView tvAnswer,
      @NonNull TextView tvCheck, @NonNull TextView tvExplain, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleCn, @NonNull View vDottedLine, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivTitleImg = ivTitleImg;
    this.llParent = llParent;
    this.tagFlow = tagFlow;
    this.tagFlow0 = tagFlow0;
    this.tvAnswer = tvAnswer;
    this.tvCheck = tvCheck;
    this.tvExplain = tvExplain;
    this.tvTitle = tvTitle;
    this.tvTitleCn = tvTitleCn;
    this.vDottedLine = vDottedLine;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnHearingExamType10ChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnHearingExamType10ChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and addView runs below
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_en_hearing_exam_type10_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new view whether or not it was attached, so a layout lacking an expected id
    // fails at this point.
    return bind(root);
  }

  @NonNull
  public static ItemEnHearingExamType10ChoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its search, which keeps id matching the view whose lookup failed.
      id = R.id.ivTitleImg;
      AppCompatImageView ivTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleImg == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat raises ClassCastException here instead of the
      // missing-view exception.
      LinearLayoutCompat llParent = (LinearLayoutCompat) rootView;

      id = R.id.tagFlow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tagFlow0;
      TagFlowLayout tagFlow0 = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow0 == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvCheck;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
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

      // All ten lookups returned views; rootView is cast again for the root field, giving the same
      // object as llParent.
      return new ItemEnHearingExamType10ChoiceBinding((LinearLayoutCompat) rootView, ivTitleImg,
          llParent, tagFlow, tagFlow0, tvAnswer, tvCheck, tvExplain, tvTitle, tvTitleCn,
          vDottedLine, vLine);
    }
    // This is reached only through a break, so id always holds the missing view's id. The message
    // carries the full resource name, for example "Missing required view with ID:
    // top.melmenix.dictation:id/tagFlow0".
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
