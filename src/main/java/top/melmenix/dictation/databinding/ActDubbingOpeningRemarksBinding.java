/*
 * Binds the act_dubbing_opening_remarks layout to six typed, final child-view fields and its
 * ConstraintLayout root. Callers get a binding from either inflate method or from bind directly,
 * and bind throws as soon as one id is absent. There is no other state.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.VoiceWave;

/**
 * Typed references to the views of R.layout.act_dubbing_opening_remarks; bind either fills every field or throws.
 */
public final class ActDubbingOpeningRemarksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as an ImageView, so the view under this id must be an ImageView.
   */
  @NonNull
  public final ImageView btnRecord;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Has its own id, separate from ivPlay, so the layout must hold both views.
   */
  @NonNull
  public final ImageView ivPlay0;

  @NonNull
  public final TextView tvExample;

  @NonNull
  public final VoiceWave vw;

  /**
   * Only bind calls this, with every view already found.
   */
  private ActDubbingOpeningRemarksBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnRecord, @NonNull FrameLayout flAD, @NonNull ImageView ivPlay, @NonNull ImageView ivPlay0, @NonNull TextView tvExample, @NonNull VoiceWave vw) {
    this.rootView = rootView;
    this.btnRecord = btnRecord;
    this.flAD = flAD;
    this.ivPlay = ivPlay;
    this.ivPlay0 = ivPlay0;
    this.tvExample = tvExample;
    this.vw = vw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDubbingOpeningRemarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDubbingOpeningRemarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned; attaching, when asked, happens
    // just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.act_dubbing_opening_remarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDubbingOpeningRemarksBinding bind(@NonNull View rootView) {
    // The id currently being tried; after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.btnRecord;
      ImageView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivPlay0;
      ImageView ivPlay0 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay0 == null) {
        break missingId;
      }

      id = R.id.tvExample;
      TextView tvExample = ViewBindings.findChildViewById(rootView, id);
      if (tvExample == null) {
        break missingId;
      }

      id = R.id.vw;
      VoiceWave vw = ViewBindings.findChildViewById(rootView, id);
      if (vw == null) {
        break missingId;
      }

      // Runs only when all six lookups succeeded and the root is a ConstraintLayout.
      return new ActDubbingOpeningRemarksBinding((ConstraintLayout) rootView, btnRecord, flAD, ivPlay, ivPlay0, tvExample, vw);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
