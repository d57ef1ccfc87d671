/*
 * Binds the fm_buy_vip layout, whose root is a RelativeLayout, to typed references for sixteen
 * child views, including three RecyclerViews and two CommonSettingItemView rows. The inflate
 * overloads create the view tree and pass it to bind; bind can also be called on an existing root.
 * bind resolves the children one by one in declaration order and abandons the attempt at the first
 * ID it cannot find, so a partly matching layout yields an exception and never a half-filled
 * binding. The class only holds references: it sets no adapters, listeners or text.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.CommonSettingItemView;

public final class FmBuyVipBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat clDoubleVip;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final LinearLayout llCoupons;

  @NonNull
  public final LinearLayoutCompat llOpenVip;

  /**
   * Unlike rootView, this is found by its own ID among the root's descendants rather than taken
   * from the root itself.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final RadiusTextView rtvOpenVip;

  /**
   * This class leaves rvActivities, rvPrice and rvVipFunctions without adapters or layout
   * managers; only the view references are stored.
   */
  @NonNull
  public final RecyclerView rvActivities;

  @NonNull
  public final RecyclerView rvPrice;

  @NonNull
  public final RecyclerView rvVipFunctions;

  @NonNull
  public final CommonSettingItemView sivWechatPay;

  @NonNull
  public final CommonSettingItemView sivZFBPay;

  @NonNull
  public final TextView tvCurCoupon;

  @NonNull
  public final TextView tvNeedPrice;

  @NonNull
  public final TextView tvOriginalPrices;

  @NonNull
  public final TextView tvRechargeActivity;

  @NonNull
  public final TextView tvVipPrivacy;

  public FmBuyVipBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat clDoubleVip, @NonNull AppCompatImageView ivBg,
      @NonNull LinearLayout llCoupons, @NonNull LinearLayoutCompat llOpenVip,
      @NonNull LinearLayout llParent, @NonNull RadiusTextView rtvOpenVip,
      @NonNull RecyclerView rvActivities, @NonNull RecyclerView rvPrice,
      @NonNull RecyclerView rvVipFunctions, @NonNull CommonSettingItemView sivWechatPay,
      @NonNull CommonSettingItemView sivZFBPay, @NonNull TextView tvCurCoupon,
      @NonNull TextView tvNeedPrice, @NonNull TextView tvOriginalPrices,
      @NonNull TextView tvRechargeActivity, @NonNull TextView tvVipPrivacy) {
    this.rootView = rootView;
    this.clDoubleVip = clDoubleVip;
    this.ivBg = ivBg;
    this.llCoupons = llCoupons;
    this.llOpenVip = llOpenVip;
    this.llParent = llParent;
    this.rtvOpenVip = rtvOpenVip;
    this.rvActivities = rvActivities;
    this.rvPrice = rvPrice;
    this.rvVipFunctions = rvVipFunctions;
    this.sivWechatPay = sivWechatPay;
    this.sivZFBPay = sivZFBPay;
    this.tvCurCoupon = tvCurCoupon;
    this.tvNeedPrice = tvNeedPrice;
    this.tvOriginalPrices = tvOriginalPrices;
    this.tvRechargeActivity = tvRechargeActivity;
    this.tvVipPrivacy = tvVipPrivacy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view tree with no layout params from a container; the caller must add
    // getRoot() somewhere to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout params; attaching is
    // deferred to the explicit addView below.
    View root = inflater.inflate(R.layout.fm_buy_vip, parent, false);
    // When attachToParent is true, parent has to be non-null, since addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmBuyVipBinding bind(@NonNull View rootView) {
    // Holds the ID currently being resolved, so the error path below reports the first view that
    // was not found and not a later one.
    int id;
    missingId: {
      id = R.id.clDoubleVip;
      // findChildViewById infers its return type from this variable: a missing ID gives null,
      // while a view with the right ID but the wrong class raises ClassCastException right here.
      LinearLayoutCompat clDoubleVip = ViewBindings.findChildViewById(rootView, id);
      if (clDoubleVip == null) {
        break missingId;
      }

      id = R.id.ivBg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.llCoupons;
      LinearLayout llCoupons = ViewBindings.findChildViewById(rootView, id);
      if (llCoupons == null) {
        break missingId;
      }

      id = R.id.llOpenVip;
      LinearLayoutCompat llOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (llOpenVip == null) {
        break missingId;
      }

      id = R.id.llParent;
      // Missing llParent is treated like any other missing view, because here it is a real child
      // lookup.
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.rtvOpenVip;
      RadiusTextView rtvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (rtvOpenVip == null) {
        break missingId;
      }

      id = R.id.rvActivities;
      RecyclerView rvActivities = ViewBindings.findChildViewById(rootView, id);
      if (rvActivities == null) {
        break missingId;
      }

      id = R.id.rvPrice;
      RecyclerView rvPrice = ViewBindings.findChildViewById(rootView, id);
      if (rvPrice == null) {
        break missingId;
      }

      id = R.id.rvVipFunctions;
      RecyclerView rvVipFunctions = ViewBindings.findChildViewById(rootView, id);
      if (rvVipFunctions == null) {
        break missingId;
      }

      id = R.id.sivWechatPay;
      CommonSettingItemView sivWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (sivWechatPay == null) {
        break missingId;
      }

      id = R.id.sivZFBPay;
      CommonSettingItemView sivZFBPay = ViewBindings.findChildViewById(rootView, id);
      if (sivZFBPay == null) {
        break missingId;
      }

      id = R.id.tvCurCoupon;
      TextView tvCurCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCurCoupon == null) {
        break missingId;
      }

      id = R.id.tvNeedPrice;
      TextView tvNeedPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedPrice == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrices;
      TextView tvOriginalPrices = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrices == null) {
        break missingId;
      }

      id = R.id.tvRechargeActivity;
      TextView tvRechargeActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeActivity == null) {
        break missingId;
      }

      id = R.id.tvVipPrivacy;
      TextView tvVipPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrivacy == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all sixteen lookups pass, so a root of the
      // wrong type surfaces as ClassCastException only when every child exists. Argument order
      // must match the constructor exactly: many parameters share a type, such as five TextViews,
      // so swapping two would still compile but bind views to the wrong fields.
      return new FmBuyVipBinding((RelativeLayout) rootView, clDoubleVip, ivBg, llCoupons, llOpenVip,
          llParent, rtvOpenVip, rvActivities, rvPrice, rvVipFunctions, sivWechatPay, sivZFBPay,
          tvCurCoupon, tvNeedPrice, tvOriginalPrices, tvRechargeActivity, tvVipPrivacy);
    }
    // Reached only through a break. The message carries the full resource name, e.g.
    // "top.melmenix.dictation:id/tvVipPrivacy".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException, the same type used when a required
    // reference is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
