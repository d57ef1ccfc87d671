/*
 * Binds the views of the act_dictation_result_pronun_ph layout to typed fields through inflate,
 * then bind, then the constructor. bind resolves each child by ID and throws a
 * NullPointerException that names the first one missing. The top view must be a ConstraintLayout,
 * because bind casts it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ActDictationResultPronunPhBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clBack;

  /**
   * bind sets this to the root view, so it is the same object as root.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSecs;

  @NonNull
  public final TextView tvTitle;

  public ActDictationResultPronunPhBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBack, @NonNull ConstraintLayout clParent,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvResult, @NonNull TextView tvScore,
      @NonNull TextView tvSecs, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.clBack = clBack;
    this.clParent = clParent;
    this.ivBack = ivBack;
    this.rvResult = rvResult;
    this.tvScore = tvScore;
    this.tvSecs = tvSecs;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActDictationResultPronunPhBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view stays detached and takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDictationResultPronunPhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; the step below attaches it only on
    // request.
    View root = inflater.inflate(R.layout.act_dictation_result_pronun_ph, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDictationResultPronunPhBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // Breaking out of this block skips the return and reaches the throw, with id holding the ID of
    // the failed lookup.
    missingId: {
      id = R.id.clBack;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      // The cast runs only after clBack is found, so a missing clBack is reported first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvResult;
      RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvSecs;
      TextView tvSecs = ViewBindings.findChildViewById(rootView, id);
      if (tvSecs == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast root fills both rootView and clParent, following the constructor's parameter
      // order.
      return new ActDictationResultPronunPhBinding((ConstraintLayout) rootView, clBack, root, ivBack,
          rvResult, tvScore, tvSecs, tvTitle);
    }
    // Turns the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
