/*
 * Gives typed access to the act_open_vip layout: its root ConstraintLayout, a
 * MaxHeightRecyclerView, a TabLayout and a ViewPager2. The inflate methods build the tree and hand
 * it to bind, which resolves the three child views in order and throws on the first one missing.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.MaxHeightRecyclerView;

public final class ActOpenVipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind casts the root rather than searching for it among
   * the children.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final MaxHeightRecyclerView rvCoupon;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ViewPager2 vp2;

  public ActOpenVipBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clParent,
      @NonNull MaxHeightRecyclerView rvCoupon, @NonNull TabLayout tab, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.rvCoupon = rvCoupon;
    this.tab = tab;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActOpenVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines so that bind receives the inflated root, not the parent;
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.act_open_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActOpenVipBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // clParent gets no lookup and no null check. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any id is set.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // For example, if rvCoupon and tab are found but vp2 is not, id is R.id.vp2 at the break and
      // the exception message names vp2.
      id = R.id.rvCoupon;
      MaxHeightRecyclerView rvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rvCoupon == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      return new ActOpenVipBinding((ConstraintLayout) rootView, clParent, rvCoupon, tab, vp2);
    }
    // Reachable only through a break, so id always holds the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
