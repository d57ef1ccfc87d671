/*
 * Binds the synonym-or-antonym sentence item layout, a LinearLayoutCompat root that wraps one
 * required text view. inflate creates the row detached, adds it to parent on request and calls
 * bind, which finds tvSynonymOrAntonymSentence or throws.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemCnSpecialSubjectFollowReadingLearnWordSynonymOrAntonymSentenceBinding
    implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final TextView synonymOrAntonymSentence;

  public ItemCnSpecialSubjectFollowReadingLearnWordSynonymOrAntonymSentenceBinding(
      @NonNull LinearLayoutCompat rootView, @NonNull TextView synonymOrAntonymSentence) {
    this.root = rootView;
    this.synonymOrAntonymSentence = synonymOrAntonymSentence;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ItemCnSpecialSubjectFollowReadingLearnWordSynonymOrAntonymSentenceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnSpecialSubjectFollowReadingLearnWordSynonymOrAntonymSentenceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is kept detached so that bind receives the layout root itself, not the parent. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cn_special_subject_follow_reading_learn_word_synonym_or_antonym_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnSpecialSubjectFollowReadingLearnWordSynonymOrAntonymSentenceBinding bind(
      @NonNull View rootView) {
    int id;
    // With a single required view the labeled block has one exit: a null lookup skips the
    // constructor and falls through to the exception below.
    missingId: {
      id = R.id.tvSynonymOrAntonymSentence;
      TextView synonymOrAntonymSentence = ViewBindings.findChildViewById(rootView, id);
      if (synonymOrAntonymSentence == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat; a layout with a different root type throws
      // ClassCastException here.
      return new ItemCnSpecialSubjectFollowReadingLearnWordSynonymOrAntonymSentenceBinding(
          (LinearLayoutCompat) rootView, synonymOrAntonymSentence);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
