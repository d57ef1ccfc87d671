/*
 * Wraps the item_pronun_score_en_lines layout. It has a pinyin row, a words container and four
 * line views next to the word, translation and score texts. Both inflate overloads go through
 * bind, so every path runs the same checks. bind resolves the children one at a time in
 * declaration order and stops at the first one that is absent. The caller therefore gets either a
 * binding with every field non-null or a NullPointerException that names the missing ID.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemPronunScoreEnLinesBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llPinyin;

  /**
   * Refers to the root itself, the same object as rootView, not to a separate child.
   */
  @NonNull
  public final LinearLayoutCompat llWord;

  @NonNull
  public final RelativeLayout rlWords;

  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvWord;

  /**
   * vLine1 through vLine4 are typed as plain View, so only View methods can be called on them
   * without a cast.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vLine4;

  public ItemPronunScoreEnLinesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llPinyin, @NonNull LinearLayoutCompat llWord,
      @NonNull RelativeLayout rlWords, @NonNull TextView tvCn, @NonNull TextView tvScore,
      @NonNull TextView tvWord, @NonNull View vLine1, @NonNull View vLine2, @NonNull View vLine3,
      @NonNull View vLine4) {
    this.rootView = rootView;
    this.llPinyin = llPinyin;
    this.llWord = llWord;
    this.rlWords = rlWords;
    this.tvCn = tvCn;
    this.tvScore = tvScore;
    this.tvWord = tvWord;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPronunScoreEnLinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied as LayoutParams
    // and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPronunScoreEnLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is done by hand on the next lines, and
    // it needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pronun_score_en_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPronunScoreEnLinesBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is declared outside the labeled block so that its value survives the break and can be
    // turned into a resource name after it.
    missingId: {
      id = R.id.llPinyin;
      LinearLayoutCompat llPinyin = ViewBindings.findChildViewById(rootView, id);
      if (llPinyin == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById only searches children. A root
      // that is not a LinearLayoutCompat throws ClassCastException here, once llPinyin has passed,
      // and that error is not turned into a missing-ID message.
      LinearLayoutCompat llWord = (LinearLayoutCompat) rootView;

      id = R.id.rlWords;
      RelativeLayout rlWords = ViewBindings.findChildViewById(rootView, id);
      if (rlWords == null) {
        break missingId;
      }

      id = R.id.tvCn;
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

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

      return new ItemPronunScoreEnLinesBinding((LinearLayoutCompat) rootView, llPinyin, llWord,
          rlWords, tvCn, tvScore, tvWord, vLine1, vLine2, vLine3, vLine4);
    }
    // Example: a layout that lacks only vLine3 passes the first checks and breaks with id set to
    // R.id.vLine3. The message then ends in that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
