/*
 * Gives callers typed, final references to thirteen child views of the act_dubbing_en layout and
 * to its ConstraintLayout root. Both inflate methods end in bind, which looks each id up in a set
 * order and stops at the first that is absent. A binding only exists when every view was found, so
 * callers never check fields for null. One field holds the project's VoiceWave widget, so the
 * layout has to declare that class under the vw id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.VoiceWave;

/**
 * Typed references to the views of R.layout.act_dubbing_en; bind either fills every field or throws.
 */
public final class ActDubbingEnBinding implements ViewBinding {
  /**
   * The view bind was given, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivSystemVoice;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvPh;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWord;

  /**
   * Gets its value from the vw lookup, so that view must be a VoiceWave for the assignment in bind
   * to succeed.
   */
  @NonNull
  public final VoiceWave vw;

  /**
   * Private and reached only from bind, which hands over every view in this parameter order.
   */
  private ActDubbingEnBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAD, @NonNull ImageView ivNext, @NonNull ImageView ivPlay, @NonNull ImageView ivPre, @NonNull ImageView ivRecord, @NonNull ImageView ivSystemVoice, @NonNull SeekBar sbProgress, @NonNull TextView tvCn, @NonNull TextView tvPh, @NonNull TextView tvProgress, @NonNull TextView tvTitle, @NonNull TextView tvWord, @NonNull VoiceWave vw) {
    this.rootView = rootView;
    this.flAD = flAD;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivPre = ivPre;
    this.ivRecord = ivRecord;
    this.ivSystemVoice = ivSystemVoice;
    this.sbProgress = sbProgress;
    this.tvCn = tvCn;
    this.tvPh = tvPh;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.tvWord = tvWord;
    this.vw = vw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDubbingEnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve the root's layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDubbingEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root itself; the parent still shapes
    // the root's layout parameters.
    View root = inflater.inflate(R.layout.act_dubbing_en, parent, false);
    if (attachToParent) {
      // Attaching is done by hand, and it needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDubbingEnBinding bind(@NonNull View rootView) {
    // Set before each lookup, so once control breaks out of the block it holds the id that was not
    // found.
    int id;
    missingId: {
      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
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

      id = R.id.ivRecord;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.ivSystemVoice;
      ImageView ivSystemVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemVoice == null) {
        break missingId;
      }

      id = R.id.sbProgress;
      SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.tvCn;
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

      id = R.id.tvPh;
      TextView tvPh = ViewBindings.findChildViewById(rootView, id);
      if (tvPh == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.vw;
      // Like the other lookups, a null result here skips the constructor and moves on to the
      // exception below.
      VoiceWave vw = ViewBindings.findChildViewById(rootView, id);
      if (vw == null) {
        break missingId;
      }

      // Reached only when all thirteen views exist; the cast needs a ConstraintLayout root.
      return new ActDubbingEnBinding((ConstraintLayout) rootView, flAD, ivNext, ivPlay, ivPre, ivRecord, ivSystemVoice, sbProgress, tvCn, tvPh, tvProgress, tvTitle, tvWord, vw);
    }
    // Builds the message from the resource name of the failing id, so a missing sbProgress is
    // named as id/sbProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
