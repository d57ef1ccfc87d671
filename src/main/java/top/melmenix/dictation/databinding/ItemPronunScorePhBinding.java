/*
 * Binds the item_pronun_score_ph layout. Its ConstraintLayout root holds a pinyin row, the word
 * and score texts, and four line views. Inflating always ends in bind. bind checks the children in
 * a fixed order and throws a NullPointerException that names the first absent ID, so a returned
 * binding never holds a null view.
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

public final class ItemPronunScorePhBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llPinyin;

  /**
   * Typed ConstraintLayout and set to the root itself, so this field and rootView are one object.
   */
  @NonNull
  public final ConstraintLayout llWord;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vLine4;

  public ItemPronunScorePhBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llPinyin, @NonNull ConstraintLayout llWord,
      @NonNull TextView tvScore, @NonNull TextView tvWord, @NonNull View vLine1,
      @NonNull View vLine2, @NonNull View vLine3, @NonNull View vLine4) {
    this.rootView = rootView;
    this.llPinyin = llPinyin;
    this.llWord = llWord;
    this.tvScore = tvScore;
    this.tvWord = tvWord;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPronunScorePhBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, and the root
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPronunScorePhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching, if requested, happens on the next
    // line and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pronun_score_ph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPronunScorePhBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.llPinyin;
      LinearLayoutCompat llPinyin = ViewBindings.findChildViewById(rootView, id);
      if (llPinyin == null) {
        break missingId;
      }

      // The root is taken by cast because the child lookup skips the root's own ID. If the
      // layout's root is not a ConstraintLayout, the cast throws ClassCastException, which
      // bypasses the missing-ID message.
      ConstraintLayout clWord = (ConstraintLayout) rootView;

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

      id = R.id.vLine1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.vLine3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      id = R.id.vLine4;
      View vLine4 = ViewBindings.findChildViewById(rootView, id);
      if (vLine4 == null) {
        break missingId;
      }

      return new ItemPronunScorePhBinding((ConstraintLayout) rootView, llPinyin, clWord, tvScore,
          tvWord, vLine1, vLine2, vLine3, vLine4);
    }
    // Resolves the ID the block broke on. If llPinyin is missing, nothing after it is looked up,
    // and its name is the one the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
