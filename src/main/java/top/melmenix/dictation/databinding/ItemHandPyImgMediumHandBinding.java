/*
 * Binds the item_hand_py_img_medium_hand layout to typed fields for its ConstraintLayout root, the
 * clWord layout, the ivCurMedium and ivWordMedium images, the rtvCount MsgView and the tvPyMedium
 * and tvWordMedium texts. The inflate overloads create the tree and call bind, which looks up six
 * children in order and stores them with the root through the constructor.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;

public final class ItemHandPyImgMediumHandBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clWord;

  @NonNull
  public final ImageView ivCurMedium;

  @NonNull
  public final ImageView ivWordMedium;

  /**
   * Same object as rootView; it is typed ConstraintLayout because bind casts the root to that
   * type.
   */
  @NonNull
  public final ConstraintLayout llWord;

  /**
   * MsgView comes from a shared widget package. bind requires it like any other child, so a layout
   * without rtvCount cannot be bound.
   */
  @NonNull
  public final MsgView rtvCount;

  @NonNull
  public final TextView tvPyMedium;

  @NonNull
  public final TextView tvWordMedium;

  public ItemHandPyImgMediumHandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWord, @NonNull ImageView ivCurMedium,
      @NonNull ImageView ivWordMedium, @NonNull ConstraintLayout llWord,
      @NonNull MsgView rtvCount, @NonNull TextView tvPyMedium, @NonNull TextView tvWordMedium) {
    this.rootView = rootView;
    this.clWord = clWord;
    this.ivCurMedium = ivCurMedium;
    this.ivWordMedium = ivWordMedium;
    this.llWord = llWord;
    this.rtvCount = rtvCount;
    this.tvPyMedium = tvPyMedium;
    this.tvWordMedium = tvWordMedium;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHandPyImgMediumHandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent gives the inflated root its layout parameters even when it is not attached. Pass a
   * non-null parent whenever attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static ItemHandPyImgMediumHandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hand_py_img_medium_hand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHandPyImgMediumHandBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.clWord;
      ConstraintLayout clWord = ViewBindings.findChildViewById(rootView, id);
      if (clWord == null) {
        break missingId;
      }

      id = R.id.ivCurMedium;
      ImageView ivCurMedium = ViewBindings.findChildViewById(rootView, id);
      if (ivCurMedium == null) {
        break missingId;
      }

      id = R.id.ivWordMedium;
      ImageView ivWordMedium = ViewBindings.findChildViewById(rootView, id);
      if (ivWordMedium == null) {
        break missingId;
      }

      ConstraintLayout llWord = (ConstraintLayout) rootView;

      // Looked up after the root cast and before the texts, so a layout missing both rtvCount and
      // tvPyMedium reports rtvCount.
      id = R.id.rtvCount;
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.tvPyMedium;
      TextView tvPyMedium = ViewBindings.findChildViewById(rootView, id);
      if (tvPyMedium == null) {
        break missingId;
      }

      id = R.id.tvWordMedium;
      TextView tvWordMedium = ViewBindings.findChildViewById(rootView, id);
      if (tvWordMedium == null) {
        break missingId;
      }

      return new ItemHandPyImgMediumHandBinding((ConstraintLayout) rootView, clWord, ivCurMedium,
          ivWordMedium, llWord, rtvCount, tvPyMedium, tvWordMedium);
    }
    // Builds the message from the resource name of the last id assigned, which is the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
