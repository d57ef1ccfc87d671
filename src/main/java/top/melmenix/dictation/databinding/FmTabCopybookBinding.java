/*
 * Binds the fm_tab_copybook layout, holding its ConstraintLayout root and six required child
 * views, among them a ViewPager2, as final fields. Either inflate overload produces the root and
 * passes it to bind. bind checks each child by ID in a fixed order before constructing the
 * binding, and throws an exception naming the first ID it cannot find.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class FmTabCopybookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final RadiusFrameLayout rrlSwitch;

  @NonNull
  public final RadiusTextView rtvBg;

  @NonNull
  public final TextView tvAdvanced;

  @NonNull
  public final TextView tvNormal;

  @NonNull
  public final ViewPager2 vp2;

  /**
   * Plain assignment of the given views; bind is where their presence is checked.
   */
  public FmTabCopybookBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAD,
      @NonNull RadiusFrameLayout rrlSwitch, @NonNull RadiusTextView rtvBg,
      @NonNull TextView tvAdvanced, @NonNull TextView tvNormal, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.flAD = flAD;
    this.rrlSwitch = rrlSwitch;
    this.rtvBg = rtvBg;
    this.tvAdvanced = tvAdvanced;
    this.tvNormal = tvNormal;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmTabCopybookBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmTabCopybookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate; when it is true, the addView below attaches the
    // root and requires a non-null parent.
    View root = inflater.inflate(R.layout.fm_tab_copybook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmTabCopybookBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // Each null lookup leaves the block early with id still naming the view that failed; falling
    // through to the return means all six were found.
    missingId: {
      id = R.id.flAD;
      // The type is checked only by the cast on assignment, so a view of another class with this
      // ID throws ClassCastException.
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.rrlSwitch;
      RadiusFrameLayout rrlSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rrlSwitch == null) {
        break missingId;
      }

      id = R.id.rtvBg;
      RadiusTextView rtvBg = ViewBindings.findChildViewById(rootView, id);
      if (rtvBg == null) {
        break missingId;
      }

      id = R.id.tvAdvanced;
      TextView tvAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanced == null) {
        break missingId;
      }

      id = R.id.tvNormal;
      TextView tvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNormal == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // The root cast happens after the lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FmTabCopybookBinding((ConstraintLayout) rootView, flAD, rrlSwitch, rtvBg,
          tvAdvanced, tvNormal, vp2);
    }
    // For example, with rtvBg absent, flAD and rrlSwitch resolve, the rtvBg lookup breaks out, and
    // getResourceName turns its ID into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
