/*
 * Binds the act_ranks layout to typed references, with a ConstraintLayout root that also serves as
 * clParent. Both inflate overloads route through bind. bind casts the root first, then looks up
 * seven child ids in order, throwing a NullPointerException that names the first one missing.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ActRanksBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind takes it from the cast root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout clParent;

  /**
   * An AppCompatImageView in this layout, whereas the other two bindings declare ivBack as a
   * ConstraintLayout, so code shared across these screens cannot treat the field as one type.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final RadiusFrameLayout rrlSwitch;

  @NonNull
  public final RadiusTextView rtvBg;

  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvEn;

  @NonNull
  public final ViewPager2 vpRankType;

  public ActRanksBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clParent,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBg,
      @NonNull RadiusFrameLayout rrlSwitch, @NonNull RadiusTextView rtvBg, @NonNull TextView tvCn,
      @NonNull TextView tvEn, @NonNull ViewPager2 vpRankType) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.rrlSwitch = rrlSwitch;
    this.rtvBg = rtvBg;
    this.tvCn = tvCn;
    this.tvEn = tvEn;
    this.vpRankType = vpRankType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given layout params derived from a
   * parent.
   */
  @NonNull
  public static ActRanksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; any attaching is done by hand below, so the value returned
    // here is the layout's own root.
    View root = inflater.inflate(R.layout.act_ranks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRanksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before any lookup, so a root that is not a ConstraintLayout fails at once with a
      // ClassCastException rather than a missing-id message.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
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

      id = R.id.tvCn;
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

      id = R.id.tvEn;
      TextView tvEn = ViewBindings.findChildViewById(rootView, id);
      if (tvEn == null) {
        break missingId;
      }

      id = R.id.vpRankType;
      ViewPager2 vpRankType = ViewBindings.findChildViewById(rootView, id);
      if (vpRankType == null) {
        break missingId;
      }

      // The rootView and clParent arguments are the same view; the second cast repeats one that
      // has already succeeded.
      return new ActRanksBinding((ConstraintLayout) rootView, clParent, ivBack, ivBg, rrlSwitch,
          rtvBg, tvCn, tvEn, vpRankType);
    }
    // Names the first missing id in lookup order, e.g. "top.melmenix.dictation:id/ivBg" when only
    // the background image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Any bind on a layout lacking one of the seven ids ends here, and no partly filled binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
