/*
 * Binds the Chinese fight result item layout: a ConstraintLayout root, two image views, two
 * LinearLayoutCompat containers and a title text. Either inflate overload ends in bind. bind looks
 * up ivLeft, ivRight, llParent, llParentLeft and tvTitle in that order and stops at the first one
 * missing, throwing a NullPointerException that names its resource. llWord is not looked up; it is
 * taken from the root itself.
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

import top.melmenix.dictation.R;

public final class ItemFightCnResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayoutCompat llParent;

  @NonNull
  public final LinearLayoutCompat llParentLeft;

  /**
   * The same object as rootView, because bind assigns the root to it by cast.
   */
  @NonNull
  public final ConstraintLayout llWord;

  @NonNull
  public final TextView tvTitle;

  public ItemFightCnResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull LinearLayoutCompat llParent,
      @NonNull LinearLayoutCompat llParentLeft, @NonNull ConstraintLayout llWord,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llParent = llParent;
    this.llParentLeft = llParentLeft;
    this.llWord = llWord;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFightCnResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFightCnResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since the view is added to it with
    // addView after inflation.
    View root = inflater.inflate(R.layout.item_fight_cn_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFightCnResultBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves the failing id in place. For
    // example, if ivRight is absent, the error names ivRight and the lookups from llParent onward
    // never run.
    missingId: {
      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.llParent;
      LinearLayoutCompat llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.llParentLeft;
      LinearLayoutCompat llParentLeft = ViewBindings.findChildViewById(rootView, id);
      if (llParentLeft == null) {
        break missingId;
      }

      // Taken from the root by cast, so it needs no null check. A root of another type fails here
      // with ClassCastException.
      ConstraintLayout llWord = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemFightCnResultBinding((ConstraintLayout) rootView, ivLeft, ivRight, llParent,
          llParentLeft, llWord, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
