/*
 * Binds the act_ebbinghaus layout's three child views and its ConstraintLayout root to typed,
 * final fields. Each creation path goes through bind, which stops at the first missing id.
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

import top.melmenix.dictation.R;

/**
 * Typed references to the views of R.layout.act_ebbinghaus; bind either fills every field or throws.
 */
public final class ActEbbinghausBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view whose id is flPlan; the field name and the id differ.
   */
  @NonNull
  public final FrameLayout planContainer;

  @NonNull
  public final TextView tvAddPlan;

  @NonNull
  public final TextView tvTips1;

  /**
   * The flPlan parameter is stored in planContainer; only bind calls this.
   */
  private ActEbbinghausBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flPlan, @NonNull TextView tvAddPlan, @NonNull TextView tvTips1) {
    this.rootView = rootView;
    this.planContainer = flPlan;
    this.tvAddPlan = tvAddPlan;
    this.tvTips1 = tvTips1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActEbbinghausBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEbbinghausBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the layout root, not the parent, comes back; attaching with a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.act_ebbinghaus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActEbbinghausBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout id here is flPlan, and the view it finds ends up in planContainer.
      id = R.id.flPlan;
      FrameLayout flPlan = ViewBindings.findChildViewById(rootView, id);
      if (flPlan == null) {
        break missingId;
      }

      id = R.id.tvAddPlan;
      TextView tvAddPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPlan == null) {
        break missingId;
      }

      id = R.id.tvTips1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root must be a ConstraintLayout.
      return new ActEbbinghausBinding((ConstraintLayout) rootView, flPlan, tvAddPlan, tvTips1);
    }
    // Names the first missing id in the exception, for example one ending in id/tvTips1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
