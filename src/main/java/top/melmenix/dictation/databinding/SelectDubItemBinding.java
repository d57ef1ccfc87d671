/*
 * Maps the select_dub_item layout to typed fields: a RadiusConstraintLayout root containing a
 * SwipeLayout, a line container, two image views, a delete image and a title. inflate creates the
 * root and passes it to bind; bind can also be called on a view inflated elsewhere. bind finds six
 * children by id in a fixed order, takes rclRoot from the root itself, and throws naming the first
 * child it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class SelectDubItemBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLine;

  @NonNull
  public final ImageView ivFree;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Same object as rootView; bind assigns both from the root view.
   */
  @NonNull
  public final RadiusConstraintLayout rclRoot;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final AppCompatImageView tivDelete;

  @NonNull
  public final TextView tvTitle;

  public SelectDubItemBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull ConstraintLayout clLine, @NonNull ImageView ivFree, @NonNull ImageView ivIcon,
      @NonNull RadiusConstraintLayout rclRoot, @NonNull SwipeLayout swipe,
      @NonNull AppCompatImageView tivDelete, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clLine = clLine;
    this.ivFree = ivFree;
    this.ivIcon = ivIcon;
    this.rclRoot = rclRoot;
    this.swipe = swipe;
    this.tivDelete = tivDelete;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDubItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the caller must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the manual addView below does, so a true attachToParent with a
    // null parent throws.
    View root = inflater.inflate(R.layout.select_dub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDubItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so on a break id names the first child, in the order
    // below, that was not found.
    missingId: {
      id = R.id.clLine;
      ConstraintLayout clLine = ViewBindings.findChildViewById(rootView, id);
      if (clLine == null) {
        break missingId;
      }

      id = R.id.ivFree;
      ImageView ivFree = ViewBindings.findChildViewById(rootView, id);
      if (ivFree == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The cast sits between the lookups, so a root that is not a RadiusConstraintLayout fails
      // with ClassCastException only after clLine, ivFree and ivIcon were found; if any of those
      // three is missing, the missing-id exception comes first.
      RadiusConstraintLayout rclRoot = (RadiusConstraintLayout) rootView;

      id = R.id.swipe;
      SwipeLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.tivDelete;
      AppCompatImageView tivDelete = ViewBindings.findChildViewById(rootView, id);
      if (tivDelete == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six children were found at this point; the root is cast again for the rootView field.
      return new SelectDubItemBinding((RadiusConstraintLayout) rootView, clLine, ivFree, ivIcon,
          rclRoot, swipe, tivDelete, tvTitle);
    }
    // For example, if swipe is missing while the earlier views exist, id holds R.id.swipe and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
