/*
 * Binds the views of the dialog_market_rate layout to typed, final fields so callers can reach
 * each child without looking it up themselves. Either inflate overload builds the view tree and
 * hands its root to bind. bind resolves every child by ID in a fixed order and stops with a
 * NullPointerException naming the first ID it cannot find. The finished object only holds
 * references, and getRoot exposes the RelativeLayout that bind requires the root to be.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class DialogMarketRateBinding implements ViewBinding {
  /**
   * The root passed to bind, kept as a RelativeLayout because bind casts it to that type; getRoot
   * returns it unchanged.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayoutCompat llBottons;

  @NonNull
  public final RadiusConstraintLayout rcl;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vSplit;

  /**
   * Arguments are positional and several share a type (four TextViews, two Views), so a swapped
   * pair still compiles but puts the wrong view in the field; bind passes them in declaration
   * order.
   */
  public DialogMarketRateBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivLogo,
      @NonNull LinearLayoutCompat llBottons, @NonNull RadiusConstraintLayout rcl,
      @NonNull TextView tvCancel, @NonNull TextView tvRate, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull View vLine, @NonNull View vSplit) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.llBottons = llBottons;
    this.rcl = rcl;
    this.tvCancel = tvCancel;
    this.tvRate = tvRate;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.vSplit = vSplit;
  }

  /**
   * Narrows ViewBinding's return type to RelativeLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMarketRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no container supplies layout params for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMarketRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, because inflating with true would return
    // the parent instead of the layout root, which bind could not use; passing parent still lets
    // the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.dialog_market_rate, parent, false);
    // When attaching, parent must be non-null; with a null parent, addView throws a
    // NullPointerException after inflation has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMarketRateBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its ID.
    int id;
    // id is set before each lookup so that, on break, it still holds the ID that failed; for
    // example, with ivClose found but ivLogo absent, id ends as R.id.ivLogo and the views after it
    // are never looked up.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llBottons;
      LinearLayoutCompat llBottons = ViewBindings.findChildViewById(rootView, id);
      if (llBottons == null) {
        break missingId;
      }

      id = R.id.rcl;
      RadiusConstraintLayout rcl = ViewBindings.findChildViewById(rootView, id);
      if (rcl == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vSplit;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      // The cast is reached only after all ten children are found; a root of any other type throws
      // ClassCastException here rather than the missing-ID error.
      return new DialogMarketRateBinding((RelativeLayout) rootView, ivClose, ivLogo, llBottons,
          rcl, tvCancel, tvRate, tvSubTitle, tvTitle, vLine, vSplit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g. "Missing required view with ID:
    // top.melmenix.dictation:id/ivClose".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
