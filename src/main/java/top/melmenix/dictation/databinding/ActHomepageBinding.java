/*
 * Binds the act_homepage layout, whose root is a DrawerLayout, to typed, final fields for thirteen
 * looked-up child views plus the root. One more field points back at the root itself. Both inflate
 * methods end in bind, which casts the root first, then looks up each id in order, stopping at the
 * first missing one. A binding is built only when every lookup succeeds.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.TagFlowLayout;
import top.melmenix.dictation.R;

/**
 * Typed references to the views of R.layout.act_homepage; bind either fills every field or throws.
 */
public final class ActHomepageBinding implements ViewBinding {
  /**
   * The view bind was given, typed as DrawerLayout and returned by getRoot.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The same object as rootView, taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ConstraintLayout clHwTop;

  @NonNull
  public final TagFlowLayout flowChildren;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final RelativeLayout rlDrawer;

  @NonNull
  public final TextView tvAdvance;

  @NonNull
  public final TextView tvChildName;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvFlash;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvMy;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvTarget;

  @NonNull
  public final ViewPager2 vp2;

  /**
   * Only bind calls this; it passes the root twice, once as rootView and once as drawerLayout.
   */
  private ActHomepageBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout, @NonNull ConstraintLayout clHwTop, @NonNull TagFlowLayout flowChildren, @NonNull RoundedImageView rivAvatar, @NonNull RelativeLayout rlDrawer, @NonNull TextView tvAdvance, @NonNull TextView tvChildName, @NonNull TextView tvFirstName, @NonNull TextView tvFlash, @NonNull TextView tvHome, @NonNull TextView tvMy, @NonNull TextView tvSchoolName, @NonNull TextView tvTarget, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.clHwTop = clHwTop;
    this.flowChildren = flowChildren;
    this.rivAvatar = rivAvatar;
    this.rlDrawer = rlDrawer;
    this.tvAdvance = tvAdvance;
    this.tvChildName = tvChildName;
    this.tvFirstName = tvFirstName;
    this.tvFlash = tvFlash;
    this.tvHome = tvHome;
    this.tvMy = tvMy;
    this.tvSchoolName = tvSchoolName;
    this.tvTarget = tvTarget;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; if attachToParent is true, the code
    // below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.act_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActHomepageBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so it can name the missing view after a break; the root cast below
    // uses no id.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a DrawerLayout throws a
      // ClassCastException before any missing view can be reported.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.clHwTop;
      // The first of thirteen lookups below the root; a null result leaves the block with this id.
      ConstraintLayout clHwTop = ViewBindings.findChildViewById(rootView, id);
      if (clHwTop == null) {
        break missingId;
      }

      id = R.id.flowChildren;
      TagFlowLayout flowChildren = ViewBindings.findChildViewById(rootView, id);
      if (flowChildren == null) {
        break missingId;
      }

      id = R.id.rivAvatar;
      RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.rlDrawer;
      RelativeLayout rlDrawer = ViewBindings.findChildViewById(rootView, id);
      if (rlDrawer == null) {
        break missingId;
      }

      id = R.id.tvAdvance;
      TextView tvAdvance = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvance == null) {
        break missingId;
      }

      id = R.id.tvChildName;
      TextView tvChildName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildName == null) {
        break missingId;
      }

      id = R.id.tvFirstName;
      TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tvFlash;
      TextView tvFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvFlash == null) {
        break missingId;
      }

      id = R.id.tvHome;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tvMy;
      TextView tvMy = ViewBindings.findChildViewById(rootView, id);
      if (tvMy == null) {
        break missingId;
      }

      id = R.id.tvSchoolName;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      id = R.id.tvTarget;
      TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTarget == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the root is handed over both as rootView
      // and as drawerLayout.
      return new ActHomepageBinding((DrawerLayout) rootView, drawerLayout, clHwTop, flowChildren, rivAvatar, rlDrawer, tvAdvance, tvChildName, tvFirstName, tvFlash, tvHome, tvMy, tvSchoolName, tvTarget, vp2);
    }
    // Turns the failing id into its resource name, such as one ending in id/vp2, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
