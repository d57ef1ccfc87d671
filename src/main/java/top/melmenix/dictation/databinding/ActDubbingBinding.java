/*
 * Binds the act_dubbing layout to thirteen child views plus its ConstraintLayout root. inflate
 * creates the tree, and bind looks up each child by id in declaration order, returning an instance
 * only when all of them are present; the first absent child ends binding with a
 * NullPointerException that names its id. This binding keeps no clParent alias of the root. The
 * TianZiGeView and VoiceWave widgets are found the same way as framework views, and bind only
 * locates them.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.TianZiGeView;
import top.melmenix.dictation.widgets.VoiceWave;

public final class ActDubbingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final ImageView ivDubbing;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final AppCompatImageView ivSystemVoice;

  @NonNull
  public final SeekBar seekbarPb;

  @NonNull
  public final TextView tvExample;

  @NonNull
  public final TextView tvPb;

  @NonNull
  public final TextView tvPin;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TianZiGeView tianZiGeView;

  @NonNull
  public final VoiceWave voiceWave;

  /**
   * The parameter order must match the call at the end of bind; the constructor does no lookups or
   * null checks of its own.
   */
  public ActDubbingBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAD,
      @NonNull ImageView ivDubbing, @NonNull ImageView ivNext, @NonNull ImageView ivPlay,
      @NonNull ImageView ivPre, @NonNull AppCompatImageView ivSystemVoice,
      @NonNull SeekBar seekbarPb, @NonNull TextView tvExample, @NonNull TextView tvPb,
      @NonNull TextView tvPin, @NonNull TextView tvTitle, @NonNull TianZiGeView tianZiGeView,
      @NonNull VoiceWave voiceWave) {
    this.root = rootView;
    this.flAD = flAD;
    this.ivDubbing = ivDubbing;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivPre = ivPre;
    this.ivSystemVoice = ivSystemVoice;
    this.seekbarPb = seekbarPb;
    this.tvExample = tvExample;
    this.tvPb = tvPb;
    this.tvPin = tvPin;
    this.tvTitle = tvTitle;
    this.tianZiGeView = tianZiGeView;
    this.voiceWave = voiceWave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActDubbingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDubbingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is given as false so inflate hands back the layout root rather than parent,
    // with parent used only for layout params; when attachToParent is true, addView then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.act_dubbing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDubbingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step assigns id before searching, so breaking out leaves id equal to the view that
      // was not found; for example, if seekbarPb is absent, the lookups for flAD through
      // ivSystemVoice succeed, id is R.id.seekbarPb, and the later views are never searched.
      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.ivDubbing;
      ImageView ivDubbing = ViewBindings.findChildViewById(rootView, id);
      if (ivDubbing == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivPre;
      ImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.ivSystemVoice;
      AppCompatImageView ivSystemVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemVoice == null) {
        break missingId;
      }

      id = R.id.seekbarPb;
      SeekBar seekbarPb = ViewBindings.findChildViewById(rootView, id);
      if (seekbarPb == null) {
        break missingId;
      }

      id = R.id.tvExample;
      TextView tvExample = ViewBindings.findChildViewById(rootView, id);
      if (tvExample == null) {
        break missingId;
      }

      id = R.id.tvPb;
      TextView tvPb = ViewBindings.findChildViewById(rootView, id);
      if (tvPb == null) {
        break missingId;
      }

      id = R.id.tvPin;
      TextView tvPin = ViewBindings.findChildViewById(rootView, id);
      if (tvPin == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The field tianZiGeView is bound from the id tzg, and voiceWave below from the id vw; the
      // field names do not repeat the ids.
      id = R.id.tzg;
      TianZiGeView tianZiGeView = ViewBindings.findChildViewById(rootView, id);
      if (tianZiGeView == null) {
        break missingId;
      }

      id = R.id.vw;
      VoiceWave voiceWave = ViewBindings.findChildViewById(rootView, id);
      if (voiceWave == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup, so a root of another
      // type fails with ClassCastException only once all the children have been found.
      return new ActDubbingBinding((ConstraintLayout) rootView, flAD, ivDubbing, ivNext, ivPlay,
          ivPre, ivSystemVoice, seekbarPb, tvExample, tvPb, tvPin, tvTitle, tianZiGeView, voiceWave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
