/*
 * Wraps one inflated choice-question item and keeps typed, final references to its thirteen
 * looked-up child views and to its root, so callers don't repeat view lookups. Both inflate
 * overloads inflate the item layout and pass the result to bind; callers with a view that is
 * already inflated can call bind directly. bind looks up each id in a fixed order. It either
 * builds the binding with every field non-null or throws, naming the first id it could not find.
 * The root appears twice, as rootView and as llParent.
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
import top.melmenix.dictation.widgets.PinyinTextView;

public final class ItemEnHearingExamQuestionChoiceBinding implements ViewBinding {
  /**
   * Root of the inflated item. getRoot returns it, and it is the same object as llParent.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivSound;

  @NonNull
  public final AppCompatImageView ivTitleImg;

  /**
   * Not looked up by id. bind casts the root view itself into this field, so it always refers to
   * the same instance as rootView.
   */
  @NonNull
  public final LinearLayoutCompat llParent;

  @NonNull
  public final TextView rtvNotSure;

  @NonNull
  public final RecyclerView rvChoices;

  @NonNull
  public final RecyclerView rvTitle;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final PinyinTextView tvPy;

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
   * Stores the references as given. bind is the path that first checks each one was found.
   */
  public ItemEnHearingExamQuestionChoiceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivSound, @NonNull AppCompatImageView ivTitleImg,
      @NonNull LinearLayoutCompat llParent, @NonNull TextView rtvNotSure,
      @NonNull RecyclerView rvChoices, @NonNull RecyclerView rvTitle, @NonNull TextView tvAnswer,
      @NonNull TextView tvExplain, @NonNull PinyinTextView tvPy, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleCn, @NonNull TextView tvUseAnswer, @NonNull View vDottedLine,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.ivSound = ivSound;
    this.ivTitleImg = ivTitleImg;
    this.llParent = llParent;
    this.rtvNotSure = rtvNotSure;
    this.rvChoices = rvChoices;
    this.rvTitle = rvTitle;
    this.tvAnswer = tvAnswer;
    this.tvExplain = tvExplain;
    this.tvPy = tvPy;
    this.tvTitle = tvTitle;
    this.tvTitleCn = tvTitleCn;
    this.tvUseAnswer = tvUseAnswer;
    this.vDottedLine = vDottedLine;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ItemEnHearingExamQuestionChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnHearingExamQuestionChoiceBinding inflate(@NonNull  LayoutInflater inflater,
      @Nullable  ViewGroup parent,  boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true. The parent only supplies layout
    // params here, and inflate returns the item root rather than the parent. Attaching is done by
    // hand on the next lines.
    View root = inflater.inflate(R.layout.item_en_hearing_exam_question_choice, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnHearingExamQuestionChoiceBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it still names the view
    // that failed.
    int id;
    // Any null lookup breaks out of this block and skips the return, falling through to the throw.
    // Example: if ivSound and ivTitleImg are found but rtvNotSure is not, id is R.id.rtvNotSure at
    // the break, the message names it, and the later views are never looked up.
    missingId: {
      id = R.id.ivSound;
      AppCompatImageView ivSound = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.ivTitleImg;
      AppCompatImageView ivTitleImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitleImg == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root that is not a LinearLayoutCompat fails here
      // with a ClassCastException, before rtvNotSure is looked up.
      LinearLayoutCompat llParent = (LinearLayoutCompat) rootView;

      id = R.id.rtvNotSure;
      TextView rtvNotSure = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rtvNotSure == null) {
        break missingId;
      }

      id = R.id.rvChoices;
      RecyclerView rvChoices = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvChoices == null) {
        break missingId;
      }

      id = R.id.rvTitle;
      RecyclerView rvTitle = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTitle == null) {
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

      id = R.id.tvPy;
      // The view under this id must be a PinyinTextView or a subclass of it, or this cast throws a
      // ClassCastException.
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

      id = R.id.tvUseAnswer;
      TextView tvUseAnswer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUseAnswer == null) {
        break missingId;
      }

      id = R.id.vDottedLine;
      // The two line views are kept as plain View, so they need no cast.
      View vDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (vDottedLine == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemEnHearingExamQuestionChoiceBinding((LinearLayoutCompat) rootView, ivSound,
          ivTitleImg, llParent, rtvNotSure, rvChoices, rvTitle, tvAnswer, tvExplain, tvPy, tvTitle,
          tvTitleCn, tvUseAnswer, vDottedLine, vLine);
    }
    // getResourceName turns the numeric id kept from the failed lookup back into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so no caller ever holds a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
