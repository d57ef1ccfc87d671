/*
 * Binds the six child views of the act_preview_copybook layout to typed fields, including a
 * PDFView and an IndicatorView from outside libraries. Both inflate overloads end in bind, which
 * looks up every view by id and builds the binding only when all of them are present. Otherwise it
 * throws, naming the missing view's resource.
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

import com.github.barteksc.pdfviewer.PDFView;
import com.zhpan.indicator.IndicatorView;

import top.melmenix.dictation.R;

public final class ActPreviewCopybookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShareWx;

  public ActPreviewCopybookBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAD, @NonNull IndicatorView indicatorView, @NonNull PDFView pdfView,
      @NonNull TextView tvSave, @NonNull TextView tvShare, @NonNull TextView tvShareWx) {
    this.rootView = rootView;
    this.flAD = flAD;
    this.indicatorView = indicatorView;
    this.pdfView = pdfView;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
    this.tvShareWx = tvShareWx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPreviewCopybookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since it then receives addView.
   */
  @NonNull
  public static ActPreviewCopybookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself rather than the parent, which
    // bind requires; the parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.act_preview_copybook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPreviewCopybookBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each break skips the return below, leaving id set to the view that was not found.
    missingId: {
      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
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

      // The cast requires the layout's top element to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new ActPreviewCopybookBinding((ConstraintLayout) rootView, flAD, indicatorView,
          pdfView, tvSave, tvShare, tvShareWx);
    }
    // For example, if only tvShareWx is missing, id still holds R.id.tvShareWx and the message
    // ends with its resource name, id/tvShareWx.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
