/*
 * Gives typed access to the views of the dialog_apk_downloading layout. The inflate methods build
 * the view tree from that layout and pass its root to bind. bind finds each required child by id
 * and either returns a binding holding them all or throws, naming the first one it could not find.
 * The root must be a FrameLayout because bind casts it.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.IndicatorStayLayout;

import top.melmenix.dictation.R;

public final class DialogApkDownloadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flCancel;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final IndicatorSeekBar percentIndicator;

  @NonNull
  public final RadiusTextView rtvCancel;

  @NonNull
  public final RadiusTextView rtvHide;

  @NonNull
  public final IndicatorStayLayout seekBar;

  public DialogApkDownloadingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flCancel,
      @NonNull ImageView ivBg, @NonNull IndicatorSeekBar percentIndicator,
      @NonNull RadiusTextView rtvCancel, @NonNull RadiusTextView rtvHide,
      @NonNull IndicatorStayLayout seekBar) {
    this.rootView = rootView;
    this.flCancel = flCancel;
    this.ivBg = ivBg;
    this.percentIndicator = percentIndicator;
    this.rtvCancel = rtvCancel;
    this.rtvHide = rtvHide;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApkDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout's root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApkDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the layout's own root, which bind needs; parent, when
    // given, is still passed so that root receives layout params suited to it.
    View root = inflater.inflate(R.layout.dialog_apk_downloading, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApkDownloadingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    // Each step sets id before searching, so a break leaves id on the missing view: if flCancel is
    // found but ivBg is not, the message names ivBg and the remaining four are never searched.
    missingId: {
      id = R.id.flCancel;
      FrameLayout flCancel = ViewBindings.findChildViewById(rootView, id);
      if (flCancel == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.percentIndicator;
      IndicatorSeekBar percentIndicator = ViewBindings.findChildViewById(rootView, id);
      if (percentIndicator == null) {
        break missingId;
      }

      id = R.id.rtvCancel;
      RadiusTextView rtvCancel = ViewBindings.findChildViewById(rootView, id);
      if (rtvCancel == null) {
        break missingId;
      }

      id = R.id.rtvHide;
      RadiusTextView rtvHide = ViewBindings.findChildViewById(rootView, id);
      if (rtvHide == null) {
        break missingId;
      }

      id = R.id.seekBar;
      IndicatorStayLayout seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a FrameLayout, even after
      // all six children were found.
      return new DialogApkDownloadingBinding((FrameLayout) rootView, flCancel, ivBg,
          percentIndicator, rtvCancel, rtvHide, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
