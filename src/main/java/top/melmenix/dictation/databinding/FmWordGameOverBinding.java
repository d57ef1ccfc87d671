/*
 * Binds the game-over layout, a FrameLayout root holding two images and four text views, to typed
 * fields. inflate creates the tree from the layout resource and passes it to bind. bind checks the
 * six required ids in order and throws on the first that is absent.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

/**
 * Instances are immutable holders; each one refers to a single inflated view tree for its whole
 * life.
 */
public final class FmWordGameOverBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivGameOverClose;

  @NonNull
  public final TextView tvBackHome;

  @NonNull
  public final TextView tvGameOverTitle;

  @NonNull
  public final TextView tvGoOn;

  @NonNull
  public final TextView tvResult;

  public FmWordGameOverBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivGameOverClose, @NonNull TextView tvBackHome,
      @NonNull TextView tvGameOverTitle, @NonNull TextView tvGoOn, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivGameOverClose = ivGameOverClose;
    this.tvBackHome = tvBackHome;
    this.tvGameOverTitle = tvGameOverTitle;
    this.tvGoOn = tvGoOn;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmWordGameOverBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller must add getRoot to a container before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmWordGameOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false here keeps the return value as the layout's own FrameLayout, which bind casts.
    // The optional attach below therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fm_word_game_over, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmWordGameOverBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivBg, ivGameOverClose, tvBackHome, tvGameOverTitle, tvGoOn, then tvResult. If
    // only tvGoOn is missing, the first four succeed and the exception names tvGoOn, so tvResult
    // is never searched.
    missingId: {
      id = R.id.ivBg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivGameOverClose;
      AppCompatImageView ivGameOverClose = ViewBindings.findChildViewById(rootView, id);
      if (ivGameOverClose == null) {
        break missingId;
      }

      id = R.id.tvBackHome;
      TextView tvBackHome = ViewBindings.findChildViewById(rootView, id);
      if (tvBackHome == null) {
        break missingId;
      }

      id = R.id.tvGameOverTitle;
      TextView tvGameOverTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGameOverTitle == null) {
        break missingId;
      }

      id = R.id.tvGoOn;
      TextView tvGoOn = ViewBindings.findChildViewById(rootView, id);
      if (tvGoOn == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the id checks, so a wrong root type surfaces as
      // ClassCastException, not as a missing-id error.
      return new FmWordGameOverBinding((FrameLayout) rootView, ivBg, ivGameOverClose, tvBackHome,
          tvGameOverTitle, tvGoOn, tvResult);
    }
    // Reached only through a break, so id is always the failed lookup's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
