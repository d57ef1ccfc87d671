/*
 * Wraps the item_level layout, which holds a circle frame, a lock image, a stroke view and two
 * titles under a ConstraintLayout root. inflate passes its root to bind. bind fills the final
 * fields by id, and when a child is absent it throws a NullPointerException naming the first one
 * missing. The root is stored as both rootView and rlParent, so those two fields are the same
 * object. strokeView is looked up under the id stroke_view, the only id here that differs from its
 * field name.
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

import top.melmenix.common.HanziWriter.CnStrokeRadicalView;
import top.melmenix.dictation.R;

public final class ItemLevelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout circle;

  @NonNull
  public final LinearLayoutCompat llParent;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final ConstraintLayout rlParent;

  @NonNull
  public final CnStrokeRadicalView strokeView;

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final TextView titleRight;

  /**
   * Receives views bind has already found; no checks happen here.
   */
  public ItemLevelBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout circle,
      @NonNull LinearLayoutCompat llParent, @NonNull ImageView lock,
      @NonNull ConstraintLayout rlParent, @NonNull CnStrokeRadicalView strokeView,
      @NonNull TextView titleLeft, @NonNull TextView titleRight) {
    this.rootView = rootView;
    this.circle = circle;
    this.llParent = llParent;
    this.lock = lock;
    this.rlParent = rlParent;
    this.strokeView = strokeView;
    this.titleLeft = titleLeft;
    this.titleRight = titleRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root for bind, while a non-null parent still shapes its
    // layout params. A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run in the order circle, llParent, lock, stroke_view, titleLeft, titleRight. For
    // example, if lock and titleRight are both absent, id is lock at the break and only lock is
    // named.
    missingId: {
      id = R.id.circle;
      FrameLayout circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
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

      // rlParent is not looked up: it is the root cast to ConstraintLayout, so a root of another
      // type throws ClassCastException before the remaining lookups.
      ConstraintLayout rlParent = (ConstraintLayout) rootView;

      // The resource id is stroke_view while the field is strokeView, so a rename must update both
      // sides.
      id = R.id.stroke_view;
      CnStrokeRadicalView strokeView = ViewBindings.findChildViewById(rootView, id);
      if (strokeView == null) {
        break missingId;
      }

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

      return new ItemLevelBinding((ConstraintLayout) rootView, circle, llParent, lock, rlParent,
          strokeView, titleLeft, titleRight);
    }
    // Converts the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
