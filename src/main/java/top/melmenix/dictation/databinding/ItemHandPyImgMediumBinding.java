/*
 * Binds the item_hand_py_img_medium layout to typed fields for its LinearLayoutCompat root, the
 * clWord ConstraintLayout, the ivCurMedium and ivWordMedium images and the tvPyMedium and
 * tvWordMedium texts. inflate creates the tree and delegates to bind, which resolves each child
 * once and passes all of them to the constructor. The fields are final, so a binding never points
 * at a different view later.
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

public final class ItemHandPyImgMediumBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clWord;

  @NonNull
  public final ImageView ivCurMedium;

  @NonNull
  public final ImageView ivWordMedium;

  /**
   * An alias of rootView: bind casts the root itself rather than searching for it.
   */
  @NonNull
  public final LinearLayoutCompat llWord;

  @NonNull
  public final TextView tvPyMedium;

  @NonNull
  public final TextView tvWordMedium;

  public ItemHandPyImgMediumBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clWord, @NonNull ImageView ivCurMedium,
      @NonNull ImageView ivWordMedium, @NonNull LinearLayoutCompat llWord,
      @NonNull TextView tvPyMedium, @NonNull TextView tvWordMedium) {
    this.rootView = rootView;
    this.clWord = clWord;
    this.ivCurMedium = ivCurMedium;
    this.ivWordMedium = ivWordMedium;
    this.llWord = llWord;
    this.tvPyMedium = tvPyMedium;
    this.tvWordMedium = tvWordMedium;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHandPyImgMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent decides only whether addView is called after inflation; the inflater itself is
   * always told not to attach. A true flag with a null parent fails at addView with
   * NullPointerException.
   */
  @NonNull
  public static ItemHandPyImgMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hand_py_img_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHandPyImgMediumBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Five lookups guard the return. A null from any of them jumps past it to the error path, with
    // id left at that lookup's resource id.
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

      // This is not a lookup, so it neither changes id nor can trigger the missing-view error; a
      // root of another type throws ClassCastException here.
      LinearLayoutCompat llWord = (LinearLayoutCompat) rootView;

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

      return new ItemHandPyImgMediumBinding((LinearLayoutCompat) rootView, clWord, ivCurMedium,
          ivWordMedium, llWord, tvPyMedium, tvWordMedium);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
