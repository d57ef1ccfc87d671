/*
 * Binds the item_wrong_word_tian_zi_ge layout, a RelativeLayout root, to four typed children: a
 * ConstraintLayout (clWord), an ImageView (ivWord), a TextView (tvWord) and a TianZiGeView (tzg).
 * bind checks the children in that order and jumps to the shared throw at the first one not found.
 * inflate only builds the tree and defers to bind, so an inflated holder always has all four
 * views.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.TianZiGeView;

public final class ItemWrongWordTianZiGeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clWord;

  @NonNull
  public final ImageView ivWord;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final TianZiGeView tzg;

  public ItemWrongWordTianZiGeBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clWord, @NonNull ImageView ivWord, @NonNull TextView tvWord,
      @NonNull TianZiGeView tzg) {
    this.rootView = rootView;
    this.clWord = clWord;
    this.ivWord = ivWord;
    this.tvWord = tvWord;
    this.tzg = tzg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWrongWordTianZiGeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWrongWordTianZiGeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the parent only supplies layout parameters; the explicit
    // addView below attaches, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_wrong_word_tian_zi_ge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWrongWordTianZiGeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById is generic in its return type, so the assignment casts to
      // ConstraintLayout; a view with this id but a different class throws ClassCastException
      // rather than counting as missing.
      ConstraintLayout clWord = ViewBindings.findChildViewById(rootView, R.id.clWord);
      if (clWord == null) {
        id = R.id.clWord;
        break missingId;
      }

      ImageView ivWord = ViewBindings.findChildViewById(rootView, R.id.ivWord);
      if (ivWord == null) {
        id = R.id.ivWord;
        break missingId;
      }

      TextView tvWord = ViewBindings.findChildViewById(rootView, R.id.tvWord);
      if (tvWord == null) {
        id = R.id.tvWord;
        break missingId;
      }

      // The lookup is typed as the TianZiGeView widget, so the layout must declare that class for
      // this id.
      TianZiGeView tzg = ViewBindings.findChildViewById(rootView, R.id.tzg);
      if (tzg == null) {
        id = R.id.tzg;
        break missingId;
      }

      // The root cast to RelativeLayout assumes that root type; any other type throws here after
      // every child was found.
      return new ItemWrongWordTianZiGeBinding((RelativeLayout) rootView, clWord, ivWord, tvWord, tzg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
