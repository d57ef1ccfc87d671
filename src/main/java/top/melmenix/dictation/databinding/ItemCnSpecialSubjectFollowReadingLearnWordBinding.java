/*
 * Binds the learn-word item layout, a ConstraintLayout root holding two required text views, tvPy
 * and tvWord. inflate builds the tree detached, attaches it to parent only on request and hands
 * the root to bind. bind looks up tvPy and then tvWord and throws, naming the first one it cannot
 * find.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemCnSpecialSubjectFollowReadingLearnWordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView pinyin;

  @NonNull
  public final TextView word;

  public ItemCnSpecialSubjectFollowReadingLearnWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pinyin, @NonNull TextView word) {
    this.root = rootView;
    this.pinyin = pinyin;
    this.word = word;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCnSpecialSubjectFollowReadingLearnWordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnSpecialSubjectFollowReadingLearnWordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or the addView below fails; with false,
    // the caller is responsible for adding the returned root.
    View root = inflater.inflate(R.layout.item_cn_special_subject_follow_reading_learn_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnSpecialSubjectFollowReadingLearnWordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The check order matters only for the message: if both views are missing, the exception
      // names tvPy because it is looked up first.
      id = R.id.tvPy;
      TextView pinyin = ViewBindings.findChildViewById(rootView, id);
      if (pinyin == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView word = ViewBindings.findChildViewById(rootView, id);
      if (word == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ItemCnSpecialSubjectFollowReadingLearnWordBinding((ConstraintLayout) rootView,
          pinyin, word);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
