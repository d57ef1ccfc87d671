/*
 * Binds the twenty child views of a lesson word row, held under a ConstraintLayout root, to typed
 * public fields. inflate creates the row from its layout resource and delegates to bind; bind can
 * also be called on a root that was inflated some other way. bind resolves the twenty ids one
 * after another. The first one not found aborts the whole binding with an exception that names it,
 * so no half-filled instance is returned. The fields are final and set once in the constructor, so
 * a binding keeps the views that were present when bind ran.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.TianZiGeView;

public final class ItemHomeworkUnitLessonWordSentenceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This view is found by an id lookup in bind, not taken from the root itself.
   */
  @NonNull
  public final ConstraintLayout clWord;

  @NonNull
  public final FrameLayout flWord;

  @NonNull
  public final ImageView ivWord;

  @NonNull
  public final LinearLayout llWord;

  @NonNull
  public final RadiusRelativeLayout rrlNotes;

  @NonNull
  public final RadiusRelativeLayout rrlSentence1;

  @NonNull
  public final RadiusRelativeLayout rrlSentence2;

  @NonNull
  public final RadiusTextView rtvDot1;

  @NonNull
  public final RadiusTextView rtvDot2;

  @NonNull
  public final RadiusTextView rtvMark1;

  @NonNull
  public final RadiusTextView rtvMark2;

  @NonNull
  public final RadiusTextView rtvNotes;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvPy;

  @NonNull
  public final TextView tvSentence1;

  @NonNull
  public final TextView tvSentence2;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final TextView tvWord4;

  @NonNull
  public final TextView tvWords;

  @NonNull
  public final TianZiGeView tzgWord;

  /**
   * Only stores the given references; no view is checked or looked up here, since bind does that
   * before calling it.
   */
  public ItemHomeworkUnitLessonWordSentenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWord, @NonNull FrameLayout flWord, @NonNull ImageView ivWord,
      @NonNull LinearLayout llWord, @NonNull RadiusRelativeLayout rrlNotes,
      @NonNull RadiusRelativeLayout rrlSentence1, @NonNull RadiusRelativeLayout rrlSentence2,
      @NonNull RadiusTextView rtvDot1, @NonNull RadiusTextView rtvDot2,
      @NonNull RadiusTextView rtvMark1, @NonNull RadiusTextView rtvMark2,
      @NonNull RadiusTextView rtvNotes, @NonNull TextView tvNotes, @NonNull TextView tvPy,
      @NonNull TextView tvSentence1, @NonNull TextView tvSentence2, @NonNull TextView tvWord,
      @NonNull TextView tvWord4, @NonNull TextView tvWords, @NonNull TianZiGeView tzgWord) {
    this.rootView = rootView;
    this.clWord = clWord;
    this.flWord = flWord;
    this.ivWord = ivWord;
    this.llWord = llWord;
    this.rrlNotes = rrlNotes;
    this.rrlSentence1 = rrlSentence1;
    this.rrlSentence2 = rrlSentence2;
    this.rtvDot1 = rtvDot1;
    this.rtvDot2 = rtvDot2;
    this.rtvMark1 = rtvMark1;
    this.rtvMark2 = rtvMark2;
    this.rtvNotes = rtvNotes;
    this.tvNotes = tvNotes;
    this.tvPy = tvPy;
    this.tvSentence1 = tvSentence1;
    this.tvSentence2 = tvSentence2;
    this.tvWord = tvWord;
    this.tvWord4 = tvWord4;
    this.tvWords = tvWords;
    this.tzgWord = tzgWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeworkUnitLessonWordSentenceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and it is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeworkUnitLessonWordSentenceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. With attachToParent true
    // the root is added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_homework_unit_lesson_word_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeworkUnitLessonWordSentenceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the same order as the fields, so when several views are missing the
      // exception names the earliest one. For example, with both rrlSentence2 and tvWord absent,
      // it reports rrlSentence2.
      id = R.id.clWord;
      // findChildViewById returns null for an absent id and its return type is inferred from the
      // variable. A view with a matching id but a different class fails here with
      // ClassCastException rather than reaching the null check.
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

      id = R.id.llWord;
      LinearLayout llWord = ViewBindings.findChildViewById(rootView, id);
      if (llWord == null) {
        break missingId;
      }

      id = R.id.rrlNotes;
      RadiusRelativeLayout rrlNotes = ViewBindings.findChildViewById(rootView, id);
      if (rrlNotes == null) {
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

      id = R.id.rtvDot1;
      RadiusTextView rtvDot1 = ViewBindings.findChildViewById(rootView, id);
      if (rtvDot1 == null) {
        break missingId;
      }

      id = R.id.rtvDot2;
      RadiusTextView rtvDot2 = ViewBindings.findChildViewById(rootView, id);
      if (rtvDot2 == null) {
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

      id = R.id.rtvNotes;
      RadiusTextView rtvNotes = ViewBindings.findChildViewById(rootView, id);
      if (rtvNotes == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tvPy;
      TextView tvPy = ViewBindings.findChildViewById(rootView, id);
      if (tvPy == null) {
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

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.tvWord4;
      TextView tvWord4 = ViewBindings.findChildViewById(rootView, id);
      if (tvWord4 == null) {
        break missingId;
      }

      id = R.id.tvWords;
      TextView tvWords = ViewBindings.findChildViewById(rootView, id);
      if (tvWords == null) {
        break missingId;
      }

      // tzgWord is the last required view; reaching the return below means all twenty were found.
      id = R.id.tzgWord;
      TianZiGeView tzgWord = ViewBindings.findChildViewById(rootView, id);
      if (tzgWord == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException only after every child has been found.
      return new ItemHomeworkUnitLessonWordSentenceBinding((ConstraintLayout) rootView, clWord,
          flWord, ivWord, llWord, rrlNotes, rrlSentence1, rrlSentence2, rtvDot1, rtvDot2, rtvMark1,
          rtvMark2, rtvNotes, tvNotes, tvPy, tvSentence1, tvSentence2, tvWord, tvWord4, tvWords,
          tzgWord);
    }
    // getResourceName turns the saved integer id into a readable package:type/entry name, so the
    // message identifies the view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates to whoever called bind or inflate, and no binding object is
    // returned in this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
