/*
 * Binds the item_coupon layout to one holder of its ConstraintLayout root and eight required
 * children. Each inflate overload builds the view tree and passes the root to bind. bind looks up
 * ivBg, ivFlag, llMoney, rtvExchange, tvMoney, tvTime, tvTitle and tvUnit in that order. It wraps
 * them only when all are found, so a holder never carries a missing view. The fields are final and
 * set once in the constructor, so a binding keeps the views found at bind time.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemCouponBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final LinearLayout moneyLayout;

  @NonNull
  public final RadiusTextView exchangeButton;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView unitText;

  /**
   * Takes views that were already found and does no lookup of its own. A caller building a holder
   * directly must pass the matching children of rootView.
   */
  public ItemCouponBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImage,
      @NonNull ImageView flagImage, @NonNull LinearLayout moneyLayout,
      @NonNull RadiusTextView exchangeButton, @NonNull TextView moneyText,
      @NonNull TextView timeText, @NonNull TextView titleText, @NonNull TextView unitText) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.flagImage = flagImage;
    this.moneyLayout = moneyLayout;
    this.exchangeButton = exchangeButton;
    this.moneyText = moneyText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater drops the root's layout_* attributes from the XML. The
    // item gets default layout params when something later adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. The explicit
    // addView below does the attaching, which keeps root, not parent, as the view handed to bind.
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Every successful path returns from inside the block. The code after it runs only after a
    // break.
    missingId: {
      id = R.id.ivBg;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      ImageView flagImage = ViewBindings.findChildViewById(rootView, id);
      if (flagImage == null) {
        break missingId;
      }

      id = R.id.llMoney;
      LinearLayout moneyLayout = ViewBindings.findChildViewById(rootView, id);
      if (moneyLayout == null) {
        break missingId;
      }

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

      id = R.id.tvUnit;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemCouponBinding((ConstraintLayout) rootView, bgImage, flagImage, moneyLayout,
          exchangeButton, moneyText, timeText, titleText, unitText);
    }
    // For example, if ivBg and ivFlag are found but llMoney is not, id still holds R.id.llMoney.
    // The message then names llMoney in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
