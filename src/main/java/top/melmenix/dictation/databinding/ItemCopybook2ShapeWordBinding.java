/*
 * Holds typed references to the views of the item_copybook2_shape_word layout: a select frame, a
 * select icon and a RecyclerView under a ConstraintLayout root. inflate creates the tree and
 * delegates to bind, which finds each child by id and throws if any is missing. The root is
 * exposed both as rootView and as parentLayout.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemCopybook2ShapeWordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, since bind passes the one cast root for both.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final FrameLayout selectLayout;

  @NonNull
  public final AppCompatImageView selectIcon;

  @NonNull
  public final RecyclerView itemList;

  public ItemCopybook2ShapeWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentLayout, @NonNull FrameLayout selectLayout,
      @NonNull AppCompatImageView selectIcon, @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.selectLayout = selectLayout;
    this.selectIcon = selectIcon;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopybook2ShapeWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopybook2ShapeWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater pick matching layout params; the root is added by hand below so
    // that it is the view that gets bound.
    View root = inflater.inflate(R.layout.item_copybook2_shape_word, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true, or it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopybook2ShapeWordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order flSelect, ivSelect, rvItem, and each id is stored first so the
    // error path can name whichever one is missing; the root cast comes first and throws
    // ClassCastException for a root of another type.
    missingId: {
      // The root view doubles as the parent layout.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.flSelect;
      FrameLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      AppCompatImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.rvItem;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      return new ItemCopybook2ShapeWordBinding((ConstraintLayout) rootView, parentLayout,
          selectLayout, selectIcon, itemList);
    }
    // Reached only by a break, with id set to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
