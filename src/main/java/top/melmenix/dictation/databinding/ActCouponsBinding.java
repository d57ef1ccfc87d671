/*
 * Wraps the act_coupons layout: a root LinearLayout with an ImageView, a RadiusTextView, a
 * TabLayout, a TextView and a ViewPager2, all exposed as final fields. inflate builds the tree and
 * passes the root to bind. bind resolves the five children in order and throws on the first one it
 * cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aries.ui.view.radius.RadiusTextView;
import com.google.android.material.tabs.TabLayout;

import top.melmenix.dictation.R;

public final class ActCouponsBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so a root of any other type fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final RadiusTextView rtvExchange;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vp2;

  public ActCouponsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft,
      @NonNull RadiusTextView rtvExchange, @NonNull TabLayout tab, @NonNull TextView tvTitle,
      @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.rtvExchange = rtvExchange;
    this.tab = tab;
    this.tvTitle = tvTitle;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching happens separately so that the value
    // returned is the layout root, and a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.act_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCouponsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The XML ids in this layout mix underscores and camel case: iv_left and tv_title map to the
      // fields ivLeft and tvTitle, while rtvExchange, tab and vp2 keep their own spelling.
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.rtvExchange;
      RadiusTextView rtvExchange = ViewBindings.findChildViewById(rootView, id);
      if (rtvExchange == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // Reached only if all five lookups returned non-null, which is how every field avoids being
      // null.
      return new ActCouponsBinding((LinearLayout) rootView, ivLeft, rtvExchange, tab, tvTitle, vp2);
    }
    // Reports the XML name, e.g. "top.melmenix.dictation:id/iv_left", not the field name ivLeft.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
