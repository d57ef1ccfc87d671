/*
 * Binds the true-or-false item: a pair of rounded text views, an image beside each of them, a
 * picture, pinyin text, title and explanation texts, and a divider, held as final typed fields
 * with the root. Both inflate overloads inflate the item layout and end in bind. bind finds eleven
 * views by id in a fixed order and then reuses the root as llParent. It returns a binding only
 * when every lookup succeeded, and otherwise throws, naming the first id not found.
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

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.PinyinTextView;

public final class ItemEnHearingExamQuestionTrueOrFalseBinding implements ViewBinding {
  /**
   * Root of the inflated item, returned by getRoot. It is the same instance as llParent.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivFalseRight;

  @NonNull
  public final AppCompatImageView ivPicture;

  @NonNull
  public final AppCompatImageView ivTitleImg;

  @NonNull
  public final AppCompatImageView ivTrueRight;

  /**
   * Filled from the root itself in bind, not from an id lookup.
   */
  @NonNull
  public final LinearLayoutCompat llParent;

  /**
   * A RadiusTextView from the com.aries library. The view under its id must be that class or a
   * subclass for the cast in bind to pass.
   */
  @NonNull
  public final RadiusTextView rtvFalse;

  @NonNull
  public final RadiusTextView rtvTrue;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final PinyinTextView tvPy;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleCn;

  @NonNull
  public final View vDottedLine;

  /**
   * Assigns the references as given. bind is what guarantees that each one was found first.
   */
  public ItemEnHearingExamQuestionTrueOrFalseBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivFalseRight, @NonNull AppCompatImageView ivPicture,
      @NonNull AppCompatImageView ivTitleImg, @NonNull AppCompatImageView ivTrueRight,
      @NonNull LinearLayoutCompat llParent, @NonNull RadiusTextView rtvFalse,
      @NonNull RadiusTextView rtvTrue, @NonNull TextView tvExplain, @NonNull PinyinTextView tvPy,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleCn, @NonNull View vDottedLine) {
    this.rootView = rootView;
    this.ivFalseRight = ivFalseRight;
    this.ivPicture = ivPicture;
    this.ivTitleImg = ivTitleImg;
    this.ivTrueRight = ivTrueRight;
    this.llParent = llParent;
    this.rtvFalse = rtvFalse;
    this.rtvTrue = rtvTrue;
    this.tvExplain = tvExplain;
    this.tvPy = tvPy;
    this.tvTitle = tvTitle;
    this.tvTitleCn = tvTitleCn;
    this.vDottedLine = vDottedLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ItemEnHearingExamQuestionTrueOrFalseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnHearingExamQuestionTrueOrFalseBinding inflate(@NonNull  LayoutInflater inflater,
      @Nullable  ViewGroup parent,  boolean attachToParent) {
    // inflate is told not to attach, so it returns the item root. A given parent only shapes the
    // layout params, and attaching happens next.
    View root = inflater.inflate(R.layout.item_en_hearing_exam_question_true_or_false, parent, false);
    // Needs a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnHearingExamQuestionTrueOrFalseBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so at any break it holds the id that was just searched for.
    int id;
    // A null lookup breaks out and skips the return, so control reaches the throw. Example: if
    // ivFalseRight is found but ivPicture is not, id is R.id.ivPicture, the message names it, and
    // ivTitleImg onward are never looked up.
    missingId: {
      id = R.id.ivFalseRight;
      AppCompatImageView ivFalseRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFalseRight == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      AppCompatImageView ivPicture = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.ivTitleImg;
      AppCompatImageView ivTitleImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitleImg == null) {
        break missingId;
      }

      id = R.id.ivTrueRight;
      AppCompatImageView ivTrueRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTrueRight == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat makes this cast throw a ClassCastException, after
      // the four image lookups succeed.
      LinearLayoutCompat llParent = (LinearLayoutCompat) rootView;

      id = R.id.rtvFalse;
      RadiusTextView rtvFalse = (RadiusTextView) ViewBindings.findChildViewById(rootView, id);
      if (rtvFalse == null) {
        break missingId;
      }

      id = R.id.rtvTrue;
      RadiusTextView rtvTrue = (RadiusTextView) ViewBindings.findChildViewById(rootView, id);
      if (rtvTrue == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvPy;
      // The view under this id must be a PinyinTextView or a subclass of it, or this cast throws.
      PinyinTextView tvPy = (PinyinTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPy == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleCn;
      TextView tvTitleCn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCn == null) {
        break missingId;
      }

      id = R.id.vDottedLine;
      View vDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (vDottedLine == null) {
        break missingId;
      }

      return new ItemEnHearingExamQuestionTrueOrFalseBinding((LinearLayoutCompat) rootView,
          ivFalseRight, ivPicture, ivTitleImg, ivTrueRight, llParent, rtvFalse, rtvTrue, tvExplain,
          tvPy, tvTitle, tvTitleCn, vDottedLine);
    }
    // Resolves the saved id to its resource name so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
