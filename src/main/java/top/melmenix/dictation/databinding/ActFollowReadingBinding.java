/*
 * Binds the views of the layout R.layout.act_follow_reading to typed final fields so callers reach
 * them without their own id lookups. Both inflate overloads produce a root view and pass it to
 * bind, which looks up every required id under that root in a fixed order and hands the results to
 * the constructor. The root must be a ConstraintLayout, and it fills both rootView and clParent.
 * If any id is absent, bind throws a NullPointerException naming that id's resource name rather
 * than returning a partly filled binding.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

/**
 * Instances are immutable: every field is final and set once in the constructor, so a binding
 * keeps pointing at the views of the single hierarchy it was built from.
 */
public final class ActFollowReadingBinding implements ViewBinding {
  /**
   * Same object as clParent when built by bind, because bind passes the root view for both
   * arguments; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not found by id lookup; bind casts the root itself to ConstraintLayout and stores it here, so
   * it equals rootView.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final FrameLayout flChangeMode;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPlayCurIndex;

  @NonNull
  public final AppCompatImageView ivPre;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final LinearLayoutCompat llLyricsTimeLine;

  @NonNull
  public final ProgressBar pbCurWord;

  @NonNull
  public final ProgressBar pbRate;

  @NonNull
  public final TextView rbInterval1;

  @NonNull
  public final TextView rbInterval2;

  @NonNull
  public final TextView rbInterval3;

  @NonNull
  public final TextView rbInterval4;

  @NonNull
  public final TextView rbPlayTimes1;

  @NonNull
  public final TextView rbPlayTimes2;

  @NonNull
  public final TextView rbPlayTimes3;

  @NonNull
  public final RadiusConstraintLayout rclSetting;

  @NonNull
  public final RadiusFrameLayout rflNext;

  @NonNull
  public final RadiusFrameLayout rflPre;

  @NonNull
  public final LinearLayoutCompat rgInterval;

  @NonNull
  public final LinearLayoutCompat rgPlayTimes;

  @NonNull
  public final RadiusTextView rtvLyricsMode;

  @NonNull
  public final RadiusTextView rtvStoryMode;

  @NonNull
  public final RadiusTextView rtvTranslation;

  @NonNull
  public final RecyclerView rvLyrics;

  @NonNull
  public final RecyclerView rvStory;

  @NonNull
  public final TextView tvIntervalTime;

  @NonNull
  public final TextView tvIntervalTitle;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvPlayTimesTitle;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRate2;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeed1;

  @NonNull
  public final TextView tvSpeed2;

  @NonNull
  public final TextView tvSpeed3;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine2;

  public ActFollowReadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull FrameLayout flAD,
      @NonNull FrameLayout flChangeMode, @NonNull FrameLayout flContent,
      @NonNull AppCompatImageView ivNext, @NonNull AppCompatImageView ivPlayCurIndex,
      @NonNull AppCompatImageView ivPre, @NonNull AppCompatImageView ivSetting,
      @NonNull LinearLayoutCompat llLyricsTimeLine, @NonNull ProgressBar pbCurWord,
      @NonNull ProgressBar pbRate, @NonNull TextView rbInterval1, @NonNull TextView rbInterval2,
      @NonNull TextView rbInterval3, @NonNull TextView rbInterval4, @NonNull TextView rbPlayTimes1,
      @NonNull TextView rbPlayTimes2, @NonNull TextView rbPlayTimes3,
      @NonNull RadiusConstraintLayout rclSetting, @NonNull RadiusFrameLayout rflNext,
      @NonNull RadiusFrameLayout rflPre, @NonNull LinearLayoutCompat rgInterval,
      @NonNull LinearLayoutCompat rgPlayTimes, @NonNull RadiusTextView rtvLyricsMode,
      @NonNull RadiusTextView rtvStoryMode, @NonNull RadiusTextView rtvTranslation,
      @NonNull RecyclerView rvLyrics, @NonNull RecyclerView rvStory,
      @NonNull TextView tvIntervalTime, @NonNull TextView tvIntervalTitle, @NonNull TextView tvPlay,
      @NonNull TextView tvPlayTimesTitle, @NonNull TextView tvRate, @NonNull TextView tvRate2,
      @NonNull TextView tvSpeed, @NonNull TextView tvSpeed1, @NonNull TextView tvSpeed2,
      @NonNull TextView tvSpeed3, @NonNull View vLine, @NonNull View vLine2) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.flAD = flAD;
    this.flChangeMode = flChangeMode;
    this.flContent = flContent;
    this.ivNext = ivNext;
    this.ivPlayCurIndex = ivPlayCurIndex;
    this.ivPre = ivPre;
    this.ivSetting = ivSetting;
    this.llLyricsTimeLine = llLyricsTimeLine;
    this.pbCurWord = pbCurWord;
    this.pbRate = pbRate;
    this.rbInterval1 = rbInterval1;
    this.rbInterval2 = rbInterval2;
    this.rbInterval3 = rbInterval3;
    this.rbInterval4 = rbInterval4;
    this.rbPlayTimes1 = rbPlayTimes1;
    this.rbPlayTimes2 = rbPlayTimes2;
    this.rbPlayTimes3 = rbPlayTimes3;
    this.rclSetting = rclSetting;
    this.rflNext = rflNext;
    this.rflPre = rflPre;
    this.rgInterval = rgInterval;
    this.rgPlayTimes = rgPlayTimes;
    this.rtvLyricsMode = rtvLyricsMode;
    this.rtvStoryMode = rtvStoryMode;
    this.rtvTranslation = rtvTranslation;
    this.rvLyrics = rvLyrics;
    this.rvStory = rvStory;
    this.tvIntervalTime = tvIntervalTime;
    this.tvIntervalTitle = tvIntervalTitle;
    this.tvPlay = tvPlay;
    this.tvPlayTimesTitle = tvPlayTimesTitle;
    this.tvRate = tvRate;
    this.tvRate2 = tvRate2;
    this.tvSpeed = tvSpeed;
    this.tvSpeed1 = tvSpeed1;
    this.tvSpeed2 = tvSpeed2;
    this.tvSpeed3 = tvSpeed3;
    this.vLine = vLine;
    this.vLine2 = vLine2;
  }

  /**
   * Satisfies ViewBinding, whose getRoot is declared to return a View; the narrower
   * ConstraintLayout return type lets callers skip a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFollowReadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflated root gets no parent, and no parent is
    // available to create layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFollowReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand below. The parent, when
    // present, still serves the inflater for creating the root's layout params.
    View root = inflater.inflate(R.layout.act_follow_reading, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run only after the root has been added to the parent, so if bind throws, the root
    // stays attached to that parent.
    return bind(root);
  }

  @NonNull
  public static ActFollowReadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Lookups run in a fixed order and stop at the first failure. If several ids are missing, only
    // the first in this sequence is reported; for example, with both ivPre and tvRate absent, the
    // message names ivPre.
    missingId: {
      // Runs before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // here and never reaches the missing-id message.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.flAD;
      // findChildViewById searches the views inside the root and returns null when nothing carries
      // the id. Its generic result is cast to the declared local type, so a view with the right id
      // but another class throws ClassCastException instead of reaching the null check.
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.flChangeMode;
      FrameLayout flChangeMode = ViewBindings.findChildViewById(rootView, id);
      if (flChangeMode == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivNext;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPlayCurIndex;
      AppCompatImageView ivPlayCurIndex = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayCurIndex == null) {
        break missingId;
      }

      id = R.id.ivPre;
      AppCompatImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.llLyricsTimeLine;
      LinearLayoutCompat llLyricsTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (llLyricsTimeLine == null) {
        break missingId;
      }

      id = R.id.pbCurWord;
      ProgressBar pbCurWord = ViewBindings.findChildViewById(rootView, id);
      if (pbCurWord == null) {
        break missingId;
      }

      id = R.id.pbRate;
      ProgressBar pbRate = ViewBindings.findChildViewById(rootView, id);
      if (pbRate == null) {
        break missingId;
      }

      // The four rbInterval ids and the three rbPlayTimes ids that follow are bound as plain
      // TextView, so any view type that extends TextView passes the cast.
      id = R.id.rbInterval1;
      TextView rbInterval1 = ViewBindings.findChildViewById(rootView, id);
      if (rbInterval1 == null) {
        break missingId;
      }

      id = R.id.rbInterval2;
      TextView rbInterval2 = ViewBindings.findChildViewById(rootView, id);
      if (rbInterval2 == null) {
        break missingId;
      }

      id = R.id.rbInterval3;
      TextView rbInterval3 = ViewBindings.findChildViewById(rootView, id);
      if (rbInterval3 == null) {
        break missingId;
      }

      id = R.id.rbInterval4;
      TextView rbInterval4 = ViewBindings.findChildViewById(rootView, id);
      if (rbInterval4 == null) {
        break missingId;
      }

      id = R.id.rbPlayTimes1;
      TextView rbPlayTimes1 = ViewBindings.findChildViewById(rootView, id);
      if (rbPlayTimes1 == null) {
        break missingId;
      }

      id = R.id.rbPlayTimes2;
      TextView rbPlayTimes2 = ViewBindings.findChildViewById(rootView, id);
      if (rbPlayTimes2 == null) {
        break missingId;
      }

      id = R.id.rbPlayTimes3;
      TextView rbPlayTimes3 = ViewBindings.findChildViewById(rootView, id);
      if (rbPlayTimes3 == null) {
        break missingId;
      }

      // RadiusConstraintLayout comes from a project package, while the RadiusFrameLayout and
      // RadiusTextView lookups below use a library package. Each must match the layout's declared
      // class, or the cast fails as described above.
      id = R.id.rclSetting;
      RadiusConstraintLayout rclSetting = ViewBindings.findChildViewById(rootView, id);
      if (rclSetting == null) {
        break missingId;
      }

      id = R.id.rflNext;
      RadiusFrameLayout rflNext = ViewBindings.findChildViewById(rootView, id);
      if (rflNext == null) {
        break missingId;
      }

      id = R.id.rflPre;
      RadiusFrameLayout rflPre = ViewBindings.findChildViewById(rootView, id);
      if (rflPre == null) {
        break missingId;
      }

      // rgInterval and rgPlayTimes are typed as LinearLayoutCompat here, so the views under these
      // ids must extend that class, whatever their names suggest.
      id = R.id.rgInterval;
      LinearLayoutCompat rgInterval = ViewBindings.findChildViewById(rootView, id);
      if (rgInterval == null) {
        break missingId;
      }

      id = R.id.rgPlayTimes;
      LinearLayoutCompat rgPlayTimes = ViewBindings.findChildViewById(rootView, id);
      if (rgPlayTimes == null) {
        break missingId;
      }

      id = R.id.rtvLyricsMode;
      RadiusTextView rtvLyricsMode = ViewBindings.findChildViewById(rootView, id);
      if (rtvLyricsMode == null) {
        break missingId;
      }

      id = R.id.rtvStoryMode;
      RadiusTextView rtvStoryMode = ViewBindings.findChildViewById(rootView, id);
      if (rtvStoryMode == null) {
        break missingId;
      }

      id = R.id.rtvTranslation;
      RadiusTextView rtvTranslation = ViewBindings.findChildViewById(rootView, id);
      if (rtvTranslation == null) {
        break missingId;
      }

      // Both RecyclerView references are only located here. Attaching adapters or layout managers
      // is left to whoever holds the binding.
      id = R.id.rvLyrics;
      RecyclerView rvLyrics = ViewBindings.findChildViewById(rootView, id);
      if (rvLyrics == null) {
        break missingId;
      }

      id = R.id.rvStory;
      RecyclerView rvStory = ViewBindings.findChildViewById(rootView, id);
      if (rvStory == null) {
        break missingId;
      }

      id = R.id.tvIntervalTime;
      TextView tvIntervalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalTime == null) {
        break missingId;
      }

      id = R.id.tvIntervalTitle;
      TextView tvIntervalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalTitle == null) {
        break missingId;
      }

      id = R.id.tvPlay;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tvPlayTimesTitle;
      TextView tvPlayTimesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTimesTitle == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvRate2;
      TextView tvRate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRate2 == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvSpeed1;
      TextView tvSpeed1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed1 == null) {
        break missingId;
      }

      id = R.id.tvSpeed2;
      TextView tvSpeed2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed2 == null) {
        break missingId;
      }

      id = R.id.tvSpeed3;
      TextView tvSpeed3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed3 == null) {
        break missingId;
      }

      // Typed as plain View, so any view with this id is accepted and only a missing id can fail;
      // the same holds for vLine2.
      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The root is cast again for the rootView
      // argument and also passed as clParent, so both fields refer to one object.
      return new ActFollowReadingBinding((ConstraintLayout) rootView, clParent, flAD, flChangeMode,
          flContent, ivNext, ivPlayCurIndex, ivPre, ivSetting, llLyricsTimeLine, pbCurWord, pbRate,
          rbInterval1, rbInterval2, rbInterval3, rbInterval4, rbPlayTimes1, rbPlayTimes2,
          rbPlayTimes3, rclSetting, rflNext, rflPre, rgInterval, rgPlayTimes, rtvLyricsMode,
          rtvStoryMode, rtvTranslation, rvLyrics, rvStory, tvIntervalTime, tvIntervalTitle, tvPlay,
          tvPlayTimesTitle, tvRate, tvRate2, tvSpeed, tvSpeed1, tvSpeed2, tvSpeed3, vLine, vLine2);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName turns
    // it into a package:type/entry string such as one ending in id/flAD. If the id were unknown to
    // the resources, this call would itself throw Resources.NotFoundException before the message
    // is built.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException lets bind and inflate keep their plain signatures, with no
    // throws clause that callers must handle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
