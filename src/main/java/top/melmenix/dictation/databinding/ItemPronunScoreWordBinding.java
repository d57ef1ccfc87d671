/*
 * Binds the item_pronun_score_word layout: a LinearLayoutCompat root that wraps a ConstraintLayout
 * holding the word and score texts. Both inflate overloads end in bind. bind finds clWord, tvScore
 * and tvWord by ID below the root and throws a NullPointerException naming the first one that is
 * missing.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemPronunScoreWordBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * A child found by ID, unlike llWord, which is the root itself and the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clWord;

  @NonNull
  public final LinearLayoutCompat llWord;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvWord;

  public ItemPronunScoreWordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clWord, @NonNull LinearLayoutCompat llWord,
      @NonNull TextView tvScore, @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.clWord = clWord;
    this.llWord = llWord;
    this.tvScore = tvScore;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPronunScoreWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied as LayoutParams
    // and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPronunScoreWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens by hand afterward, and it
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pronun_score_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPronunScoreWordBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.clWord;
      ConstraintLayout clWord = ViewBindings.findChildViewById(rootView, id);
      if (clWord == null) {
        break missingId;
      }

      // The cast is only reached after clWord is found. A root of another type then throws
      // ClassCastException instead of a missing-ID error.
      LinearLayoutCompat llWord = (LinearLayoutCompat) rootView;

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      return new ItemPronunScoreWordBinding((LinearLayoutCompat) rootView, clWord, llWord, tvScore,
          tvWord);
    }
    // Example: if clWord is present but tvScore is absent, id is R.id.tvScore at the break, so the
    // message names tvScore and tvWord is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
