/*
 * Binds a menu-row layout whose root is a RadiusConstraintLayout, exposing ivFree, ivSelect and
 * tvTitle as typed fields. inflate inflates the layout and calls bind, which finds the three
 * children in order and throws on the first one missing. The root view is stored both as rootView
 * and as llParent, so the layout's top element must be a RadiusConstraintLayout.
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

public final class ItemCnHandwriteMenuLineBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFree;

  @NonNull
  public final AppCompatImageView ivSelect;

  /**
   * Holds the root view again under a second name, the same reference as rootView.
   */
  @NonNull
  public final RadiusConstraintLayout llParent;

  @NonNull
  public final TextView tvTitle;

  public ItemCnHandwriteMenuLineBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull AppCompatImageView ivFree, @NonNull AppCompatImageView ivSelect,
      @NonNull RadiusConstraintLayout llParent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivFree = ivFree;
    this.ivSelect = ivSelect;
    this.llParent = llParent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCnHandwriteMenuLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since the root is added to it without a
   * check.
   */
  @NonNull
  public static ItemCnHandwriteMenuLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; passing false stops the inflater from attaching,
    // which is handled just below.
    View root = inflater.inflate(R.layout.item_cn_handwrite_menu_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnHandwriteMenuLineBinding bind(@NonNull View rootView) {
    // Binds each required child view, stopping at the first one that is missing.
    int id;
    // If ivFree is present but ivSelect is absent, id is left at the ivSelect id, and the thrown
    // message names that view rather than ivFree.
    missingId: {
      id = R.id.ivFree;
      AppCompatImageView ivFree = ViewBindings.findChildViewById(rootView, id);
      if (ivFree == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // Root cast instead of an id lookup. A root of any other type throws ClassCastException
      // here, not the NullPointerException below.
      RadiusConstraintLayout llParent = (RadiusConstraintLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCnHandwriteMenuLineBinding((RadiusConstraintLayout) rootView, ivFree,
          ivSelect, llParent, tvTitle);
    }
    // Only a break reaches this point; a successful bind has already returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
