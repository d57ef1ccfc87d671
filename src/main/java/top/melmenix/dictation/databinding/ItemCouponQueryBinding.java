/*
 * Binds the item_coupon_query layout to one holder of its ConstraintLayout root and five required
 * children. Both inflate overloads end in bind. bind finds rtvExchange, tvMoney, tvUnit,
 * tvUseCondition and tvUseWordCount in that order and throws on the first one that is absent. A
 * holder is therefore only built when all five are present.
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

public final class ItemCouponQueryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadiusTextView exchangeButton;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView useConditionText;

  @NonNull
  public final TextView useWordCountText;

  /**
   * Stores the views as given, with no lookup or check of its own.
   */
  public ItemCouponQueryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusTextView exchangeButton, @NonNull TextView moneyText,
      @NonNull TextView unitText, @NonNull TextView useConditionText,
      @NonNull TextView useWordCountText) {
    this.rootView = rootView;
    this.exchangeButton = exchangeButton;
    this.moneyText = moneyText;
    this.unitText = unitText;
    this.useConditionText = useConditionText;
    this.useWordCountText = useWordCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are dropped at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the inflated view, even when it is attached
    // below.
    View root = inflater.inflate(R.layout.item_coupon_query, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponQueryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which id the error names when several are missing. If
      // both tvUnit and tvUseWordCount are absent, the break happens at tvUnit.
      id = R.id.rtvExchange;
      RadiusTextView exchangeButton = ViewBindings.findChildViewById(rootView, id);
      if (exchangeButton == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView moneyText = ViewBindings.findChildViewById(rootView, id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.tvUseCondition;
      TextView useConditionText = ViewBindings.findChildViewById(rootView, id);
      if (useConditionText == null) {
        break missingId;
      }

      id = R.id.tvUseWordCount;
      TextView useWordCountText = ViewBindings.findChildViewById(rootView, id);
      if (useWordCountText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemCouponQueryBinding((ConstraintLayout) rootView, exchangeButton, moneyText,
          unitText, useConditionText, useWordCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
