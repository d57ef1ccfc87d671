/*
 * Binds the views of the layout act_en_phonetics_learn to typed public fields, so callers reach
 * each child without repeated lookups or casts. The one-argument inflate delegates to the
 * three-argument inflate, which inflates the layout, attaches it to a parent if asked, and hands
 * the root to bind. bind looks up every required id below the root in a fixed order and passes the
 * results to the constructor. If any lookup finds nothing, bind throws instead and builds no
 * binding. Every field is final and set once, so an instance holds no other state.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.zhpan.bannerview.BannerViewPager;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

/**
 * Each instance is fixed to the views it was built with; the references cannot be reassigned,
 * though the views they point to remain fully mutable.
 */
public final class ActEnPhoneticsLearnBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; getRoot returns it, and bind gets it by casting its argument
   * to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final CardView cvPhrases;

  @NonNull
  public final CardView cvSentences;

  @NonNull
  public final CardView cvWords;

  @NonNull
  public final CardView cvlEnPhMainPoints;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final FrameLayout flContrast;

  @NonNull
  public final FrameLayout flTranslation;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final ProgressBar pbCurWord;

  @NonNull
  public final ProgressBar pbWord;

  /**
   * The four rbInterval fields and the three rbPlayTimes fields are typed plain TextView, so only
   * TextView methods are available on them without a cast.
   */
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
  public final RadiusFrameLayout rflCursor;

  @NonNull
  public final RadiusFrameLayout rflNext;

  @NonNull
  public final RadiusFrameLayout rflPre;

  /**
   * Typed LinearLayoutCompat, as is rgPlayTimes, so neither field offers any checked-item
   * tracking; any choice among the views inside must be kept by the caller.
   */
  @NonNull
  public final LinearLayoutCompat rgInterval;

  @NonNull
  public final LinearLayoutCompat rgPlayTimes;

  @NonNull
  public final RadiusTextView rtvTranslation;

  @NonNull
  public final RecyclerView rvContrast;

  @NonNull
  public final RecyclerView rvEnPhMainPoints;

  @NonNull
  public final RecyclerView rvPhrases;

  @NonNull
  public final RecyclerView rvSentences;

  @NonNull
  public final RecyclerView rvWords;

  @NonNull
  public final TextView tvEnPhtTitle;

  @NonNull
  public final TextView tvIntervalTitle;

  @NonNull
  public final TextView tvLetters;

  @NonNull
  public final TextView tvMainPointsTitle;

  @NonNull
  public final TextView tvMistakes;

  @NonNull
  public final TextView tvMistakesTitle;

  @NonNull
  public final TextView tvPhrasesTitle;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvPlayTimesTitle;

  @NonNull
  public final TextView tvSentencesTitle;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvTricks;

  @NonNull
  public final TextView tvTricksTitle;

  @NonNull
  public final TextView tvWordsTitle;

  /**
   * Typed as base View, so its lookup in bind accepts any view class carrying this id.
   */
  @NonNull
  public final View vLine;

  public ActEnPhoneticsLearnBinding(@NonNull ConstraintLayout rootView, @NonNull BannerViewPager banner,
      @NonNull ConstraintLayout clBottom, @NonNull CardView cvPhrases, @NonNull CardView cvSentences,
      @NonNull CardView cvWords, @NonNull CardView cvlEnPhMainPoints, @NonNull FrameLayout flAD,
      @NonNull FrameLayout flContrast, @NonNull FrameLayout flTranslation, @NonNull ImageView ivSetting,
      @NonNull LinearLayout llCount, @NonNull NestedScrollView nsv, @NonNull ProgressBar pbCurWord,
      @NonNull ProgressBar pbWord, @NonNull TextView rbInterval1, @NonNull TextView rbInterval2,
      @NonNull TextView rbInterval3, @NonNull TextView rbInterval4, @NonNull TextView rbPlayTimes1,
      @NonNull TextView rbPlayTimes2, @NonNull TextView rbPlayTimes3,
      @NonNull RadiusConstraintLayout rclSetting, @NonNull RadiusFrameLayout rflCursor,
      @NonNull RadiusFrameLayout rflNext, @NonNull RadiusFrameLayout rflPre,
      @NonNull LinearLayoutCompat rgInterval, @NonNull LinearLayoutCompat rgPlayTimes,
      @NonNull RadiusTextView rtvTranslation, @NonNull RecyclerView rvContrast,
      @NonNull RecyclerView rvEnPhMainPoints, @NonNull RecyclerView rvPhrases,
      @NonNull RecyclerView rvSentences, @NonNull RecyclerView rvWords,
      @NonNull TextView tvEnPhtTitle, @NonNull TextView tvIntervalTitle,
      @NonNull TextView tvLetters, @NonNull TextView tvMainPointsTitle,
      @NonNull TextView tvMistakes, @NonNull TextView tvMistakesTitle,
      @NonNull TextView tvPhrasesTitle, @NonNull TextView tvPlay, @NonNull TextView tvPlayTimesTitle,
      @NonNull TextView tvSentencesTitle, @NonNull TextView tvTotalCount,
      @NonNull TextView tvTricks, @NonNull TextView tvTricksTitle, @NonNull TextView tvWordsTitle,
      @NonNull View vLine) {
    // Each argument goes to the field of the same name. Many parameters share a type, so a call
    // with two TextView arguments swapped still compiles and silently assigns the wrong views.
    this.rootView = rootView;
    this.banner = banner;
    this.clBottom = clBottom;
    this.cvPhrases = cvPhrases;
    this.cvSentences = cvSentences;
    this.cvWords = cvWords;
    this.cvlEnPhMainPoints = cvlEnPhMainPoints;
    this.flAD = flAD;
    this.flContrast = flContrast;
    this.flTranslation = flTranslation;
    this.ivSetting = ivSetting;
    this.llCount = llCount;
    this.nsv = nsv;
    this.pbCurWord = pbCurWord;
    this.pbWord = pbWord;
    this.rbInterval1 = rbInterval1;
    this.rbInterval2 = rbInterval2;
    this.rbInterval3 = rbInterval3;
    this.rbInterval4 = rbInterval4;
    this.rbPlayTimes1 = rbPlayTimes1;
    this.rbPlayTimes2 = rbPlayTimes2;
    this.rbPlayTimes3 = rbPlayTimes3;
    this.rclSetting = rclSetting;
    this.rflCursor = rflCursor;
    this.rflNext = rflNext;
    this.rflPre = rflPre;
    this.rgInterval = rgInterval;
    this.rgPlayTimes = rgPlayTimes;
    this.rtvTranslation = rtvTranslation;
    this.rvContrast = rvContrast;
    this.rvEnPhMainPoints = rvEnPhMainPoints;
    this.rvPhrases = rvPhrases;
    this.rvSentences = rvSentences;
    this.rvWords = rvWords;
    this.tvEnPhtTitle = tvEnPhtTitle;
    this.tvIntervalTitle = tvIntervalTitle;
    this.tvLetters = tvLetters;
    this.tvMainPointsTitle = tvMainPointsTitle;
    this.tvMistakes = tvMistakes;
    this.tvMistakesTitle = tvMistakesTitle;
    this.tvPhrasesTitle = tvPhrasesTitle;
    this.tvPlay = tvPlay;
    this.tvPlayTimesTitle = tvPlayTimesTitle;
    this.tvSentencesTitle = tvSentencesTitle;
    this.tvTotalCount = tvTotalCount;
    this.tvTricks = tvTricks;
    this.tvTricksTitle = tvTricksTitle;
    this.tvWordsTitle = tvWordsTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call. This is the view a caller adds to the screen;
    // the other fields all point to views below it.
    return rootView;
  }

  @NonNull
  public static ActEnPhoneticsLearnBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container from which to build LayoutParams, so the
    // layout_ attributes on the root element are not applied until the root is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEnPhoneticsLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. Passing true here
    // would make inflate return the parent rather than the new root, and bind would then run
    // against the wrong view. The parent, when given, still supplies the LayoutParams for the
    // root.
    View root = inflater.inflate(R.layout.act_en_phonetics_learn, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Runs after any attach, so if a required view is missing, the exception comes from bind while
    // the root is already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActEnPhoneticsLearnBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    // Labelled block: each break jumps past the return to the code after the block, and id still
    // holds the id whose lookup failed. The only way out of the block without a break is the
    // return that builds the binding.
    missingId: {
      id = R.id.banner;
      // findChildViewById searches below rootView for the id and returns it as whatever type the
      // assignment asks for. A view of the wrong class therefore fails with ClassCastException at
      // this assignment, not with the missing-view exception below.
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        // Stops at the first absent view. Later lookups never run, so only one missing id is ever
        // reported, even if several are absent.
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cvPhrases;
      CardView cvPhrases = ViewBindings.findChildViewById(rootView, id);
      if (cvPhrases == null) {
        break missingId;
      }

      id = R.id.cvSentences;
      CardView cvSentences = ViewBindings.findChildViewById(rootView, id);
      if (cvSentences == null) {
        break missingId;
      }

      id = R.id.cvWords;
      CardView cvWords = ViewBindings.findChildViewById(rootView, id);
      if (cvWords == null) {
        break missingId;
      }

      id = R.id.cvlEnPhMainPoints;
      CardView cvlEnPhMainPoints = ViewBindings.findChildViewById(rootView, id);
      if (cvlEnPhMainPoints == null) {
        break missingId;
      }

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.flContrast;
      FrameLayout flContrast = ViewBindings.findChildViewById(rootView, id);
      if (flContrast == null) {
        break missingId;
      }

      id = R.id.flTranslation;
      FrameLayout flTranslation = ViewBindings.findChildViewById(rootView, id);
      if (flTranslation == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.pbCurWord;
      ProgressBar pbCurWord = ViewBindings.findChildViewById(rootView, id);
      if (pbCurWord == null) {
        break missingId;
      }

      id = R.id.pbWord;
      ProgressBar pbWord = ViewBindings.findChildViewById(rootView, id);
      if (pbWord == null) {
        break missingId;
      }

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

      id = R.id.rclSetting;
      RadiusConstraintLayout rclSetting = ViewBindings.findChildViewById(rootView, id);
      if (rclSetting == null) {
        break missingId;
      }

      id = R.id.rflCursor;
      RadiusFrameLayout rflCursor = ViewBindings.findChildViewById(rootView, id);
      if (rflCursor == null) {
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

      id = R.id.rtvTranslation;
      RadiusTextView rtvTranslation = ViewBindings.findChildViewById(rootView, id);
      if (rtvTranslation == null) {
        break missingId;
      }

      // Example: if the layout had no rvContrast, every lookup from banner through rtvTranslation
      // succeeds, id is set to R.id.rvContrast, this check breaks out, and the message ends in a
      // resource name of the form package:id/rvContrast.
      id = R.id.rvContrast;
      RecyclerView rvContrast = ViewBindings.findChildViewById(rootView, id);
      if (rvContrast == null) {
        break missingId;
      }

      id = R.id.rvEnPhMainPoints;
      RecyclerView rvEnPhMainPoints = ViewBindings.findChildViewById(rootView, id);
      if (rvEnPhMainPoints == null) {
        break missingId;
      }

      id = R.id.rvPhrases;
      RecyclerView rvPhrases = ViewBindings.findChildViewById(rootView, id);
      if (rvPhrases == null) {
        break missingId;
      }

      id = R.id.rvSentences;
      RecyclerView rvSentences = ViewBindings.findChildViewById(rootView, id);
      if (rvSentences == null) {
        break missingId;
      }

      id = R.id.rvWords;
      RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      id = R.id.tvEnPhtTitle;
      TextView tvEnPhtTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnPhtTitle == null) {
        break missingId;
      }

      id = R.id.tvIntervalTitle;
      TextView tvIntervalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalTitle == null) {
        break missingId;
      }

      id = R.id.tvLetters;
      TextView tvLetters = ViewBindings.findChildViewById(rootView, id);
      if (tvLetters == null) {
        break missingId;
      }

      id = R.id.tvMainPointsTitle;
      TextView tvMainPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainPointsTitle == null) {
        break missingId;
      }

      id = R.id.tvMistakes;
      TextView tvMistakes = ViewBindings.findChildViewById(rootView, id);
      if (tvMistakes == null) {
        break missingId;
      }

      id = R.id.tvMistakesTitle;
      TextView tvMistakesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMistakesTitle == null) {
        break missingId;
      }

      id = R.id.tvPhrasesTitle;
      TextView tvPhrasesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhrasesTitle == null) {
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

      id = R.id.tvSentencesTitle;
      TextView tvSentencesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSentencesTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tvTricks;
      TextView tvTricks = ViewBindings.findChildViewById(rootView, id);
      if (tvTricks == null) {
        break missingId;
      }

      id = R.id.tvTricksTitle;
      TextView tvTricksTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTricksTitle == null) {
        break missingId;
      }

      id = R.id.tvWordsTitle;
      TextView tvWordsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWordsTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      // The last lookup. Once it passes, all 48 child views have been found and the constructor
      // can run.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast only now, after every child lookup has passed. If the root is not a
      // ConstraintLayout, this throws ClassCastException instead of building a binding. The
      // argument order must match the constructor's parameter order exactly.
      return new ActEnPhoneticsLearnBinding((ConstraintLayout) rootView, banner, clBottom,
          cvPhrases, cvSentences, cvWords, cvlEnPhMainPoints, flAD, flContrast, flTranslation,
          ivSetting, llCount, nsv, pbCurWord, pbWord, rbInterval1, rbInterval2, rbInterval3,
          rbInterval4, rbPlayTimes1, rbPlayTimes2, rbPlayTimes3, rclSetting, rflCursor, rflNext,
          rflPre, rgInterval, rgPlayTimes, rtvTranslation, rvContrast, rvEnPhMainPoints, rvPhrases,
          rvSentences, rvWords, tvEnPhtTitle, tvIntervalTitle, tvLetters, tvMainPointsTitle,
          tvMistakes, tvMistakesTitle, tvPhrasesTitle, tvPlay, tvPlayTimesTitle, tvSentencesTitle,
          tvTotalCount, tvTricks, tvTricksTitle, tvWordsTitle, vLine);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName turns the
    // id into its package:type/entry name, so the message names the view rather than a bare
    // integer. It throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as NullPointerException, so a caller wanting to handle a layout
    // without one of these views must catch that type around inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
