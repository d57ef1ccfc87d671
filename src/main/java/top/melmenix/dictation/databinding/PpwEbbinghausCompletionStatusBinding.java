/*
 * Binds the ppw_ebbinghaus_completion_status layout to typed fields: one background image and six
 * text views arranged as title and count pairs. inflate creates the tree and hands it to bind,
 * which finds the seven children by ID in declaration order and then builds the holder. The root
 * has no field of its own apart from rootView, and a missing child ID makes bind throw.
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

import top.melmenix.dictation.R;

/**
 * Fields are set only by the constructor; an instance from bind has every field non-null.
 */
public final class PpwEbbinghausCompletionStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final TextView tvDurationCount;

  @NonNull
  public final TextView tvDurationTitle;

  @NonNull
  public final TextView tvErrorCount;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView tvRightCount;

  @NonNull
  public final TextView tvRightTitle;

  public PpwEbbinghausCompletionStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBg, @NonNull TextView tvDurationCount,
      @NonNull TextView tvDurationTitle, @NonNull TextView tvErrorCount,
      @NonNull TextView tvErrorTitle, @NonNull TextView tvRightCount,
      @NonNull TextView tvRightTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvDurationCount = tvDurationCount;
    this.tvDurationTitle = tvDurationTitle;
    this.tvErrorCount = tvErrorCount;
    this.tvErrorTitle = tvErrorTitle;
    this.tvRightCount = tvRightCount;
    this.tvRightTitle = tvRightTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpwEbbinghausCompletionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpwEbbinghausCompletionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.ppw_ebbinghaus_completion_status, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpwEbbinghausCompletionStatusBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it holding the ID of the
    // first missing view for the error message.
    missingId: {
      id = R.id.ivBg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvDurationCount;
      TextView tvDurationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationCount == null) {
        break missingId;
      }

      id = R.id.tvDurationTitle;
      TextView tvDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTitle == null) {
        break missingId;
      }

      id = R.id.tvErrorCount;
      TextView tvErrorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCount == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.tvRightCount;
      TextView tvRightCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRightCount == null) {
        break missingId;
      }

      id = R.id.tvRightTitle;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException only once every child has been found.
      return new PpwEbbinghausCompletionStatusBinding((ConstraintLayout) rootView, ivBg,
          tvDurationCount, tvDurationTitle, tvErrorCount, tvErrorTitle, tvRightCount, tvRightTitle);
    }
    // Builds the message from the resource name in package:type/entry form, e.g. a missing
    // tvErrorCount yields one ending in id/tvErrorCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
