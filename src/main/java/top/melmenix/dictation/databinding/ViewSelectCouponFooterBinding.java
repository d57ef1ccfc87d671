/*
 * Binds the coupon-selection footer layout: a ConstraintLayout root with a RadiusTextView and a
 * TextView. inflate produces the root and passes it to bind, which looks up both children in turn
 * and builds the binding only if both exist. When one is missing, the exception message names its
 * resource ID.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ViewSelectCouponFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view with ID rtvCommit; couponInfo below holds the one with ID tvSelectCouponInfo.
   */
  @NonNull
  public final RadiusTextView commit;

  @NonNull
  public final TextView couponInfo;

  public ViewSelectCouponFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusTextView rtvCommit, @NonNull TextView tvSelectCouponInfo) {
    this.rootView = rootView;
    this.commit = rtvCommit;
    this.couponInfo = tvSelectCouponInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectCouponFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectCouponFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_select_coupon_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectCouponFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both children are missing, the error names rtvCommit.
      RadiusTextView commit = ViewBindings.findChildViewById(rootView, R.id.rtvCommit);
      if (commit == null) {
        id = R.id.rtvCommit;
        break missingId;
      }

      // Each failure branch sets id just before break, because Java requires id to be assigned on
      // every path that reaches the getResourceName call.
      TextView couponInfo = ViewBindings.findChildViewById(rootView, R.id.tvSelectCouponInfo);
      if (couponInfo == null) {
        id = R.id.tvSelectCouponInfo;
        break missingId;
      }

      return new ViewSelectCouponFooterBinding((ConstraintLayout) rootView, commit, couponInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
