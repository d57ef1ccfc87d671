/*
 * Holds typed, final references to the views of the act_pronun_detail_en layout, so callers can
 * reach them without their own findViewById calls. Either inflate overload builds the layout and
 * hands its root to bind. bind can also take a root that was inflated elsewhere. It looks up each
 * required child id in a fixed order, then passes them all to the constructor. A lookup that
 * returns null leaves the labeled block early, and the method throws a NullPointerException naming
 * that id, so bind never returns a binding with a null field. Once built, the object holds no
 * other state, and getRoot returns the same ConstraintLayout that clParent holds.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.aries.ui.view.radius.RadiusLinearLayout;

import top.melmenix.common.widget.MsgView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the same
 * view objects for its whole life.
 */
public final class ActPronunDetailEnBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; it is the very same object as clParent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * Not looked up by id: bind casts the root itself, so this aliases rootView rather than naming a
   * child.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final CardView cvPause;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final FrameLayout flMask;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final ImageView ivArrowFlag;

  /**
   * Typed as a ConstraintLayout, not an image view, so only ConstraintLayout and View methods are
   * available on it without a cast.
   */
  @NonNull
  public final ConstraintLayout ivBack;

  @NonNull
  public final AppCompatImageView ivExam;

  /**
   * A TextView despite its prefix; the field type follows the view in the layout, not the name.
   */
  @NonNull
  public final TextView ivExam1;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPause;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayout llCount;

  /**
   * A ConstraintLayout, while llCount just above is a LinearLayout, so the two cannot be handled
   * as one type despite the shared name.
   */
  @NonNull
  public final ConstraintLayout llCount0;

  @NonNull
  public final ConstraintLayout llHeader;

  @NonNull
  public final LottieAnimationView lottieRecording;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final ProgressBar pbFile;

  @NonNull
  public final RadiusConstraintLayout rclPlay;

  @NonNull
  public final RadiusLinearLayout rllDownloadVoice;

  @NonNull
  public final MsgView rtvCount;

  @NonNull
  public final MsgView rtvExamCount;

  @NonNull
  public final MsgView rtvTimes;

  @NonNull
  public final RecyclerView rvDialogs;

  @NonNull
  public final SeekBar seekbarWord;

  @NonNull
  public final SeekBar seekbarWord0;

  @NonNull
  public final TextView tvEndSecs;

  @NonNull
  public final TextView tvPassageTitle;

  @NonNull
  public final TextView tvStartSecs;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * Stores each reference exactly as given, in field order. It checks none of them for null, so a
   * binding built here directly rather than through bind can hold nulls despite the annotations.
   */
  public ActPronunDetailEnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clParent,
      @NonNull CardView cvPause, @NonNull FrameLayout flAD, @NonNull FrameLayout flMask,
      @NonNull ImageView itemIcon, @NonNull ImageView ivArrowFlag,
      @NonNull ConstraintLayout ivBack, @NonNull AppCompatImageView ivExam, @NonNull TextView ivExam1,
      @NonNull ImageView ivHistory, @NonNull ImageView ivLeft, @NonNull ImageView ivNext,
      @NonNull AppCompatImageView ivPause, @NonNull AppCompatImageView ivPlay,
      @NonNull ImageView ivPre, @NonNull ImageView ivSetting, @NonNull ImageView ivStart,
      @NonNull LinearLayout llCount, @NonNull ConstraintLayout llCount0,
      @NonNull ConstraintLayout llHeader, @NonNull LottieAnimationView lottieRecording,
      @NonNull NestedScrollView nsvContent, @NonNull ProgressBar pbFile,
      @NonNull RadiusConstraintLayout rclPlay, @NonNull RadiusLinearLayout rllDownloadVoice,
      @NonNull MsgView rtvCount, @NonNull MsgView rtvExamCount, @NonNull MsgView rtvTimes,
      @NonNull RecyclerView rvDialogs, @NonNull SeekBar seekbarWord,
      @NonNull SeekBar seekbarWord0, @NonNull TextView tvEndSecs, @NonNull TextView tvPassageTitle,
      @NonNull TextView tvStartSecs, @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clParent = clParent;
    this.cvPause = cvPause;
    this.flAD = flAD;
    this.flMask = flMask;
    this.itemIcon = itemIcon;
    this.ivArrowFlag = ivArrowFlag;
    this.ivBack = ivBack;
    this.ivExam = ivExam;
    this.ivExam1 = ivExam1;
    this.ivHistory = ivHistory;
    this.ivLeft = ivLeft;
    this.ivNext = ivNext;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.ivPre = ivPre;
    this.ivSetting = ivSetting;
    this.ivStart = ivStart;
    this.llCount = llCount;
    this.llCount0 = llCount0;
    this.llHeader = llHeader;
    this.lottieRecording = lottieRecording;
    this.nsvContent = nsvContent;
    this.pbFile = pbFile;
    this.rclPlay = rclPlay;
    this.rllDownloadVoice = rllDownloadVoice;
    this.rtvCount = rtvCount;
    this.rtvExamCount = rtvExamCount;
    this.rtvTimes = rtvTimes;
    this.rvDialogs = rvDialogs;
    this.seekbarWord = seekbarWord;
    this.seekbarWord0 = seekbarWord0;
    this.tvEndSecs = tvEndSecs;
    this.tvPassageTitle = tvPassageTitle;
    this.tvStartSecs = tvStartSecs;
    this.tvTotalCount = tvTotalCount;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type, so callers get the root
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore gets no layout params derived from a parent and is
   * not attached, so the caller must place it in a hierarchy itself.
   */
  @NonNull
  public static ActPronunDetailEnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPronunDetailEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. Passing parent still lets the inflater build matching layout params for the root.
    View root = inflater.inflate(R.layout.act_pronun_detail_en, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach. A layout missing an id therefore throws only after its root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Checks ids one at a time in field order and stops at the first absent one. For example, if
   * every child is present except ivPause, the lookups from clBottom through ivNext all succeed,
   * then the null for ivPause breaks out and the exception names ivPause.
   */
  @NonNull
  public static ActPronunDetailEnBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any null lookup jump straight past the return to the throw; id keeps
    // the value of the lookup that failed.
    missingId: {
      id = R.id.clBottom;
      // The lookup goes through rootView's children, so an id carried by the root view itself is
      // not what these calls match.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      // A cast rather than a lookup. If the inflated root is not a ConstraintLayout, this throws a
      // ClassCastException right after clBottom has been found, not the missing-id
      // NullPointerException below.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cvPause;
      CardView cvPause = ViewBindings.findChildViewById(rootView, id);
      if (cvPause == null) {
        break missingId;
      }

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.flMask;
      FrameLayout flMask = ViewBindings.findChildViewById(rootView, id);
      if (flMask == null) {
        break missingId;
      }

      id = R.id.itemIcon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.ivArrowFlag;
      ImageView ivArrowFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowFlag == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ConstraintLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivExam;
      AppCompatImageView ivExam = ViewBindings.findChildViewById(rootView, id);
      if (ivExam == null) {
        break missingId;
      }

      id = R.id.ivExam1;
      TextView ivExam1 = ViewBindings.findChildViewById(rootView, id);
      if (ivExam1 == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      // The resource id is iv_left, with an underscore, yet it is exposed as the field ivLeft;
      // searching R.id for ivLeft will not find it.
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPause;
      AppCompatImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivPre;
      ImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.llCount0;
      ConstraintLayout llCount0 = ViewBindings.findChildViewById(rootView, id);
      if (llCount0 == null) {
        break missingId;
      }

      id = R.id.llHeader;
      ConstraintLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.lottieRecording;
      LottieAnimationView lottieRecording = ViewBindings.findChildViewById(rootView, id);
      if (lottieRecording == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.pbFile;
      ProgressBar pbFile = ViewBindings.findChildViewById(rootView, id);
      if (pbFile == null) {
        break missingId;
      }

      id = R.id.rclPlay;
      RadiusConstraintLayout rclPlay = ViewBindings.findChildViewById(rootView, id);
      if (rclPlay == null) {
        break missingId;
      }

      id = R.id.rllDownloadVoice;
      RadiusLinearLayout rllDownloadVoice = ViewBindings.findChildViewById(rootView, id);
      if (rllDownloadVoice == null) {
        break missingId;
      }

      id = R.id.rtvCount;
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rtvExamCount;
      MsgView rtvExamCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvExamCount == null) {
        break missingId;
      }

      id = R.id.rtvTimes;
      MsgView rtvTimes = ViewBindings.findChildViewById(rootView, id);
      if (rtvTimes == null) {
        break missingId;
      }

      id = R.id.rvDialogs;
      RecyclerView rvDialogs = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogs == null) {
        break missingId;
      }

      id = R.id.seekbarWord;
      SeekBar seekbarWord = ViewBindings.findChildViewById(rootView, id);
      if (seekbarWord == null) {
        break missingId;
      }

      id = R.id.seekbarWord0;
      SeekBar seekbarWord0 = ViewBindings.findChildViewById(rootView, id);
      if (seekbarWord0 == null) {
        break missingId;
      }

      id = R.id.tvEndSecs;
      TextView tvEndSecs = ViewBindings.findChildViewById(rootView, id);
      if (tvEndSecs == null) {
        break missingId;
      }

      id = R.id.tvPassageTitle;
      TextView tvPassageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPassageTitle == null) {
        break missingId;
      }

      id = R.id.tvStartSecs;
      TextView tvStartSecs = ViewBindings.findChildViewById(rootView, id);
      if (tvStartSecs == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // rootView is cast again for the root field. This cannot fail at this point, because the
      // same cast already succeeded for clParent.
      return new ActPronunDetailEnBinding((ConstraintLayout) rootView, clBottom, clParent, cvPause,
          flAD, flMask, itemIcon, ivArrowFlag, ivBack, ivExam, ivExam1, ivHistory, ivLeft, ivNext,
          ivPause, ivPlay, ivPre, ivSetting, ivStart, llCount, llCount0, llHeader, lottieRecording,
          nsvContent, pbFile, rclPlay, rllDownloadVoice, rtvCount, rtvExamCount, rtvTimes, rvDialogs,
          seekbarWord, seekbarWord0, tvEndSecs, tvPassageTitle, tvStartSecs, tvTotalCount);
    }
    // At this point id is the first missing view. getResourceName gives the "package:type/entry"
    // form, e.g. "top.melmenix.dictation:id/cvPause" when the card view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null. Callers of bind or inflate need no null check, but the
    // layout must contain every one of these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
