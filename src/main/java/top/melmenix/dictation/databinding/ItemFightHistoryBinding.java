/*
 * Binds the fight history list item, whose RadiusConstraintLayout root contains an inner
 * ConstraintLayout, a pause image, an audio progress bar, an avatar image and seven text views,
 * one of them a challenge label. The inflate overloads create the layout and end in bind. bind
 * takes clParentHistory from the root, then looks up eleven children by id in a fixed order. It
 * throws a NullPointerException with the resource name of the first one missing. The fields here
 * keep the layout id names.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemFightHistoryBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final RadiusConstraintLayout clParentHistory;

  /**
   * Distinct from clParentHistory despite the similar name: this one is found among the root's
   * children under the id clparent.
   */
  @NonNull
  public final ConstraintLayout clparent;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ProgressBar pbAudio;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final TextView tvAvatarName;

  @NonNull
  public final TextView tvChallengeMe;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSecs;

  @NonNull
  public final TextView tvWrongCount;

  /**
   * bind must pass the TextView arguments in this exact order. They share a type, so a swap would
   * still compile but wire the wrong views.
   */
  public ItemFightHistoryBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull RadiusConstraintLayout clParentHistory, @NonNull ConstraintLayout clparent,
      @NonNull ImageView ivPause, @NonNull ProgressBar pbAudio, @NonNull RoundedImageView rivAvatar,
      @NonNull TextView tvAvatarName, @NonNull TextView tvChallengeMe, @NonNull TextView tvName,
      @NonNull TextView tvNo, @NonNull TextView tvScore, @NonNull TextView tvSecs,
      @NonNull TextView tvWrongCount) {
    this.rootView = rootView;
    this.clParentHistory = clParentHistory;
    this.clparent = clparent;
    this.ivPause = ivPause;
    this.pbAudio = pbAudio;
    this.rivAvatar = rivAvatar;
    this.tvAvatarName = tvAvatarName;
    this.tvChallengeMe = tvChallengeMe;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvScore = tvScore;
    this.tvSecs = tvSecs;
    this.tvWrongCount = tvWrongCount;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFightHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFightHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView, since attaching happens after
    // inflation.
    View root = inflater.inflate(R.layout.item_fight_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFightHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type throws ClassCastException before the
      // missing-view checks start. This cast cannot produce the NullPointerException at the end.
      RadiusConstraintLayout clParentHistory = (RadiusConstraintLayout) rootView;

      id = R.id.clparent;
      ConstraintLayout clparent = ViewBindings.findChildViewById(rootView, id);
      if (clparent == null) {
        break missingId;
      }

      id = R.id.ivPause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.pbAudio;
      ProgressBar pbAudio = ViewBindings.findChildViewById(rootView, id);
      if (pbAudio == null) {
        break missingId;
      }

      id = R.id.rivAvatar;
      RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.tvAvatarName;
      TextView tvAvatarName = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarName == null) {
        break missingId;
      }

      // The lookups run in this order, so if both tvChallengeMe and tvName are absent, the error
      // reports tvChallengeMe.
      id = R.id.tvChallengeMe;
      TextView tvChallengeMe = ViewBindings.findChildViewById(rootView, id);
      if (tvChallengeMe == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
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

      id = R.id.tvWrongCount;
      TextView tvWrongCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongCount == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, so each field is non-null, matching the @NonNull
      // annotations.
      return new ItemFightHistoryBinding((RadiusConstraintLayout) rootView, clParentHistory,
          clparent, ivPause, pbAudio, rivAvatar, tvAvatarName, tvChallengeMe, tvName, tvNo, tvScore,
          tvSecs, tvWrongCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
