/*
 * Binds the item_radius_select_with_img layout: a LinearLayout root with two image views, one for
 * the picture and one for the selection mark. Every inflate path ends in bind. bind finds ivImg
 * and then ivSelect below the root and casts the root last. If a lookup fails, it throws a
 * NullPointerException naming the ID it broke on.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemRadiusSelectWithImgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivImg;

  @NonNull
  public final AppCompatImageView ivSelect;

  /**
   * The same object as rootView, filled by casting the root after both image lookups.
   */
  @NonNull
  public final LinearLayout llParent;

  public ItemRadiusSelectWithImgBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivImg, @NonNull AppCompatImageView ivSelect,
      @NonNull LinearLayout llParent) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivSelect = ivSelect;
    this.llParent = llParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadiusSelectWithImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams and the
    // returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadiusSelectWithImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. The attach that follows needs parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_radius_select_with_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadiusSelectWithImgBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivImg;
      AppCompatImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // The cast happens after both lookups, so a root of the wrong type throws ClassCastException
      // only when both images exist.
      LinearLayout llParent = (LinearLayout) rootView;

      return new ItemRadiusSelectWithImgBinding((LinearLayout) rootView, ivImg, ivSelect, llParent);
    }
    // If ivImg is missing, ivSelect is never looked up, and the message names ivImg even when
    // ivSelect is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
