/*
 * Binds the act_dictation_en_pair_game layout to typed, final fields for eight child views plus
 * the ConstraintLayout root. Every path goes through bind, which tries each id in turn and builds
 * the binding only when none is missing. When a view is missing it throws instead of returning a
 * partial object.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

/**
 * Typed references to the views of R.layout.act_dictation_en_pair_game; bind either fills every field or throws.
 */
public final class ActDictationEnPairGameBinding implements ViewBinding {
  /**
   * The root passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvLeft;

  @NonNull
  public final RecyclerView rvRight;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after each lookup has returned a non-null view.
   */
  private ActDictationEnPairGameBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAD, @NonNull ImageView ivBack, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvLeft, @NonNull RecyclerView rvRight, @NonNull TextView tvProgress, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flAD = flAD;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.rvLeft = rvLeft;
    this.rvRight = rvRight;
    this.tvProgress = tvProgress;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDictationEnPairGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and keeps no parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDictationEnPairGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root; the parent only shapes its layout
    // parameters, and attaching happens below.
    View root = inflater.inflate(R.layout.act_dictation_en_pair_game, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDictationEnPairGameBinding bind(@NonNull View rootView) {
    // The last id tried; after a break it identifies the view that stopped the binding.
    int id;
    missingId: {
      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvLeft;
      RecyclerView rvLeft = ViewBindings.findChildViewById(rootView, id);
      if (rvLeft == null) {
        break missingId;
      }

      id = R.id.rvRight;
      RecyclerView rvRight = ViewBindings.findChildViewById(rootView, id);
      if (rvRight == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed, and a root of any other type than
      // ConstraintLayout fails this cast.
      return new ActDictationEnPairGameBinding((ConstraintLayout) rootView, flAD, ivBack, progressBar, rvLeft, rvRight, tvProgress, tvTime, tvTitle);
    }
    // Resolves the failing id to a readable resource name, such as one ending in id/rvRight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
