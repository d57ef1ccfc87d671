/*
 * Holds typed references to the views of the act_fight_pronun layout, so callers can reach them
 * without looking each one up. Either inflate overload inflates that layout and hands the
 * resulting root to bind. bind finds each required child by ID and passes them all to the
 * constructor, and it can also be called directly on a root inflated elsewhere. Every field is
 * final and set once in the constructor, so a binding reflects the view tree it was built from and
 * is never rebound. If any required child cannot be found, bind throws instead of returning a
 * partial binding.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.aries.ui.view.radius.RadiusTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import top.melmenix.dictation.R;

public final class ActFightPronunBinding implements ViewBinding {
  /**
   * Root of the inflated layout, also returned by getRoot; llContent refers to this same object
   * because bind takes both from the root passed in.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Found under the ID ClBottom, whose capital C differs from the field's spelling, so renaming
   * either side must keep the other in step.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivHeadLeft;

  @NonNull
  public final ImageView ivHeadRight;

  /**
   * Looked up by the ID iv_left; the underscore is dropped in the field name.
   */
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ImageView ivStart;

  /**
   * Not a looked-up child: bind casts the root itself to this type, so it is the same view as
   * rootView and has no entry in the lookup chain.
   */
  @NonNull
  public final LinearLayoutCompat llContent;

  /**
   * Despite its prefix this is a ConstraintLayout, found by the ID llParent.
   */
  @NonNull
  public final ConstraintLayout llParent;

  @NonNull
  public final LottieAnimationView lottieRecording;

  @NonNull
  public final RoundedImageView rivAvatar;

  /**
   * Bound from the ID rivAvatar0, as rtvIndexSecond and tvAvatarNameSecond are bound from
   * rtvIndex0 and tvAvatarName0.
   */
  @NonNull
  public final RoundedImageView rivAvatarSecond;

  @NonNull
  public final RadiusTextView rtvIndex;

  @NonNull
  public final RadiusTextView rtvIndexSecond;

  @NonNull
  public final RecyclerView rvWords;

  @NonNull
  public final TextView tvAvatarName;

  @NonNull
  public final TextView tvAvatarNameSecond;

  @NonNull
  public final TextView tvHomeworkTitle;

  @NonNull
  public final TextView tvLeftProgress;

  @NonNull
  public final TextView tvRightProgress;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvScoreLeft;

  @NonNull
  public final TextView tvScoreRight;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTimeMy;

  @NonNull
  public final TextView tvTimeOpp;

  @NonNull
  public final View vLeftBg;

  @NonNull
  public final View vLeftProgress;

  @NonNull
  public final View vRightBg;

  @NonNull
  public final View vRightProgress;

  /**
   * Stores each reference as given without checking it; bind is the path that ensures none is null
   * before calling this.
   */
  public ActFightPronunBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clBack,
      @NonNull ConstraintLayout clLeft, @NonNull ConstraintLayout clRight,
      @NonNull ConstraintLayout clTop, @NonNull ImageView ivHeadLeft,
      @NonNull ImageView ivHeadRight, @NonNull ImageView ivLeft, @NonNull ImageView ivResult,
      @NonNull ImageView ivSound, @NonNull ImageView ivStart,
      @NonNull LinearLayoutCompat llContent, @NonNull ConstraintLayout llParent,
      @NonNull LottieAnimationView lottieRecording, @NonNull RoundedImageView rivAvatar,
      @NonNull RoundedImageView rivAvatarSecond, @NonNull RadiusTextView rtvIndex,
      @NonNull RadiusTextView rtvIndexSecond, @NonNull RecyclerView rvWords,
      @NonNull TextView tvAvatarName, @NonNull TextView tvAvatarNameSecond,
      @NonNull TextView tvHomeworkTitle, @NonNull TextView tvLeftProgress,
      @NonNull TextView tvRightProgress, @NonNull TextView tvSave, @NonNull TextView tvScoreLeft,
      @NonNull TextView tvScoreRight, @NonNull TextView tvShare, @NonNull TextView tvTimeMy,
      @NonNull TextView tvTimeOpp, @NonNull View vLeftBg, @NonNull View vLeftProgress,
      @NonNull View vRightBg, @NonNull View vRightProgress) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clBack = clBack;
    this.clLeft = clLeft;
    this.clRight = clRight;
    this.clTop = clTop;
    this.ivHeadLeft = ivHeadLeft;
    this.ivHeadRight = ivHeadRight;
    this.ivLeft = ivLeft;
    this.ivResult = ivResult;
    this.ivSound = ivSound;
    this.ivStart = ivStart;
    this.llContent = llContent;
    this.llParent = llParent;
    this.lottieRecording = lottieRecording;
    this.rivAvatar = rivAvatar;
    this.rivAvatarSecond = rivAvatarSecond;
    this.rtvIndex = rtvIndex;
    this.rtvIndexSecond = rtvIndexSecond;
    this.rvWords = rvWords;
    this.tvAvatarName = tvAvatarName;
    this.tvAvatarNameSecond = tvAvatarNameSecond;
    this.tvHomeworkTitle = tvHomeworkTitle;
    this.tvLeftProgress = tvLeftProgress;
    this.tvRightProgress = tvRightProgress;
    this.tvSave = tvSave;
    this.tvScoreLeft = tvScoreLeft;
    this.tvScoreRight = tvScoreRight;
    this.tvShare = tvShare;
    this.tvTimeMy = tvTimeMy;
    this.tvTimeOpp = tvTimeOpp;
    this.vLeftBg = vLeftBg;
    this.vLeftProgress = vLeftProgress;
    this.vRightBg = vRightBg;
    this.vRightProgress = vRightProgress;
  }

  /**
   * Returns the root typed as LinearLayoutCompat, meeting the ViewBinding contract with a narrower
   * return type.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the inflater has no parent from
   * which to build layout params for the root.
   */
  @NonNull
  public static ActFightPronunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is then called on it
   * directly.
   */
  @NonNull
  public static ActFightPronunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false and added by hand below, because LayoutInflater
    // returns the parent rather than the new view when it attaches, and bind needs the layout's
    // own root; passing parent still lets the inflater build layout params from it.
    View root = inflater.inflate(R.layout.act_fight_pronun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of act_fight_pronun and a LinearLayoutCompat, since it
   * is cast to that type twice; another view type throws ClassCastException once the lookups
   * before the first cast have passed.
   */
  @NonNull
  public static ActFightPronunBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block is a single exit for failures: each null check breaks out of it, skipping
    // the return and falling through to the throw, while id still holds the ID of the lookup that
    // failed.
    missingId: {
      id = R.id.ClBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clBack;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      // Example: if clBottom and clBack are found but clLeft is not, id is R.id.clLeft when the
      // break happens, so the message names clLeft and none of the later lookups run.
      id = R.id.clLeft;
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.clRight;
      ConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.ivHeadLeft;
      ImageView ivHeadLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadLeft == null) {
        break missingId;
      }

      id = R.id.ivHeadRight;
      ImageView ivHeadRight = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadRight == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivResult;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.ivSound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      // No lookup here, so id is not updated; any later failing check still reports its own ID
      // because id is set before each search.
      LinearLayoutCompat llContent = (LinearLayoutCompat) rootView;

      id = R.id.llParent;
      ConstraintLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.lottieRecording;
      LottieAnimationView lottieRecording = ViewBindings.findChildViewById(rootView, id);
      if (lottieRecording == null) {
        break missingId;
      }

      id = R.id.rivAvatar;
      RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      // Field and ID names diverge here: the ID ends in 0 while the field ends in Second.
      id = R.id.rivAvatar0;
      RoundedImageView rivAvatarSecond = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatarSecond == null) {
        break missingId;
      }

      id = R.id.rtvIndex;
      RadiusTextView rtvIndex = ViewBindings.findChildViewById(rootView, id);
      if (rtvIndex == null) {
        break missingId;
      }

      id = R.id.rtvIndex0;
      RadiusTextView rtvIndexSecond = ViewBindings.findChildViewById(rootView, id);
      if (rtvIndexSecond == null) {
        break missingId;
      }

      id = R.id.rvWords;
      RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      id = R.id.tvAvatarName;
      TextView tvAvatarName = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarName == null) {
        break missingId;
      }

      id = R.id.tvAvatarName0;
      TextView tvAvatarNameSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarNameSecond == null) {
        break missingId;
      }

      id = R.id.tvHomeworkTitle;
      TextView tvHomeworkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkTitle == null) {
        break missingId;
      }

      id = R.id.tvLeftProgress;
      TextView tvLeftProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftProgress == null) {
        break missingId;
      }

      id = R.id.tvRightProgress;
      TextView tvRightProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvRightProgress == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvScoreLeft;
      TextView tvScoreLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreLeft == null) {
        break missingId;
      }

      id = R.id.tvScoreRight;
      TextView tvScoreRight = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreRight == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTimeMy;
      TextView tvTimeMy = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeMy == null) {
        break missingId;
      }

      id = R.id.tvTimeOpp;
      TextView tvTimeOpp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOpp == null) {
        break missingId;
      }

      id = R.id.vLeftBg;
      View vLeftBg = ViewBindings.findChildViewById(rootView, id);
      if (vLeftBg == null) {
        break missingId;
      }

      id = R.id.vLeftProgress;
      View vLeftProgress = ViewBindings.findChildViewById(rootView, id);
      if (vLeftProgress == null) {
        break missingId;
      }

      id = R.id.vRightBg;
      View vRightBg = ViewBindings.findChildViewById(rootView, id);
      if (vRightBg == null) {
        break missingId;
      }

      id = R.id.vRightProgress;
      View vRightProgress = ViewBindings.findChildViewById(rootView, id);
      if (vRightProgress == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the rootView
      // parameter, so rootView and llContent receive the same object.
      return new ActFightPronunBinding((LinearLayoutCompat) rootView, clBottom, clBack, clLeft,
          clRight, clTop, ivHeadLeft, ivHeadRight, ivLeft, ivResult, ivSound, ivStart, llContent,
          llParent, lottieRecording, rivAvatar, rivAvatarSecond, rtvIndex, rtvIndexSecond, rvWords,
          tvAvatarName, tvAvatarNameSecond, tvHomeworkTitle, tvLeftProgress, tvRightProgress,
          tvSave, tvScoreLeft, tvScoreRight, tvShare, tvTimeMy, tvTimeOpp, vLeftBg, vLeftProgress,
          vRightBg, vRightProgress);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name for the message;
    // if the ID has no such resource it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view surfaces here at bind time as a NullPointerException,
    // rather than later when one of the fields is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
