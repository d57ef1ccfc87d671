/*
 * Wraps the item_copybook2_xhy layout. It inflates the layout and keeps direct references to its
 * root ConstraintLayout and eight child views, so callers avoid repeated lookups. Both inflate
 * overloads pass the built tree to bind. bind resolves the children by ID in a fixed order and
 * builds the holder only when every one is found; otherwise it throws. All fields are final and
 * set once in the constructor.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemCopybook2XhyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than by
   * a lookup. Changing it changes the whole item.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvSplit;

  @NonNull
  public final View vLine0;

  @NonNull
  public final View vLine1;

  public ItemCopybook2XhyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull FrameLayout flSelect,
      @NonNull AppCompatImageView ivSelect, @NonNull TextView tv0, @NonNull TextView tv1,
      @NonNull TextView tvNo, @NonNull TextView tvSplit, @NonNull View vLine0,
      @NonNull View vLine1) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.flSelect = flSelect;
    this.ivSelect = ivSelect;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tvNo = tvNo;
    this.tvSplit = tvSplit;
    this.vLine0 = vLine0;
    this.vLine1 = vLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopybook2XhyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    // The caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopybook2XhyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from it without attaching.
    // Attaching is done explicitly just below.
    View root = inflater.inflate(R.layout.item_copybook2_xhy, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopybook2XhyBinding bind(@NonNull View rootView) {
    // id is set before each lookup. After a break, it still holds the ID of the first view that
    // was not found.
    int id;
    // A break from this labeled block skips the return inside it and falls through to the error
    // path after it.
    missingId: {
      // The root is cast without a lookup. A root that is not a ConstraintLayout throws
      // ClassCastException before any child is checked.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.flSelect;
      FrameLayout flSelect = ViewBindings.findChildViewById(rootView, id);
      if (flSelect == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv0;
      TextView tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvSplit;
      TextView tvSplit = ViewBindings.findChildViewById(rootView, id);
      if (tvSplit == null) {
        break missingId;
      }

      id = R.id.vLine0;
      View vLine0 = ViewBindings.findChildViewById(rootView, id);
      if (vLine0 == null) {
        break missingId;
      }

      id = R.id.vLine1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new ItemCopybook2XhyBinding((ConstraintLayout) rootView, clParent, flSelect, ivSelect,
          tv0, tv1, tvNo, tvSplit, vLine0, vLine1);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name. For example, a
    // missing tvNo gives a message ending in :id/tvNo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
