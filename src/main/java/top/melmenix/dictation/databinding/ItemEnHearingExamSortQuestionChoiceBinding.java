/*
 * Holds typed references to the views of the item_en_hearing_exam_sort_question_choice layout,
 * whose root is a LinearLayoutCompat. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated view to bind; both paths end in bind, which looks up
 * each child by id and builds the instance. The fields are final and set once in the constructor,
 * so a binding stays tied to the view tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemEnHearingExamSortQuestionChoiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivTitleImg;

  @NonNull
  public final LinearLayoutCompat llParent;

  @NonNull
  public final RecyclerView rvChoices;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleCn;

  @NonNull
  public final TextView tvUseAnswer;

  @NonNull
  public final View vDottedLine;

  @NonNull
  public final View vLine;

  /**
   * Stores the given views without checking them; bind is the path that makes sure each argument
   * exists.
   */
  public ItemEnHearingExamSortQuestionChoiceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivTitleImg, @NonNull LinearLayoutCompat llParent,
      @NonNull RecyclerView rvChoices, @NonNull TextView tvAnswer, @NonNull TextView tvExplain,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleCn, @NonNull TextView tvUseAnswer,
      @NonNull View vDottedLine, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivTitleImg = ivTitleImg;
    this.llParent = llParent;
    this.rvChoices = rvChoices;
    this.tvAnswer = tvAnswer;
    this.tvExplain = tvExplain;
    this.tvTitle = tvTitle;
    this.tvTitleCn = tvTitleCn;
    this.tvUseAnswer = tvUseAnswer;
    this.vDottedLine = vDottedLine;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnHearingExamSortQuestionChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnHearingExamSortQuestionChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view, and attaching is done separately below. When attachToParent is
    // true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_en_hearing_exam_sort_question_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnHearingExamSortQuestionChoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order and the block is left at the first missing view, so if
      // several are missing only the earliest one is reported.
      id = R.id.ivTitleImg;
      AppCompatImageView ivTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat; because it
      // comes after the ivTitleImg lookup, a missing ivTitleImg is reported first.
      LinearLayoutCompat llParent = (LinearLayoutCompat) rootView;

      id = R.id.rvChoices;
      RecyclerView rvChoices = ViewBindings.findChildViewById(rootView, id);
      if (rvChoices == null) {
        break missingId;
      }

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

      id = R.id.tvUseAnswer;
      TextView tvUseAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvUseAnswer == null) {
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

      // Reached only when all nine lookups returned a view.
      return new ItemEnHearingExamSortQuestionChoiceBinding((LinearLayoutCompat) rootView,
          ivTitleImg, llParent, rvChoices, tvAnswer, tvExplain, tvTitle, tvTitleCn, tvUseAnswer,
          vDottedLine, vLine);
    }
    // Falling out of the labeled block means a break ran, so id names the missing view, and
    // getResourceName turns it into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
