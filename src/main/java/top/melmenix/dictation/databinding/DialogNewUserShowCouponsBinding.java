/*
 * Binds the dialog_new_user_show_coupons layout's three named children to final fields. The
 * inflate overloads build the tree and pass its root to bind, which finds the children by ID in
 * order and throws a NullPointerException naming the first one missing. The root must be a
 * FrameLayout.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;

import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.MaxHeightRecyclerView;

public final class DialogNewUserShowCouponsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadiusLinearLayout rlContent;

  @NonNull
  public final MaxHeightRecyclerView rvCoupons;

  /**
   * ivClose, rlContent and rvCoupons have distinct types, so a misordered call fails to compile
   * instead of swapping fields.
   */
  public DialogNewUserShowCouponsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull RadiusLinearLayout rlContent,
      @NonNull MaxHeightRecyclerView rvCoupons) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlContent = rlContent;
    this.rvCoupons = rvCoupons;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserShowCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserShowCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not parent, is returned; attaching is
    // done afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_new_user_show_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserShowCouponsBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its ID.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RadiusLinearLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rvCoupons;
      // rvCoupons is the last lookup, so its absence is reported only once ivClose and rlContent
      // have both been found.
      MaxHeightRecyclerView rvCoupons = ViewBindings.findChildViewById(rootView, id);
      if (rvCoupons == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException for any other root type, and only after
      // every child lookup has passed.
      return new DialogNewUserShowCouponsBinding((FrameLayout) rootView, ivClose, rlContent,
          rvCoupons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
