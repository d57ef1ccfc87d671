/*
 * Binds the coupon-selection header layout, a ConstraintLayout root with an ImageView, a
 * RadiusTextView and a TextView. inflate builds the root and passes it to bind, which resolves the
 * three children in a fixed order and constructs the binding only when all are present. A missing
 * child stops the lookup and raises an exception naming its ID.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ViewSelectCouponHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Field names differ from the IDs: leftIcon is iv_left, exchange is rtvExchange and title is
   * tv_title, and the snake_case IDs must match the layout exactly.
   */
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final RadiusTextView exchange;

  @NonNull
  public final TextView title;

  public ViewSelectCouponHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLeft, @NonNull RadiusTextView rtvExchange, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.leftIcon = ivLeft;
    this.exchange = rtvExchange;
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectCouponHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectCouponHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_select_coupon_header, parent, false);
    // Attaching happens before bind, so a missing child still leaves the root inside parent when
    // the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectCouponHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is iv_left, rtvExchange, tv_title, so only the first absent view is
      // reported even if several are missing.
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, R.id.iv_left);
      if (leftIcon == null) {
        id = R.id.iv_left;
        break missingId;
      }

      RadiusTextView exchange = ViewBindings.findChildViewById(rootView, R.id.rtvExchange);
      if (exchange == null) {
        id = R.id.rtvExchange;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (title == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // Reached only after all three lookups have returned non-null views.
      return new ViewSelectCouponHeaderBinding((ConstraintLayout) rootView, leftIcon, exchange,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
