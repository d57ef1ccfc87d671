/*
 * Wraps the inflated item_idiom_item layout so callers reach its views through final fields
 * instead of repeated lookups. Both inflate overloads end in bind, which finds each required child
 * by id. bind throws a NullPointerException naming the first child it cannot find. It also casts
 * the root to RadiusConstraintLayout, so the layout's root must be of that type. That root is
 * stored twice, as rootView and as rclRoot.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.widgets.RoundImageView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemIdiomItemBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFavorite;

  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final RadiusConstraintLayout rclRoot;

  @NonNull
  public final TextView tvEn;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views exactly as given. bind is the path that checks each one exists before calling
   * this.
   */
  public ItemIdiomItemBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull AppCompatImageView ivFavorite, @NonNull RoundImageView ivIcon,
      @NonNull RadiusConstraintLayout rclRoot, @NonNull TextView tvEn, @NonNull TextView tvLevel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivFavorite = ivFavorite;
    this.ivIcon = ivIcon;
    this.rclRoot = rclRoot;
    this.tvEn = tvEn;
    this.tvLevel = tvLevel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached to
   * anything.
   */
  @NonNull
  public static ItemIdiomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdiomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root, which bind needs, while a non-null parent still
    // supplies layout params. Attaching happens in a separate step below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_idiom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdiomItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // A failed lookup breaks here with id still holding that view's id. If ivFavorite is found but
    // ivIcon is not, the message names ivIcon. The later lookups are skipped, so only the first
    // missing id in this order is reported.
    missingId: {
      id = R.id.ivFavorite;
      AppCompatImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // rclRoot needs no lookup: it is the root itself, so rootView and rclRoot hold the same
      // object. A root of any other type throws ClassCastException here.
      RadiusConstraintLayout rclRoot = (RadiusConstraintLayout) rootView;

      id = R.id.tvEn;
      TextView tvEn = ViewBindings.findChildViewById(rootView, id);
      if (tvEn == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemIdiomItemBinding((RadiusConstraintLayout) rootView, ivFavorite, ivIcon, rclRoot,
          tvEn, tvLevel, tvTitle);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
