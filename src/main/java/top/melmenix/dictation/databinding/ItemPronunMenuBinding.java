/*
 * Binds the item_pronun_menu layout, whose RadiusConstraintLayout root is exposed as both rootView
 * and rclParent. Either inflate overload inflates the layout and passes the root to bind. bind
 * resolves the three images, the MsgView, the count and the title by id and builds the instance.
 * The first absent child stops bind with a NullPointerException naming it, so a returned binding
 * holds no null views.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.view.auto_size_text_view.AutoSizeTextView;
import top.melmenix.common.widget.MsgView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemPronunMenuBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowFlag;

  @NonNull
  public final ImageView ivFree;

  /**
   * Typed as AppCompatImageView rather than ImageView. The child with this id must be that class
   * or a subclass, or the cast after the lookup throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Not a child lookup: bind casts the root view into this field, making it the same object as
   * rootView.
   */
  @NonNull
  public final RadiusConstraintLayout rclParent;

  @NonNull
  public final MsgView rtvReadTimes;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final AutoSizeTextView tvTitle;

  public ItemPronunMenuBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull ImageView ivArrowFlag, @NonNull ImageView ivFree,
      @NonNull AppCompatImageView ivIcon, @NonNull RadiusConstraintLayout rclParent,
      @NonNull MsgView rtvReadTimes, @NonNull TextView tvCount,
      @NonNull AutoSizeTextView tvTitle) {
    this.rootView = rootView;
    this.ivArrowFlag = ivArrowFlag;
    this.ivFree = ivFree;
    this.ivIcon = ivIcon;
    this.rclParent = rclParent;
    this.rtvReadTimes = rtvReadTimes;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPronunMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPronunMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which bind needs; parent only
    // supplies layout params. attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_pronun_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPronunMenuBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivArrowFlag;
      ImageView ivArrowFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowFlag == null) {
        break missingId;
      }

      id = R.id.ivFree;
      ImageView ivFree = ViewBindings.findChildViewById(rootView, id);
      if (ivFree == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The cast follows the three image lookups, so a missing image is reported before a wrongly
      // typed root. After this point, a root that is not a RadiusConstraintLayout throws
      // ClassCastException.
      RadiusConstraintLayout rclParent = (RadiusConstraintLayout) rootView;

      id = R.id.rtvReadTimes;
      MsgView rtvReadTimes = ViewBindings.findChildViewById(rootView, id);
      if (rtvReadTimes == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // The child with this id must be an AutoSizeTextView or a subclass; a plain TextView here
      // fails the cast rather than being reported as missing.
      AutoSizeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemPronunMenuBinding((RadiusConstraintLayout) rootView, ivArrowFlag, ivFree,
          ivIcon, rclParent, rtvReadTimes, tvCount, tvTitle);
    }
    // Reached only after a break, with id on the lookup that returned null, so the first missing
    // view in lookup order is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
