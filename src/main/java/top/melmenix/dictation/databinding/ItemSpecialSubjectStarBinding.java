/*
 * Wraps item_special_subject_star, a LinearLayoutCompat root holding a nested LinearLayoutCompat
 * and a ProgressBar. inflate passes the new tree to bind. bind requires both children and throws,
 * naming the first one missing, checking llStars before pb.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemSpecialSubjectStarBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat starsLayout;

  @NonNull
  public final ProgressBar progressBar;

  public ItemSpecialSubjectStarBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat starsLayout, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.starsLayout = starsLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialSubjectStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialSubjectStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here, and the addView below attaches the view when
    // requested.
    View root = inflater.inflate(R.layout.item_special_subject_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialSubjectStarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llStars;
      LinearLayoutCompat starsLayout = ViewBindings.findChildViewById(rootView, id);
      if (starsLayout == null) {
        break missingId;
      }

      // If both children were absent, only llStars would be reported, because the block exits at
      // the first null.
      id = R.id.pb;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ItemSpecialSubjectStarBinding((LinearLayoutCompat) rootView, starsLayout,
          progressBar);
    }
    // id still holds the failing lookup's ID, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
