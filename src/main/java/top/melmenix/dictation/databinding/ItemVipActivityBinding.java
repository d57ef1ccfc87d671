/*
 * Binds the item_vip_activity layout: the root, two image views and two text views. inflate
 * creates the tree and passes it to bind, which casts the root and looks up the four children by
 * id. A missing child makes bind throw with that child's resource name.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemVipActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind assigns it by casting the root, not by looking up a child
   * with this id.
   */
  @NonNull
  public final ConstraintLayout clRechargeActivity;

  @NonNull
  public final AppCompatImageView ivActivitySelect;

  @NonNull
  public final AppCompatImageView ivHot;

  @NonNull
  public final TextView tvActivityContent;

  @NonNull
  public final TextView tvActivityTitle;

  /**
   * Stores the six views unchanged; bind passes rootView in both of the first two positions.
   */
  public ItemVipActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRechargeActivity, @NonNull AppCompatImageView ivActivitySelect,
      @NonNull AppCompatImageView ivHot, @NonNull TextView tvActivityContent,
      @NonNull TextView tvActivityTitle) {
    this.rootView = rootView;
    this.clRechargeActivity = clRechargeActivity;
    this.ivActivitySelect = ivActivitySelect;
    this.ivHot = ivHot;
    this.tvActivityContent = tvActivityContent;
    this.tvActivityTitle = tvActivityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root but is not attached here; when attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_vip_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipActivityBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast before any lookup, so a root of the wrong type fails with a
    // ClassCastException before any missing-view check runs.
    missingId: {
      ConstraintLayout clRechargeActivity = (ConstraintLayout) rootView;

      // From here each id is assigned just before its lookup, so a break leaves id naming the view
      // that was not found.
      id = R.id.ivActivitySelect;
      AppCompatImageView ivActivitySelect = ViewBindings.findChildViewById(rootView, id);
      if (ivActivitySelect == null) {
        break missingId;
      }

      id = R.id.ivHot;
      AppCompatImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.tvActivityContent;
      TextView tvActivityContent = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityContent == null) {
        break missingId;
      }

      id = R.id.tvActivityTitle;
      TextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      return new ItemVipActivityBinding((ConstraintLayout) rootView, clRechargeActivity,
          ivActivitySelect, ivHot, tvActivityContent, tvActivityTitle);
    }
    // For example, if ivHot is absent, lookup stops there and the message ends with
    // package:id/ivHot; tvActivityContent and tvActivityTitle are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
