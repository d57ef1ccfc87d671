/*
 * Binds the act_tbs_x5_read_office layout. inflate builds the tree, and bind finds flContent,
 * llBottom, tvSave and tvShare below the root, failing with the resource name of the first view
 * that is missing. The root must be a ConstraintLayout, and a returned binding has all four
 * children set.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ActTbsX5ReadOfficeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayoutCompat llBottom;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvShare;

  public ActTbsX5ReadOfficeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull LinearLayoutCompat llBottom,
      @NonNull TextView tvSave, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.llBottom = llBottom;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTbsX5ReadOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTbsX5ReadOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attaching is requested, addView does it
    // afterwards, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.act_tbs_x5_read_office, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTbsX5ReadOfficeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order flContent, llBottom, tvSave, tvShare. The first null breaks out
    // with id left on that view, so if only tvSave is absent the message names tvSave and tvShare
    // is never searched.
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayoutCompat llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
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

      // The root is cast rather than looked up, because the lookups only cover views below it; a
      // root of another type throws ClassCastException.
      return new ActTbsX5ReadOfficeBinding((ConstraintLayout) rootView, flContent, llBottom, tvSave,
          tvShare);
    }
    // Turns the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
