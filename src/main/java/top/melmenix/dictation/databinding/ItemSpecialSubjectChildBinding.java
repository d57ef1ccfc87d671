/*
 * Wraps the inflated item_special_subject_child layout, a RadiusConstraintLayout root with one
 * image view and three text views. inflate creates the tree and passes it to bind. bind requires
 * every child in the order ivFree, tvCount, tvSubTitle, tvTitle and either returns the binding or
 * throws, naming the first ID that was not found.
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

public final class ItemSpecialSubjectChildBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView freeIcon;

  /**
   * An alias for rootView, taken from the root by a cast rather than found by ID.
   */
  @NonNull
  public final RadiusConstraintLayout parentLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public ItemSpecialSubjectChildBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull AppCompatImageView freeIcon, @NonNull RadiusConstraintLayout parentLayout,
      @NonNull TextView countText, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.freeIcon = freeIcon;
    this.parentLayout = parentLayout;
    this.countText = countText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialSubjectChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialSubjectChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added to parent only when the caller asks, so the
    // binding is built the same way in both cases.
    View root = inflater.inflate(R.layout.item_special_subject_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialSubjectChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the current lookup so that a break leaves the failing ID available to the error
      // path.
      id = R.id.ivFree;
      AppCompatImageView freeIcon = ViewBindings.findChildViewById(rootView, id);
      if (freeIcon == null) {
        break missingId;
      }

      // Because this is a cast of the root, it throws ClassCastException for a root of another
      // type instead of reporting a missing ID.
      RadiusConstraintLayout parentLayout = (RadiusConstraintLayout) rootView;

      id = R.id.tvCount;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemSpecialSubjectChildBinding((RadiusConstraintLayout) rootView, freeIcon,
          parentLayout, countText, subtitleText, titleText);
    }
    // Builds the message from the resource name, not the raw number, so a missing tvSubTitle is
    // reported by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
