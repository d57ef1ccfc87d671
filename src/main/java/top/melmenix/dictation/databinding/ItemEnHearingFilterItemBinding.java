/*
 * Binds the item_en_hearing_filter_item layout, whose root is a FrameLayout. The inflate overloads
 * build the view tree and pass it to bind, which casts the root into flParent and then looks up
 * four children by id, throwing on the first one absent. getRoot and flParent give the same
 * FrameLayout.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemEnHearingFilterItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final ImageView ivTypeItem;

  /**
   * Typed as RadiusConstraintLayout from top.melmenix.common.widget, so the view under this id
   * must be of that class or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RadiusConstraintLayout rclParent;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final View vLine;

  public ItemEnHearingFilterItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flParent, @NonNull ImageView ivTypeItem,
      @NonNull RadiusConstraintLayout rclParent, @NonNull TextView tvItem, @NonNull View vLine) {
    this.rootView = rootView;
    this.flParent = flParent;
    this.ivTypeItem = ivTypeItem;
    this.rclParent = rclParent;
    this.tvItem = tvItem;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnHearingFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnHearingFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true it must be non-null, as
    // addView is then called on it.
    View root = inflater.inflate(R.layout.item_en_hearing_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnHearingFilterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any id lookup, so a root of another type fails with
      // ClassCastException before any missing view can be reported.
      FrameLayout flParent = (FrameLayout) rootView;

      id = R.id.ivTypeItem;
      ImageView ivTypeItem = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeItem == null) {
        break missingId;
      }

      id = R.id.rclParent;
      RadiusConstraintLayout rclParent = ViewBindings.findChildViewById(rootView, id);
      if (rclParent == null) {
        break missingId;
      }

      id = R.id.tvItem;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only after ivTypeItem, rclParent, tvItem and vLine were all found.
      return new ItemEnHearingFilterItemBinding((FrameLayout) rootView, flParent, ivTypeItem,
          rclParent, tvItem, vLine);
    }
    // id holds the first lookup that returned null, shown in the message by its full resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
