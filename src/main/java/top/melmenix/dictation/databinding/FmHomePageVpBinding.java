/*
 * Holds typed references to the views of the fm_home_page_vp layout, whose root must be a
 * ConstraintLayout. inflate produces the root and passes it to bind, which resolves each child by
 * ID, wraps the flNetError child in a CommonNetErrorBinding and fills the final fields through the
 * constructor. The root is stored as both rootView and drawerLayout.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import top.melmenix.dictation.R;

public final class FmHomePageVpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final LinearLayoutCompat clSearchContainer;

  /**
   * Filled by casting the root, not by an ID lookup, so it is the same object as rootView when
   * built by bind.
   */
  @NonNull
  public final ConstraintLayout drawerLayout;

  @NonNull
  public final CommonNetErrorBinding flNetError;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final LinearLayoutCompat llHeader;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final FrameLayout vNetError;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Assigns arguments as given with no checks; keeping rootView and drawerLayout the same object
   * is up to any caller that bypasses bind.
   */
  public FmHomePageVpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull LinearLayoutCompat clSearchContainer,
      @NonNull ConstraintLayout drawerLayout, @NonNull CommonNetErrorBinding flNetError,
      @NonNull AppCompatImageView ivMenu, @NonNull AppCompatImageView ivSearch,
      @NonNull LinearLayoutCompat llHeader, @NonNull TextView tvTab1, @NonNull TextView tvTab2,
      @NonNull TextView tvTitle, @NonNull View vBg, @NonNull FrameLayout vNetError,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.clSearchContainer = clSearchContainer;
    this.drawerLayout = drawerLayout;
    this.flNetError = flNetError;
    this.ivMenu = ivMenu;
    this.ivSearch = ivSearch;
    this.llHeader = llHeader;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
    this.vNetError = vNetError;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmHomePageVpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmHomePageVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which bind needs; parent
    // only supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fm_home_page_vp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing every ID below; a wrong root type or a child of
   * the wrong class throws ClassCastException rather than the missing-ID exception.
   */
  @NonNull
  public static FmHomePageVpBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends in an exception naming its ID.
    int id;
    // Each step sets id before its lookup, so a break leaves the failing ID in id. The first
    // absent view in this order is the one reported: with both tvTab2 and vBg missing, tvTab2 is
    // named.
    missingId: {
      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.clSearchContainer;
      LinearLayoutCompat clSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSearchContainer == null) {
        break missingId;
      }

      // Taken from the root without touching id, so it can never be the reported missing view.
      ConstraintLayout drawerLayout = (ConstraintLayout) rootView;

      id = R.id.flNetError;
      View flNetError = ViewBindings.findChildViewById(rootView, id);
      if (flNetError == null) {
        break missingId;
      }
      // The constructor receives this nested binding, not the flNetError view.
      CommonNetErrorBinding binding_flNetError = CommonNetErrorBinding.bind(flNetError);

      id = R.id.ivMenu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayoutCompat llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.tvTab1;
      TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tvTab2;
      TextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vNetError;
      FrameLayout vNetError = ViewBindings.findChildViewById(rootView, id);
      if (vNetError == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only if all lookups succeeded; rootView and drawerLayout become the same
      // reference.
      return new FmHomePageVpBinding((ConstraintLayout) rootView, clHeader, clSearchContainer,
          drawerLayout, binding_flNetError, ivMenu, ivSearch, llHeader, tvTab1, tvTab2, tvTitle,
          vBg, vNetError, viewPager2);
    }
    // Converts the numeric ID to its resource name so the thrown message identifies the absent
    // view, and no partially built binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
