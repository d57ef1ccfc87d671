/*
 * Binds the act_timetable layout. The root is exposed twice, as rootView and as clParent,
 * alongside an ImageView, a RadiusFrameLayout and a TextView. bind looks up the three children by
 * id and throws with the resource name of the first one missing.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;

import top.melmenix.dictation.R;

public final class ActTimetableBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind assigns both from the one root.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivTimetable;

  @NonNull
  public final RadiusFrameLayout rflCamera;

  @NonNull
  public final TextView tvEmpty;

  public ActTimetableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ImageView ivTimetable,
      @NonNull RadiusFrameLayout rflCamera, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ivTimetable = ivTimetable;
    this.rflCamera = rflCamera;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used only for layout params; attaching, if requested, needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.act_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTimetableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clParent is the root itself, so it is taken by cast instead of searched for, and no
      // missing-view error can name it. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any lookup.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // Lookups go ivTimetable, rflCamera, tvEmpty. If only rflCamera is missing, id is left at
      // R.id.rflCamera and tvEmpty is never searched.
      id = R.id.ivTimetable;
      ImageView ivTimetable = ViewBindings.findChildViewById(rootView, id);
      if (ivTimetable == null) {
        break missingId;
      }

      id = R.id.rflCamera;
      RadiusFrameLayout rflCamera = ViewBindings.findChildViewById(rootView, id);
      if (rflCamera == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The first and second arguments are the same root view.
      return new ActTimetableBinding((ConstraintLayout) rootView, clParent, ivTimetable, rflCamera,
          tvEmpty);
    }
    // Runs only after a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
