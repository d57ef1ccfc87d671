/*
 * Binds the act_photo_cut layout, a RelativeLayout holding a ClipImageLayout and two ImageView
 * fields, to typed references. Either inflate overload inflates the layout unattached, optionally
 * adds it to a parent, then hands the root to bind. bind finds the three children in order and
 * fails with the first absent id.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;
import top.melmenix.dictation.photopicker.widget.ClipImageLayout;

public final class ActPhotoCutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This is the project's own ClipImageLayout from the photopicker widgets. bind assigns the found
   * view to this type, so the layout must declare that class.
   */
  @NonNull
  public final ClipImageLayout clipImageLayout;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final ImageView icComplete;

  public ActPhotoCutBinding(@NonNull RelativeLayout rootView,
      @NonNull ClipImageLayout clipImageLayout, @NonNull ImageView icClose,
      @NonNull ImageView icComplete) {
    this.rootView = rootView;
    this.clipImageLayout = clipImageLayout;
    this.icClose = icClose;
    this.icComplete = icComplete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPhotoCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPhotoCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the new RelativeLayout root; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.act_photo_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPhotoCutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Order matters only for the error: with clipImageLayout missing, id stays
      // R.id.clipImageLayout and icClose and icComplete are never searched.
      id = R.id.clipImageLayout;
      ClipImageLayout clipImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (clipImageLayout == null) {
        break missingId;
      }

      id = R.id.icClose;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.icComplete;
      ImageView icComplete = ViewBindings.findChildViewById(rootView, id);
      if (icComplete == null) {
        break missingId;
      }

      // The root cast happens last, after all children are found, so a missing child is reported
      // before any ClassCastException on a root that is not a RelativeLayout.
      return new ActPhotoCutBinding((RelativeLayout) rootView, clipImageLayout, icClose,
          icComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
