/*
 * Wraps the item_level_py layout, which holds a circle frame, a RoundImageView, a lock image and
 * two titles under a ConstraintLayout root. It has the same shape as the stroke variant, with
 * ivPhonetic in place of the stroke view. inflate creates the tree and passes its root to bind.
 * bind finds each required child by id and throws a NullPointerException naming the first absent
 * one. The root is kept as both rootView and rlParent.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.RoundImageView;

public final class ItemLevelPyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout circle;

  @NonNull
  public final RoundImageView ivPhonetic;

  @NonNull
  public final LinearLayoutCompat llParent;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final ConstraintLayout rlParent;

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final TextView titleRight;

  /**
   * Field order follows the lookup order in bind; the values are stored exactly as passed.
   */
  public ItemLevelPyBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout circle,
      @NonNull RoundImageView ivPhonetic, @NonNull LinearLayoutCompat llParent,
      @NonNull ImageView lock, @NonNull ConstraintLayout rlParent, @NonNull TextView titleLeft,
      @NonNull TextView titleRight) {
    this.rootView = rootView;
    this.circle = circle;
    this.ivPhonetic = ivPhonetic;
    this.llParent = llParent;
    this.lock = lock;
    this.rlParent = rlParent;
    this.titleLeft = titleLeft;
    this.titleRight = titleRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelPyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelPyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the call returns the layout's root rather than the parent, while still using the
    // parent's layout params. Attaching is a separate step, so a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.item_level_py, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelPyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The order is circle, ivPhonetic, llParent, lock, titleLeft, titleRight. If only ivPhonetic
    // and titleLeft are missing, the break leaves id on ivPhonetic, and the message names that
    // one.
    missingId: {
      id = R.id.circle;
      FrameLayout circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.ivPhonetic;
      // This RoundImageView comes from top.melmenix.dictation.widgets, not the
      // top.melmenix.common.view class used by ItemIdiomItemBinding. Swapping the imports changes
      // the type the lookup returns.
      RoundImageView ivPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (ivPhonetic == null) {
        break missingId;
      }

      id = R.id.llParent;
      LinearLayoutCompat llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      // rlParent is the root itself, not a looked-up child, so rlParent and rootView are one
      // object. A root of another type throws ClassCastException here, before titleLeft and
      // titleRight are checked.
      ConstraintLayout rlParent = (ConstraintLayout) rootView;

      id = R.id.titleLeft;
      TextView titleLeft = ViewBindings.findChildViewById(rootView, id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.titleRight;
      TextView titleRight = ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }

      // The second cast of the same root cannot fail at this point, because rlParent already
      // passed the same cast.
      return new ItemLevelPyBinding((ConstraintLayout) rootView, circle, ivPhonetic, llParent, lock,
          rlParent, titleLeft, titleRight);
    }
    // Builds the readable name for the message from the id saved at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
