/*
 * Gives typed access to the views of the item_diy_folder layout, whose root is a
 * RadiusConstraintLayout. inflate feeds bind, which looks up the four child views by ID in a fixed
 * order. bind builds the binding only when all four are present; otherwise it throws a
 * NullPointerException naming the first missing ID. The root is exposed twice, as rootView and as
 * rclParent.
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

public final class ItemDiyFolderBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final AppCompatImageView ivEdit;

  /**
   * Same object as rootView; bind fills it from the root itself instead of from a lookup.
   */
  @NonNull
  public final RadiusConstraintLayout rclParent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  public ItemDiyFolderBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull AppCompatImageView ivDel, @NonNull AppCompatImageView ivEdit,
      @NonNull RadiusConstraintLayout rclParent, @NonNull TextView tvCount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.ivEdit = ivEdit;
    this.rclParent = rclParent;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiyFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiyFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root that bind expects;
    // attachment, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.item_diy_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiyFolderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.ivDel;
      AppCompatImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      // No lookup and no id update here, because rclParent is the root. A failure after this point
      // still reports the ID of the child being searched, e.g. R.id.tvCount.
      RadiusConstraintLayout rclParent = (RadiusConstraintLayout) rootView;

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemDiyFolderBinding((RadiusConstraintLayout) rootView, ivDel, ivEdit, rclParent,
          tvCount, tvTitle);
    }
    // Reached only through a break, with id set to the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
