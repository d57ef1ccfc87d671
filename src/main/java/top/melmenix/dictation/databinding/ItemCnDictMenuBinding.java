/*
 * Binds the item_cn_dict_menu layout: a RadiusConstraintLayout root with three required children,
 * ivFree, tvCount and tvTitle. Each inflate overload inflates the layout and passes its root to
 * bind. bind finds the children in that order and builds the binding only if all three are
 * present; otherwise it throws, naming the first missing id.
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

public final class ItemCnDictMenuBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFree;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views without checking them; bind ensures none is null before calling this.
   */
  public ItemCnDictMenuBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull AppCompatImageView ivFree, @NonNull TextView tvCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivFree = ivFree;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCnDictMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout_ attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnDictMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the result is always the layout's own root and bind can cast
    // it.
    View root = inflater.inflate(R.layout.item_cn_dict_menu, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnDictMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and a null breaks out of this block with id set to the failing
    // view, so the error names ivFree before tvCount or tvTitle when several are missing.
    missingId: {
      id = R.id.ivFree;
      AppCompatImageView ivFree = ViewBindings.findChildViewById(rootView, id);
      if (ivFree == null) {
        break missingId;
      }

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

      // The root cast throws ClassCastException if the layout's top view is not a
      // RadiusConstraintLayout.
      return new ItemCnDictMenuBinding((RadiusConstraintLayout) rootView, ivFree, tvCount,
          tvTitle);
    }
    // Converts the id into its full resource name before throwing, so the message shows a name
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
