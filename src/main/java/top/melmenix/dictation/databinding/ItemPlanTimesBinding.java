/*
 * Binds a row whose ConstraintLayout root contains another ConstraintLayout named llUp, a
 * ProgressBar, score and time TextViews, and a line view. inflate creates the row and calls bind,
 * which casts the root into clParent. bind then finds the five children in order, stops at the
 * first absent one and throws with its resource name. rootView and clParent hold the same view.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemPlanTimesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  /**
   * Typed ConstraintLayout: bind casts findChildViewById's generic result on assignment, so a view
   * with this id of another class throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llUp;

  @NonNull
  public final ProgressBar pbAudio;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vLine;

  public ItemPlanTimesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout llUp,
      @NonNull ProgressBar pbAudio, @NonNull TextView tvScore, @NonNull TextView tvTime,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.llUp = llUp;
    this.pbAudio = pbAudio;
    this.tvScore = tvScore;
    this.tvTime = tvTime;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the row itself for bind. Because attaching happens
    // afterwards via addView, parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_plan_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanTimesBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so that a miss can report it.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails first
      // with ClassCastException.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.llUp;
      ConstraintLayout llUp = ViewBindings.findChildViewById(rootView, id);
      if (llUp == null) {
        break missingId;
      }

      id = R.id.pbAudio;
      ProgressBar pbAudio = ViewBindings.findChildViewById(rootView, id);
      if (pbAudio == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemPlanTimesBinding((ConstraintLayout) rootView, clParent, llUp, pbAudio,
          tvScore, tvTime, vLine);
    }
    // Reached only through break, when id holds the first missing view's id. For example, it is
    // tvScore if llUp and pbAudio were found but tvScore was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
