/*
 * Binds item_dialog_new_user_coupon into one holder of its LinearLayout root and three TextViews
 * found under tvMoney, tvTime and tvTitle. Inflating a new view and binding an existing one share
 * the same bind step. That step fails on the first missing id rather than returning a partial
 * holder.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemDialogNewUserCouponBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the views as given, without checking that they belong to rootView.
   */
  public ItemDialogNewUserCouponBinding(@NonNull LinearLayout rootView,
      @NonNull TextView moneyText, @NonNull TextView timeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.moneyText = moneyText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogNewUserCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_* attributes at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogNewUserCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the inflated item; attaching happens only through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dialog_new_user_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogNewUserCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // R.id constants are shared app-wide, but the search covers only rootView's children.
      // Another layout using tvMoney does not interfere.
      id = R.id.tvMoney;
      TextView moneyText = ViewBindings.findChildViewById(rootView, id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemDialogNewUserCouponBinding((LinearLayout) rootView, moneyText, timeText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
