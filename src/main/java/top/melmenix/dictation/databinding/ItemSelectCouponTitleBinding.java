/*
 * Binds a coupon section header row with a count text and a status text inside a RelativeLayout
 * root. bind checks tvCount and then tvStatus, stopping at the first that cannot be found and
 * throwing a NullPointerException that names its resource. Otherwise it casts the root and returns
 * a holder of final references. Both inflate overloads end in bind, so a holder from either path
 * has been checked the same way.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemSelectCouponTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvStatus;

  public ItemSelectCouponTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCount, @NonNull TextView tvStatus) {
    this.root = rootView;
    this.tvCount = tvCount;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSelectCouponTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, the inflater uses it to build the root's layout parameters but does not add the
   * view; addView below does that only when attachToParent is true.
   */
  @NonNull
  public static ItemSelectCouponTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_coupon_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectCouponTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemSelectCouponTitleBinding((RelativeLayout) rootView, tvCount, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
