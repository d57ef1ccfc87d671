/*
 * Binds the fm_circle_home_page layout, a ConstraintLayout root holding a ViewPager2 and a MsgView
 * counter among eight looked-up children, to typed view references. The inflate overloads inflate
 * the layout and hand the root to bind, which resolves each child by ID in order and throws,
 * naming the first one that is absent. The resulting holder exposes final fields and the root
 * through getRoot.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;

public final class FmCircleHomePageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBack;

  /**
   * The field name and the resource ID differ: bind fills ivLeft from R.id.iv_left, so renaming
   * either one needs the lookup updated to match.
   */
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivMsg;

  /**
   * Typed as MsgView from the common widget package, not as a text view, so the view with this ID
   * in the layout has to be a MsgView.
   */
  @NonNull
  public final MsgView rtvCount;

  @NonNull
  public final TextView tvCircle;

  @NonNull
  public final TextView tvClassHW;

  @NonNull
  public final TextView tvExcellentHW;

  @NonNull
  public final ViewPager2 vp2;

  public FmCircleHomePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBack, @NonNull ImageView ivLeft,
      @NonNull AppCompatImageView ivMsg, @NonNull MsgView rtvCount, @NonNull TextView tvCircle,
      @NonNull TextView tvClassHW, @NonNull TextView tvExcellentHW, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.clBack = clBack;
    this.ivLeft = ivLeft;
    this.ivMsg = ivMsg;
    this.rtvCount = rtvCount;
    this.tvCircle = tvCircle;
    this.tvClassHW = tvClassHW;
    this.tvExcellentHW = tvExcellentHW;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmCircleHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned binding is not attached to any parent; its root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmCircleHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout-param creation only, and attaching waits for the explicit
    // add below.
    View root = inflater.inflate(R.layout.fm_circle_home_page, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmCircleHomePageBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that the error path can name exactly the view that
    // failed.
    int id;
    missingId: {
      id = R.id.clBack;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      // This is the only lookup here whose ID is snake_case; it is the one that resolves ivLeft.
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivMsg;
      AppCompatImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.rtvCount;
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.tvCircle;
      TextView tvCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvCircle == null) {
        break missingId;
      }

      id = R.id.tvClassHW;
      TextView tvClassHW = ViewBindings.findChildViewById(rootView, id);
      if (tvClassHW == null) {
        break missingId;
      }

      id = R.id.tvExcellentHW;
      TextView tvExcellentHW = ViewBindings.findChildViewById(rootView, id);
      if (tvExcellentHW == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // The ConstraintLayout cast is applied only after all eight children are found, so a root of
      // another type throws ClassCastException here.
      return new FmCircleHomePageBinding((ConstraintLayout) rootView, clBack, ivLeft, ivMsg,
          rtvCount, tvCircle, tvClassHW, tvExcellentHW, vp2);
    }
    // getResourceName returns the qualified name, e.g. "top.melmenix.dictation:id/vp2".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as NullPointerException with the ID's resource name appended to
    // the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
