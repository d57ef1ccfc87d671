/*
 * Gives typed access to the item_wrong_word_tzg_medium layout: a RelativeLayout root with a
 * ConstraintLayout (clWord), an ImageView (ivWord), two MsgViews (rtvCount, rtvCount2), a TextView
 * (tvWord), a TianZiGeView (tzg) and a plain View (vTop). bind looks up all seven children in that
 * order and leaves the labelled block at the first one that is absent. It then throws with that
 * child's resource name. Both inflate overloads end in bind, so any holder they return has every
 * field set.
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

import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.TianZiGeView;

public final class ItemWrongWordTzgMediumBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clWord;

  @NonNull
  public final ImageView ivWord;

  @NonNull
  public final MsgView rtvCount;

  @NonNull
  public final MsgView rtvCount2;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final TianZiGeView tzg;

  /**
   * Typed only as View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View vTop;

  public ItemWrongWordTzgMediumBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clWord, @NonNull ImageView ivWord, @NonNull MsgView rtvCount,
      @NonNull MsgView rtvCount2, @NonNull TextView tvWord, @NonNull TianZiGeView tzg,
      @NonNull View vTop) {
    this.rootView = rootView;
    this.clWord = clWord;
    this.ivWord = ivWord;
    this.rtvCount = rtvCount;
    this.rtvCount2 = rtvCount2;
    this.tvWord = tvWord;
    this.tzg = tzg;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWrongWordTzgMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWrongWordTzgMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the parent's layout
    // parameters; the root is attached only by the addView below.
    View root = inflater.inflate(R.layout.item_wrong_word_tzg_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWrongWordTzgMediumBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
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

      // The two MsgView lookups come third and fourth. If rtvCount is present but rtvCount2 is
      // absent, id becomes R.id.rtvCount2 and the later children are not checked.
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, R.id.rtvCount);
      if (rtvCount == null) {
        id = R.id.rtvCount;
        break missingId;
      }

      MsgView rtvCount2 = ViewBindings.findChildViewById(rootView, R.id.rtvCount2);
      if (rtvCount2 == null) {
        id = R.id.rtvCount2;
        break missingId;
      }

      TextView tvWord = ViewBindings.findChildViewById(rootView, R.id.tvWord);
      if (tvWord == null) {
        id = R.id.tvWord;
        break missingId;
      }

      TianZiGeView tzg = ViewBindings.findChildViewById(rootView, R.id.tzg);
      if (tzg == null) {
        id = R.id.tzg;
        break missingId;
      }

      // vTop is checked last, so its absence is reported only when all six earlier children were
      // found.
      View vTop = ViewBindings.findChildViewById(rootView, R.id.vTop);
      if (vTop == null) {
        id = R.id.vTop;
        break missingId;
      }

      return new ItemWrongWordTzgMediumBinding((RelativeLayout) rootView, clWord, ivWord, rtvCount,
          rtvCount2, tvWord, tzg, vTop);
    }
    // getResourceName turns the stored integer into the package:type/entry name for the message;
    // an id unknown to these resources would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
