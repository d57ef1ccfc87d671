/*
 * Binds the item_copybook_answer_words layout, whose root is itself a TextView, so there are no
 * children to look up. bind casts the root and exposes it under both rootView and tvWords, which
 * point to the same view.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import top.melmenix.dictation.R;

public final class ItemCopybookAnswerWordsBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvWords;

  public ItemCopybookAnswerWordsBinding(@NonNull TextView rootView, @NonNull TextView tvWords) {
    this.rootView = rootView;
    this.tvWords = tvWords;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopybookAnswerWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopybookAnswerWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.item_copybook_answer_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopybookAnswerWordsBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java. Without this check, a null root would be stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a TextView.
    TextView tvWords = (TextView) rootView;

    return new ItemCopybookAnswerWordsBinding((TextView) rootView, tvWords);
  }
}
