/*
 * Binds the act_watching_fan_list layout: a ConstraintLayout root with a RadiusFrameLayout, two
 * TextViews, a plain View and a ViewPager2 below it. Callers reach it through inflate, which
 * funnels into bind. Bind resolves the five children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.aries.ui.view.radius.RadiusFrameLayout;

import top.melmenix.dictation.R;

public final class ActWatchingFanListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadiusFrameLayout rflCursor;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvWatching;

  /**
   * Declared as plain View, so a widget of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View v;

  @NonNull
  public final ViewPager2 vp2;

  /**
   * Fields are final and set only here, so a binding never points at a different view later.
   */
  public ActWatchingFanListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusFrameLayout rflCursor, @NonNull TextView tvFans, @NonNull TextView tvWatching,
      @NonNull View v, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.rflCursor = rflCursor;
    this.tvFans = tvFans;
    this.tvWatching = tvWatching;
    this.v = v;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWatchingFanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWatchingFanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it shape the root's layout params;
    // attaching, if asked, follows as a separate step.
    View root = inflater.inflate(R.layout.act_watching_fan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWatchingFanListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id left at that view's resource id, so the first absent view
    // in this order is the one reported.
    missingId: {
      id = R.id.rflCursor;
      RadiusFrameLayout rflCursor = ViewBindings.findChildViewById(rootView, id);
      if (rflCursor == null) {
        break missingId;
      }

      id = R.id.tvFans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tvWatching;
      TextView tvWatching = ViewBindings.findChildViewById(rootView, id);
      if (tvWatching == null) {
        break missingId;
      }

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes last, after all five lookups succeed; a root of another
      // type throws ClassCastException here.
      return new ActWatchingFanListBinding((ConstraintLayout) rootView, rflCursor, tvFans,
          tvWatching, v, vp2);
    }
    // getResourceName returns package:type/entry, e.g. "top.melmenix.dictation:id/vp2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
