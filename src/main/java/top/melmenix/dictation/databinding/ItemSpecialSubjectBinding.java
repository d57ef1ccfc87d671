/*
 * Wraps the inflated item_special_subject layout, whose root is a RadiusConstraintLayout, exposing
 * two image views and three text views as final fields. The inflate overloads build the view tree
 * and hand it to bind. bind resolves each child by ID in order and throws on the first one that is
 * absent. parentLayout is not looked up at all, because it is the root itself.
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

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemSpecialSubjectBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView freeIcon;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Holds the same object as rootView, since bind assigns both from a cast of the root.
   */
  @NonNull
  public final RadiusConstraintLayout parentLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView starText;

  @NonNull
  public final TextView titleText;

  public ItemSpecialSubjectBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull AppCompatImageView freeIcon, @NonNull AppCompatImageView icon,
      @NonNull RadiusConstraintLayout parentLayout, @NonNull TextView countText,
      @NonNull TextView starText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.freeIcon = freeIcon;
    this.icon = icon;
    this.parentLayout = parentLayout;
    this.countText = countText;
    this.starText = starText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attaching is left to the explicit
    // addView that follows.
    View root = inflater.inflate(R.layout.item_special_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialSubjectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id assignment comes before its lookup, so the throw after the block reports whichever
      // lookup broke out.
      id = R.id.ivFree;
      AppCompatImageView freeIcon = ViewBindings.findChildViewById(rootView, id);
      if (freeIcon == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // No lookup happens here, so parentLayout can never cause the missing-view error. A root of
      // another type throws ClassCastException at this cast, before tvCount is checked.
      RadiusConstraintLayout parentLayout = (RadiusConstraintLayout) rootView;

      id = R.id.tvCount;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tvStar;
      TextView starText = ViewBindings.findChildViewById(rootView, id);
      if (starText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemSpecialSubjectBinding((RadiusConstraintLayout) rootView, freeIcon, icon,
          parentLayout, countText, starText, titleText);
    }
    // Reached only through a break. It resolves the failed ID, for example tvStar, to its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
