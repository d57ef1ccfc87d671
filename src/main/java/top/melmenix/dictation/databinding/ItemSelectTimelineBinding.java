/*
 * Holds typed references to the views of the item_select_timeline layout: a LinearLayoutCompat
 * root and ten views found under it. Both inflate overloads pass the new root to bind. bind looks
 * up each required child by id in a fixed order and builds the binding only when every lookup
 * succeeds. The first absent id in that order is turned into its resource name and thrown as a
 * NullPointerException, so one call reports at most one missing view.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemSelectTimelineBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final ImageView itemArrow;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final View itemDot;

  @NonNull
  public final View itemLineBottom;

  @NonNull
  public final View itemLineTop;

  @NonNull
  public final ImageView itemLock;

  @NonNull
  public final ImageView itemRight;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final RadiusTextView rtvWrong;

  /**
   * Stores the given views as they are, with no lookup or null check; only bind checks them
   * against the layout first.
   */
  public ItemSelectTimelineBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout cardContainer, @NonNull ImageView itemArrow,
      @NonNull TextView itemDesc, @NonNull View itemDot, @NonNull View itemLineBottom,
      @NonNull View itemLineTop, @NonNull ImageView itemLock, @NonNull ImageView itemRight,
      @NonNull TextView itemTitle, @NonNull RadiusTextView rtvWrong) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.itemArrow = itemArrow;
    this.itemDesc = itemDesc;
    this.itemDot = itemDot;
    this.itemLineBottom = itemLineBottom;
    this.itemLineTop = itemLineTop;
    this.itemLock = itemLock;
    this.itemRight = itemRight;
    this.itemTitle = itemTitle;
    this.rtvWrong = rtvWrong;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the parent only supplies layout params and the
    // inflater returns the layout root rather than the parent; attaching happens in the next step.
    View root = inflater.inflate(R.layout.item_select_timeline, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectTimelineBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Views are checked in the order below; if both itemDesc and rtvWrong were absent, only
    // itemDesc would be named.
    missingId: {
      id = R.id.cardContainer;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.itemArrow;
      ImageView itemArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemArrow == null) {
        break missingId;
      }

      id = R.id.itemDesc;
      TextView itemDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.itemDot;
      View itemDot = ViewBindings.findChildViewById(rootView, id);
      if (itemDot == null) {
        break missingId;
      }

      id = R.id.itemLineBottom;
      View itemLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (itemLineBottom == null) {
        break missingId;
      }

      id = R.id.itemLineTop;
      View itemLineTop = ViewBindings.findChildViewById(rootView, id);
      if (itemLineTop == null) {
        break missingId;
      }

      id = R.id.itemLock;
      ImageView itemLock = ViewBindings.findChildViewById(rootView, id);
      if (itemLock == null) {
        break missingId;
      }

      id = R.id.itemRight;
      ImageView itemRight = ViewBindings.findChildViewById(rootView, id);
      if (itemRight == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.rtvWrong;
      RadiusTextView rtvWrong = ViewBindings.findChildViewById(rootView, id);
      if (rtvWrong == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayoutCompat.
      return new ItemSelectTimelineBinding((LinearLayoutCompat) rootView, cardContainer, itemArrow,
          itemDesc, itemDot, itemLineBottom, itemLineTop, itemLock, itemRight, itemTitle, rtvWrong);
    }
    // id still holds the last id tried, so its resource name, in the form package:id/name, names
    // the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
