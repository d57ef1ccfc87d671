/*
 * Exposes the act_webview layout's views as fields, where the root ConstraintLayout is also
 * published a second time as clParent. The inflate overloads build the tree and pass its root to
 * bind. Bind casts the root, looks up nine children by id and throws a NullPointerException with
 * the first missing id's name. Success yields a holder fixed at construction.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ActWebviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * When built by bind, this refers to the same object as rootView; bind takes it from the root
   * rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout clParent;

  /**
   * Filled from the view with id fl; the field name and the resource id differ, so search for fl
   * when tracing it in the layout.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadiusConstraintLayout rclBottom;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShareWx;

  @NonNull
  public final TextView tvTips;

  public ActWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull FrameLayout fl,
      @NonNull LinearLayout llBottom, @NonNull ProgressBar progressBar,
      @NonNull RadiusConstraintLayout rclBottom, @NonNull TextView tvCopy,
      @NonNull TextView tvLoading, @NonNull TextView tvShare, @NonNull TextView tvShareWx,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.flContainer = fl;
    this.llBottom = llBottom;
    this.progressBar = progressBar;
    this.rclBottom = rclBottom;
    this.tvCopy = tvCopy;
    this.tvLoading = tvLoading;
    this.tvShare = tvShare;
    this.tvShareWx = tvShareWx;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params for that parent without attaching
    // it; the flag alone then decides attachment.
    View root = inflater.inflate(R.layout.act_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup helper does not match the root itself, so clParent is the root cast directly;
      // this cast runs before any lookup, so a non-ConstraintLayout root throws ClassCastException
      // ahead of any missing-view error.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // Setting id before each lookup keeps it pointing at the failed view when a break exits the
      // block.
      id = R.id.fl;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rclBottom;
      // A view with this id whose class is not RadiusConstraintLayout fails with
      // ClassCastException on assignment rather than breaking out.
      RadiusConstraintLayout rclBottom = ViewBindings.findChildViewById(rootView, id);
      if (rclBottom == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvShareWx;
      TextView tvShareWx = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWx == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // rootView and clParent are passed the same object, so either field reaches the root.
      return new ActWebviewBinding((ConstraintLayout) rootView, clParent, flContainer, llBottom,
          progressBar, rclBottom, tvCopy, tvLoading, tvShare, tvShareWx, tvTips);
    }
    // Reports the first absent id in lookup order, e.g. "top.melmenix.dictation:id/tvShareWx".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
