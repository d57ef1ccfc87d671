/*
 * Binds one item layout to typed fields so callers reach its twenty-five named child views without
 * doing their own lookups. Either inflate overload inflates the layout detached, optionally adds
 * it to a parent, and hands the root to bind. bind searches for every child by ID and passes them,
 * with the root cast to ConstraintLayout, to the constructor. The object holds only final
 * references, so it reflects the view tree as found at bind time and does no work after
 * construction.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemHomeworkUnitLessonWordSentenceWrongBinding implements ViewBinding {
  /**
   * The inflated layout root; getRoot returns this same reference, and every other field is a view
   * found inside it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * ivWord1 to ivWord4 share their numeric suffix with llWord1 to llWord4, tvPy1 to tvPy4 and
   * tvWords1 to tvWords4; the class stores each as its own final field and ties nothing together
   * by number.
   */
  @NonNull
  public final ImageView ivWord1;

  @NonNull
  public final ImageView ivWord2;

  @NonNull
  public final ImageView ivWord3;

  @NonNull
  public final ImageView ivWord4;

  /**
   * llWord has no number and is looked up like the numbered containers; this class does not nest
   * or link it with llWord1 to llWord4.
   */
  @NonNull
  public final LinearLayoutCompat llWord;

  @NonNull
  public final LinearLayoutCompat llWord1;

  @NonNull
  public final LinearLayoutCompat llWord2;

  @NonNull
  public final LinearLayoutCompat llWord3;

  @NonNull
  public final LinearLayoutCompat llWord4;

  /**
   * rrlSentence1 and rrlSentence2 form a pair, as do rtvMark1 and rtvMark2, and tvSentence1 and
   * tvSentence2; each is a separate lookup, so if one half of a pair is missing the whole bind
   * still fails.
   */
  @NonNull
  public final RadiusRelativeLayout rrlSentence1;

  @NonNull
  public final RadiusRelativeLayout rrlSentence2;

  @NonNull
  public final RadiusTextView rtvMark1;

  @NonNull
  public final RadiusTextView rtvMark2;

  @NonNull
  public final TextView tvComma;

  @NonNull
  public final TextView tvLeftWords;

  @NonNull
  public final TextView tvPy1;

  @NonNull
  public final TextView tvPy2;

  @NonNull
  public final TextView tvPy3;

  @NonNull
  public final TextView tvPy4;

  @NonNull
  public final TextView tvSentence1;

  @NonNull
  public final TextView tvSentence2;

  @NonNull
  public final TextView tvWords1;

  @NonNull
  public final TextView tvWords2;

  @NonNull
  public final TextView tvWords3;

  @NonNull
  public final TextView tvWords4;

  /**
   * Stores the given references without checking them, so only bind guarantees they were all
   * found; a caller building the object directly must supply non-null views itself.
   */
  public ItemHomeworkUnitLessonWordSentenceWrongBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivWord1, @NonNull ImageView ivWord2, @NonNull ImageView ivWord3,
      @NonNull ImageView ivWord4, @NonNull LinearLayoutCompat llWord,
      @NonNull LinearLayoutCompat llWord1, @NonNull LinearLayoutCompat llWord2,
      @NonNull LinearLayoutCompat llWord3, @NonNull LinearLayoutCompat llWord4,
      @NonNull RadiusRelativeLayout rrlSentence1, @NonNull RadiusRelativeLayout rrlSentence2,
      @NonNull RadiusTextView rtvMark1, @NonNull RadiusTextView rtvMark2, @NonNull TextView tvComma,
      @NonNull TextView tvLeftWords, @NonNull TextView tvPy1, @NonNull TextView tvPy2,
      @NonNull TextView tvPy3, @NonNull TextView tvPy4, @NonNull TextView tvSentence1,
      @NonNull TextView tvSentence2, @NonNull TextView tvWords1, @NonNull TextView tvWords2,
      @NonNull TextView tvWords3, @NonNull TextView tvWords4) {
    this.rootView = rootView;
    this.ivWord1 = ivWord1;
    this.ivWord2 = ivWord2;
    this.ivWord3 = ivWord3;
    this.ivWord4 = ivWord4;
    this.llWord = llWord;
    this.llWord1 = llWord1;
    this.llWord2 = llWord2;
    this.llWord3 = llWord3;
    this.llWord4 = llWord4;
    this.rrlSentence1 = rrlSentence1;
    this.rrlSentence2 = rrlSentence2;
    this.rtvMark1 = rtvMark1;
    this.rtvMark2 = rtvMark2;
    this.tvComma = tvComma;
    this.tvLeftWords = tvLeftWords;
    this.tvPy1 = tvPy1;
    this.tvPy2 = tvPy2;
    this.tvPy3 = tvPy3;
    this.tvPy4 = tvPy4;
    this.tvSentence1 = tvSentence1;
    this.tvSentence2 = tvSentence2;
    this.tvWords1 = tvWords1;
    this.tvWords2 = tvWords2;
    this.tvWords3 = tvWords3;
    this.tvWords4 = tvWords4;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters on the root tag have nothing to resolve against,
   * and the view is returned unattached.
   */
  @NonNull
  public static ItemHomeworkUnitLessonWordSentenceWrongBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeworkUnitLessonWordSentenceWrongBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that inflate returns the item root, which bind needs, rather than
    // parent; parent is still used for layout parameters. Adding the view by hand when asked gives
    // the same attached result, but parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_homework_unit_lesson_word_sentence_wrong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only when all twenty-five children are found; the lookups run in field order, so the
   * message names the first absent view. For example, with ivWord3 and tvComma both missing,
   * ivWord1 and ivWord2 succeed, ivWord3 breaks out, and tvComma is never searched.
   */
  @NonNull
  public static ItemHomeworkUnitLessonWordSentenceWrongBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing breaks out with its ID.
    int id;
    // The labeled block lets any failed lookup jump straight past the return below to the throw,
    // with id still set to the ID that was being tried.
    missingId: {
      id = R.id.ivWord1;
      ImageView ivWord1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWord1 == null) {
        break missingId;
      }

      id = R.id.ivWord2;
      ImageView ivWord2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWord2 == null) {
        break missingId;
      }

      id = R.id.ivWord3;
      ImageView ivWord3 = ViewBindings.findChildViewById(rootView, id);
      if (ivWord3 == null) {
        break missingId;
      }

      id = R.id.ivWord4;
      ImageView ivWord4 = ViewBindings.findChildViewById(rootView, id);
      if (ivWord4 == null) {
        break missingId;
      }

      id = R.id.llWord;
      LinearLayoutCompat llWord = ViewBindings.findChildViewById(rootView, id);
      if (llWord == null) {
        break missingId;
      }

      id = R.id.llWord1;
      LinearLayoutCompat llWord1 = ViewBindings.findChildViewById(rootView, id);
      if (llWord1 == null) {
        break missingId;
      }

      id = R.id.llWord2;
      LinearLayoutCompat llWord2 = ViewBindings.findChildViewById(rootView, id);
      if (llWord2 == null) {
        break missingId;
      }

      id = R.id.llWord3;
      LinearLayoutCompat llWord3 = ViewBindings.findChildViewById(rootView, id);
      if (llWord3 == null) {
        break missingId;
      }

      id = R.id.llWord4;
      LinearLayoutCompat llWord4 = ViewBindings.findChildViewById(rootView, id);
      if (llWord4 == null) {
        break missingId;
      }

      id = R.id.rrlSentence1;
      RadiusRelativeLayout rrlSentence1 = ViewBindings.findChildViewById(rootView, id);
      if (rrlSentence1 == null) {
        break missingId;
      }

      id = R.id.rrlSentence2;
      RadiusRelativeLayout rrlSentence2 = ViewBindings.findChildViewById(rootView, id);
      if (rrlSentence2 == null) {
        break missingId;
      }

      id = R.id.rtvMark1;
      RadiusTextView rtvMark1 = ViewBindings.findChildViewById(rootView, id);
      if (rtvMark1 == null) {
        break missingId;
      }

      id = R.id.rtvMark2;
      RadiusTextView rtvMark2 = ViewBindings.findChildViewById(rootView, id);
      if (rtvMark2 == null) {
        break missingId;
      }

      id = R.id.tvComma;
      TextView tvComma = ViewBindings.findChildViewById(rootView, id);
      if (tvComma == null) {
        break missingId;
      }

      id = R.id.tvLeftWords;
      TextView tvLeftWords = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftWords == null) {
        break missingId;
      }

      id = R.id.tvPy1;
      TextView tvPy1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPy1 == null) {
        break missingId;
      }

      id = R.id.tvPy2;
      TextView tvPy2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPy2 == null) {
        break missingId;
      }

      id = R.id.tvPy3;
      TextView tvPy3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPy3 == null) {
        break missingId;
      }

      id = R.id.tvPy4;
      TextView tvPy4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPy4 == null) {
        break missingId;
      }

      id = R.id.tvSentence1;
      TextView tvSentence1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSentence1 == null) {
        break missingId;
      }

      id = R.id.tvSentence2;
      TextView tvSentence2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSentence2 == null) {
        break missingId;
      }

      id = R.id.tvWords1;
      TextView tvWords1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWords1 == null) {
        break missingId;
      }

      id = R.id.tvWords2;
      TextView tvWords2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWords2 == null) {
        break missingId;
      }

      id = R.id.tvWords3;
      TextView tvWords3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWords3 == null) {
        break missingId;
      }

      id = R.id.tvWords4;
      TextView tvWords4 = ViewBindings.findChildViewById(rootView, id);
      if (tvWords4 == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found; a root that is not a
      // ConstraintLayout fails with ClassCastException rather than with the missing-view message.
      return new ItemHomeworkUnitLessonWordSentenceWrongBinding((ConstraintLayout) rootView, ivWord1,
          ivWord2, ivWord3, ivWord4, llWord, llWord1, llWord2, llWord3, llWord4, rrlSentence1,
          rrlSentence2, rtvMark1, rtvMark2, tvComma, tvLeftWords, tvPy1, tvPy2, tvPy3, tvPy4,
          tvSentence1, tvSentence2, tvWords1, tvWords2, tvWords3, tvWords4);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message, for example "top.melmenix.dictation:id/ivWord1".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means bind never yields a partly filled
    // binding whose @NonNull fields are null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
