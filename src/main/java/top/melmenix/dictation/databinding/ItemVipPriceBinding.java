/*
 * Binds the item_vip_price layout, whose root is a RadiusConstraintLayout, to typed fields for a
 * price container, a subtitle and three text views. Inflation always goes through bind, which
 * resolves the four looked-up children in a fixed order and throws a NullPointerException naming
 * the first absent one. The parent field is not looked up: bind takes it from the root itself, so
 * parent and rootView hold the same object.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemVipPriceBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llPrice;

  @NonNull
  public final RadiusConstraintLayout parent;

  @NonNull
  public final RadiusTextView rtvSubTitle;

  @NonNull
  public final TextView tvMonthPrice;

  @NonNull
  public final TextView tvPattern;

  @NonNull
  public final TextView tvPrice;

  public ItemVipPriceBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull LinearLayoutCompat llPrice, @NonNull RadiusConstraintLayout parent,
      @NonNull RadiusTextView rtvSubTitle, @NonNull TextView tvMonthPrice,
      @NonNull TextView tvPattern, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.llPrice = llPrice;
    this.parent = parent;
    this.rtvSubTitle = rtvSubTitle;
    this.tvMonthPrice = tvMonthPrice;
    this.tvPattern = tvPattern;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container, the layout params declared on the root element are not applied at inflate
    // time, so a container that adds the view later supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The ViewGroup argument named parent here is the container and has nothing to do with the
    // parent field. Inflating with false and calling addView below keeps attachment optional, and
    // a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_vip_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPriceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.llPrice;
      LinearLayoutCompat llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so it cannot trigger the missing-id path. It throws
      // ClassCastException if the root has another type.
      RadiusConstraintLayout parent = (RadiusConstraintLayout) rootView;

      id = R.id.rtvSubTitle;
      RadiusTextView rtvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (rtvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvMonthPrice;
      TextView tvMonthPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthPrice == null) {
        break missingId;
      }

      id = R.id.tvPattern;
      TextView tvPattern = ViewBindings.findChildViewById(rootView, id);
      if (tvPattern == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemVipPriceBinding((RadiusConstraintLayout) rootView, llPrice, parent,
          rtvSubTitle, tvMonthPrice, tvPattern, tvPrice);
    }
    // id still holds the last value assigned before the break. For example, if tvMonthPrice and
    // tvPrice are both absent, the checks stop at tvMonthPrice and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
