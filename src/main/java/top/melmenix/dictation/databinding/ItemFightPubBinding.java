/*
 * Wraps the item_fight_pub layout, whose root is a FrameLayout, in an object with a final field
 * for the root and one for each of seven child views. The inflate overloads build the view tree
 * and pass its root to bind. bind alone checks that every child exists and assigns each to its
 * declared type. No child field here reuses the root; all seven are found by id beneath it.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemFightPubBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView cvFight;

  @NonNull
  public final ImageView ivArrowRight;

  /**
   * Declared as AppCompatImageView, so the layout must use that class or a subclass under this id,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final ImageView ivFree;

  @NonNull
  public final TextView tvFightTitle;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final TextView tvWordCount;

  public ItemFightPubBinding(@NonNull FrameLayout rootView, @NonNull CardView cvFight,
      @NonNull ImageView ivArrowRight, @NonNull AppCompatImageView ivDel,
      @NonNull ImageView ivFree, @NonNull TextView tvFightTitle, @NonNull TextView tvRoomId,
      @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.cvFight = cvFight;
    this.ivArrowRight = ivArrowRight;
    this.ivDel = ivDel;
    this.ivFree = ivFree;
    this.tvFightTitle = tvFightTitle;
    this.tvRoomId = tvRoomId;
    this.tvWordCount = tvWordCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFightPubBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the item unattached, and the caller adds getRoot() where it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFightPubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater make the root's layout parameters from
    // the parent's type. Attaching is then a separate addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_fight_pub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFightPubBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Children are checked in this order, so if several are missing, the error names cvFight
      // before any of the others.
      id = R.id.cvFight;
      CardView cvFight = ViewBindings.findChildViewById(rootView, id);
      if (cvFight == null) {
        break missingId;
      }

      id = R.id.ivArrowRight;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.ivDel;
      AppCompatImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ivFree;
      ImageView ivFree = ViewBindings.findChildViewById(rootView, id);
      if (ivFree == null) {
        break missingId;
      }

      id = R.id.tvFightTitle;
      TextView tvFightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFightTitle == null) {
        break missingId;
      }

      id = R.id.tvRoomId;
      TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.tvWordCount;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a FrameLayout throws
      // ClassCastException only here, after every child has been found.
      return new ItemFightPubBinding((FrameLayout) rootView, cvFight, ivArrowRight, ivDel, ivFree,
          tvFightTitle, tvRoomId, tvWordCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
