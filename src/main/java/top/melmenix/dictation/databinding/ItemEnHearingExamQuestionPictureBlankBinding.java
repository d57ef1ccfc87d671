/*
 * Binds the picture fill-in item: one editable answer field, several image and text views, and a
 * rounded frame, all as final typed references beside the root. Both inflate overloads inflate the
 * item layout and pass it to bind. bind resolves twelve ids in a fixed order and throws on the
 * first id with no matching view. The root is stored twice, as rootView and as llParent.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;

import top.melmenix.dictation.R;

public final class ItemEnHearingExamQuestionPictureBlankBinding implements ViewBinding {
  /**
   * Root of the inflated item. getRoot returns it, and it is the same object as llParent.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * The one EditText in this item. It is the only field here typed for text entry rather than
   * display.
   */
  @NonNull
  public final EditText etAnswer;

  @NonNull
  public final AppCompatImageView ivPicture;

  @NonNull
  public final AppCompatImageView ivResult;

  @NonNull
  public final AppCompatImageView ivTitleImg;

  /**
   * Set from the root itself, not from an id lookup, so it always equals rootView.
   */
  @NonNull
  public final LinearLayoutCompat llParent;

  @NonNull
  public final RadiusFrameLayout rflPicture;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleCn;

  @NonNull
  public final View vDottedLine;

  /**
   * Keeps the given references unchanged. Only bind checks beforehand that none of them was
   * missing.
   */
  public ItemEnHearingExamQuestionPictureBlankBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText etAnswer, @NonNull AppCompatImageView ivPicture,
      @NonNull AppCompatImageView ivResult, @NonNull AppCompatImageView ivTitleImg,
      @NonNull LinearLayoutCompat llParent, @NonNull RadiusFrameLayout rflPicture,
      @NonNull TextView tvAnswer, @NonNull TextView tvExplain, @NonNull TextView tvLeft,
      @NonNull TextView tvRight, @NonNull TextView tvTitle, @NonNull TextView tvTitleCn,
      @NonNull View vDottedLine) {
    this.rootView = rootView;
    this.etAnswer = etAnswer;
    this.ivPicture = ivPicture;
    this.ivResult = ivResult;
    this.ivTitleImg = ivTitleImg;
    this.llParent = llParent;
    this.rflPicture = rflPicture;
    this.tvAnswer = tvAnswer;
    this.tvExplain = tvExplain;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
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
  public static ItemEnHearingExamQuestionPictureBlankBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is returned detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnHearingExamQuestionPictureBlankBinding inflate(@NonNull  LayoutInflater inflater,
      @Nullable  ViewGroup parent,  boolean attachToParent) {
    // Passing false keeps inflate returning the item root. The parent, if any, only supplies
    // layout params until addView runs below.
    View root = inflater.inflate(R.layout.item_en_hearing_exam_question_picture_blank, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnHearingExamQuestionPictureBlankBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the throw below can name the first view that was
    // not found.
    int id;
    // Every null result breaks out of this block and lands on the throw. Example: if etAnswer,
    // ivPicture and ivResult are found but ivTitleImg is not, id equals R.id.ivTitleImg when the
    // break happens, and rflPicture and later views are never searched.
    missingId: {
      id = R.id.etAnswer;
      EditText etAnswer = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etAnswer == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      AppCompatImageView ivPicture = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.ivResult;
      AppCompatImageView ivResult = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.ivTitleImg;
      AppCompatImageView ivTitleImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitleImg == null) {
        break missingId;
      }

      // Cast directly from the root. A root of another type throws a ClassCastException here,
      // after the first four lookups but before rflPicture.
      LinearLayoutCompat llParent = (LinearLayoutCompat) rootView;

      id = R.id.rflPicture;
      // The view under this id must be a RadiusFrameLayout or a subclass of it, or this cast
      // throws.
      RadiusFrameLayout rflPicture = (RadiusFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rflPicture == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      TextView tvAnswer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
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
      // Kept as a plain View, so no cast is needed.
      View vDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (vDottedLine == null) {
        break missingId;
      }

      return new ItemEnHearingExamQuestionPictureBlankBinding((LinearLayoutCompat) rootView,
          etAnswer, ivPicture, ivResult, ivTitleImg, llParent, rflPicture, tvAnswer, tvExplain,
          tvLeft, tvRight, tvTitle, tvTitleCn, vDottedLine);
    }
    // Turns the id saved from the failed lookup into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails outright instead of building a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
