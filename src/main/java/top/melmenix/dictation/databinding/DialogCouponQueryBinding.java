/*
 * Holds typed references to the views of the dialog_coupon_query layout, so callers avoid repeated
 * lookups. Either inflate overload creates the layout and hands its root to bind, which finds each
 * required child by id and fails at the first one that is absent. The constructor only stores the
 * views it is given. The binding therefore shares them with the live hierarchy, and any change
 * made through a field shows on screen.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.RadiusRecyclerView;
import top.melmenix.dictation.R;

public final class DialogCouponQueryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final RadiusRecyclerView couponList;

  @NonNull
  public final TextView cnText;

  @NonNull
  public final TextView enText;

  @NonNull
  public final TextView residueCountText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView usedCountText;

  /**
   * Each argument is stored unchanged in the field at the matching position: for example, ivClose
   * becomes closeImage and rcl becomes contentLayout. Nothing here checks for null, so only bind
   * guarantees that every view is present.
   */
  public DialogCouponQueryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayoutCompat rcl,
      @NonNull RadiusRecyclerView rvCoupon, @NonNull TextView tvCn, @NonNull TextView tvEn,
      @NonNull TextView tvResidueCount, @NonNull TextView tvTitle,
      @NonNull TextView tvUsedCount) {
    this.rootView = rootView;
    this.closeImage = ivClose;
    this.contentLayout = rcl;
    this.couponList = rvCoupon;
    this.cnText = tvCn;
    this.enText = tvEn;
    this.residueCountText = tvResidueCount;
    this.titleText = tvTitle;
    this.usedCountText = tvUsedCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout_ attributes have nothing to resolve
    // against and are dropped; use the three-argument form when they must be kept.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is left to the
    // addView call below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_coupon_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponQueryBinding bind(@NonNull View rootView) {
    // Holds the last id looked up, so when the block is left early it names the view that was not
    // found.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if tvEn is absent, id
    // still holds R.id.tvEn at the break, and the lookups from tvResidueCount onward are skipped.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rcl;
      LinearLayoutCompat rcl = ViewBindings.findChildViewById(rootView, id);
      if (rcl == null) {
        break missingId;
      }

      id = R.id.rvCoupon;
      RadiusRecyclerView rvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rvCoupon == null) {
        break missingId;
      }

      id = R.id.tvCn;
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

      id = R.id.tvEn;
      TextView tvEn = ViewBindings.findChildViewById(rootView, id);
      if (tvEn == null) {
        break missingId;
      }

      id = R.id.tvResidueCount;
      TextView tvResidueCount = ViewBindings.findChildViewById(rootView, id);
      if (tvResidueCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUsedCount;
      TextView tvUsedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedCount == null) {
        break missingId;
      }

      // Reached only when all eight children were found; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new DialogCouponQueryBinding((RelativeLayout) rootView, ivClose, rcl, rvCoupon, tvCn,
          tvEn, tvResidueCount, tvTitle, tvUsedCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as NullPointerException carrying the full resource name, such as
    // "top.melmenix.dictation:id/rvCoupon".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
