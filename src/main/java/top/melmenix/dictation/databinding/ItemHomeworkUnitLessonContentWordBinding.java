/*
 * Binds the item_homework_unit_lesson_content_word layout, whose root is a ConstraintLayout, to
 * seven required child views, one of them a TianZiGeView from the app's widgets package. Both
 * inflate overloads lead to bind. bind looks up each view by id in the order written, then either
 * builds the binding or throws a NullPointerException naming the first id that found nothing.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.TianZiGeView;

public final class ItemHomeworkUnitLessonContentWordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by id among the root's descendants, so it is a separate view from rootView even though
   * both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clWord;

  @NonNull
  public final FrameLayout flWord;

  @NonNull
  public final ImageView ivWord;

  @NonNull
  public final TextView tvPy;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final TextView tvWords;

  @NonNull
  public final TianZiGeView tzgWord;

  public ItemHomeworkUnitLessonContentWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWord, @NonNull FrameLayout flWord, @NonNull ImageView ivWord,
      @NonNull TextView tvPy, @NonNull TextView tvWord, @NonNull TextView tvWords,
      @NonNull TianZiGeView tzgWord) {
    this.rootView = rootView;
    this.clWord = clWord;
    this.flWord = flWord;
    this.ivWord = ivWord;
    this.tvPy = tvPy;
    this.tvWord = tvWord;
    this.tvWords = tvWords;
    this.tzgWord = tzgWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeworkUnitLessonContentWordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeworkUnitLessonContentWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The addView below does the attaching, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_homework_unit_lesson_content_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeworkUnitLessonContentWordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // tvWord is looked up before tvWords. If both are missing, the message names tvWord.
    missingId: {
      id = R.id.clWord;
      ConstraintLayout clWord = ViewBindings.findChildViewById(rootView, id);
      if (clWord == null) {
        break missingId;
      }

      id = R.id.flWord;
      FrameLayout flWord = ViewBindings.findChildViewById(rootView, id);
      if (flWord == null) {
        break missingId;
      }

      id = R.id.ivWord;
      ImageView ivWord = ViewBindings.findChildViewById(rootView, id);
      if (ivWord == null) {
        break missingId;
      }

      id = R.id.tvPy;
      TextView tvPy = ViewBindings.findChildViewById(rootView, id);
      if (tvPy == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.tvWords;
      TextView tvWords = ViewBindings.findChildViewById(rootView, id);
      if (tvWords == null) {
        break missingId;
      }

      id = R.id.tzgWord;
      TianZiGeView tzgWord = ViewBindings.findChildViewById(rootView, id);
      if (tzgWord == null) {
        break missingId;
      }

      // The cast happens only after all seven lookups succeed, so a root of another type throws
      // ClassCastException rather than the missing-view error. Three TextView arguments are
      // adjacent, so their order must match the constructor's; a swap would compile unnoticed.
      return new ItemHomeworkUnitLessonContentWordBinding((ConstraintLayout) rootView, clWord,
          flWord, ivWord, tvPy, tvWord, tvWords, tzgWord);
    }
    // Reached only through a break. getResourceName turns the failing id into package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
