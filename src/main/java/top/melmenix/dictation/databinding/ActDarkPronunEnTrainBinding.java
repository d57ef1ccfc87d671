/*
 * Holds typed references to the views of the act_dark_pronun_en_train layout, so a screen can use
 * them without repeated id lookups. Callers get an instance through inflate, which builds the view
 * tree from the layout resource and hands its root to bind, or they call bind directly on a tree
 * they already have. bind looks up each required child by id, stops at the first one that is
 * absent, and throws with that id's resource name. Otherwise it passes every view found to the
 * constructor, which only stores them. The root must be a RelativeLayout, and it is exposed both
 * as rootView and as rlParent.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;

public final class ActDarkPronunEnTrainBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns. When built by bind, rlParent refers to
   * this same object, because both come from the one view bind is given.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ConstraintLayout clMiddle;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSlow;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayoutCompat llButton;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final ConstraintLayout llMainpoints;

  @NonNull
  public final ConstraintLayout llMistakes;

  @NonNull
  public final ConstraintLayout llTricks;

  @NonNull
  public final LinearLayoutCompat llWord;

  @NonNull
  public final LottieAnimationView lottieRecording;

  @NonNull
  public final ProgressBar pbWord;

  /**
   * Not looked up by id: bind assigns the cast root here, so an instance built by bind has the
   * same view in rlParent and rootView.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final MsgView rtvCount;

  @NonNull
  public final RecyclerView rvCnPhMainPoints;

  @NonNull
  public final RecyclerView rvMistakes;

  @NonNull
  public final RecyclerView rvTricks;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvMainPointsTitle;

  @NonNull
  public final TextView tvMistakesTitle;

  @NonNull
  public final TextView tvPhoneticSymbol;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvTricksTitle;

  /**
   * Only stores each argument and performs no checks. bind's call must list the views in exactly
   * this parameter order: swapping two parameters of the same type, such as two ImageViews, would
   * still compile but bind the wrong views.
   */
  public ActDarkPronunEnTrainBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerViewPager banner, @NonNull ConstraintLayout clBack,
      @NonNull ConstraintLayout clMiddle, @NonNull FrameLayout flAD, @NonNull ImageView ivBack,
      @NonNull ImageView ivHistory, @NonNull ImageView ivNext, @NonNull ImageView ivPre,
      @NonNull ImageView ivSetting, @NonNull ImageView ivSlow, @NonNull ImageView ivStart,
      @NonNull ImageView ivVoice, @NonNull LinearLayoutCompat llButton,
      @NonNull LinearLayout llCount, @NonNull ConstraintLayout llMainpoints,
      @NonNull ConstraintLayout llMistakes, @NonNull ConstraintLayout llTricks,
      @NonNull LinearLayoutCompat llWord, @NonNull LottieAnimationView lottieRecording,
      @NonNull ProgressBar pbWord, @NonNull RelativeLayout rlParent, @NonNull MsgView rtvCount,
      @NonNull RecyclerView rvCnPhMainPoints, @NonNull RecyclerView rvMistakes,
      @NonNull RecyclerView rvTricks, @NonNull TagFlowLayout tagFlow, @NonNull TextView tvCn,
      @NonNull TextView tvMainPointsTitle, @NonNull TextView tvMistakesTitle,
      @NonNull TextView tvPhoneticSymbol, @NonNull TextView tvTotalCount,
      @NonNull TextView tvTricksTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.clBack = clBack;
    this.clMiddle = clMiddle;
    this.flAD = flAD;
    this.ivBack = ivBack;
    this.ivHistory = ivHistory;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.ivSetting = ivSetting;
    this.ivSlow = ivSlow;
    this.ivStart = ivStart;
    this.ivVoice = ivVoice;
    this.llButton = llButton;
    this.llCount = llCount;
    this.llMainpoints = llMainpoints;
    this.llMistakes = llMistakes;
    this.llTricks = llTricks;
    this.llWord = llWord;
    this.lottieRecording = lottieRecording;
    this.pbWord = pbWord;
    this.rlParent = rlParent;
    this.rtvCount = rtvCount;
    this.rvCnPhMainPoints = rvCnPhMainPoints;
    this.rvMistakes = rvMistakes;
    this.rvTricks = rvTricks;
    this.tagFlow = tagFlow;
    this.tvCn = tvCn;
    this.tvMainPointsTitle = tvMainPointsTitle;
    this.tvMistakesTitle = tvMistakesTitle;
    this.tvPhoneticSymbol = tvPhoneticSymbol;
    this.tvTotalCount = tvTotalCount;
    this.tvTricksTitle = tvTricksTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container. Use the three-argument form when the view will live inside a known ViewGroup.
   */
  @NonNull
  public static ActDarkPronunEnTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDarkPronunEnTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. parent is still
    // passed so the root's layout params are generated from it, and attaching is done separately
    // by addView below.
    View root = inflater.inflate(R.layout.act_dark_pronun_en_train, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; with a null parent this
      // call throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after any addView. If a required child is missing, the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActDarkPronunEnTrainBinding bind(@NonNull View rootView) {
    // id is set before every lookup. After a break out of the labeled block, it still holds the id
    // of the view that was not found, and the error path reads it.
    int id;
    // Labeled block: any null lookup breaks past the return to the error path at the end. Reaching
    // the return means every required view was found.
    missingId: {
      id = R.id.banner;
      // findChildViewById searches the views below rootView. Its result is cast to the declared
      // type at this assignment, so a view with this id but a different class fails with
      // ClassCastException rather than giving null.
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Lookups run in alphabetical field order. When several views are absent, only the first one
      // in this order is reported.
      id = R.id.clBack;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      id = R.id.clMiddle;
      ConstraintLayout clMiddle = ViewBindings.findChildViewById(rootView, id);
      if (clMiddle == null) {
        break missingId;
      }

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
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

      id = R.id.ivSlow;
      ImageView ivSlow = ViewBindings.findChildViewById(rootView, id);
      if (ivSlow == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.llButton;
      LinearLayoutCompat llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.llMainpoints;
      ConstraintLayout llMainpoints = ViewBindings.findChildViewById(rootView, id);
      if (llMainpoints == null) {
        break missingId;
      }

      id = R.id.llMistakes;
      ConstraintLayout llMistakes = ViewBindings.findChildViewById(rootView, id);
      if (llMistakes == null) {
        break missingId;
      }

      id = R.id.llTricks;
      ConstraintLayout llTricks = ViewBindings.findChildViewById(rootView, id);
      if (llTricks == null) {
        break missingId;
      }

      id = R.id.llWord;
      LinearLayoutCompat llWord = ViewBindings.findChildViewById(rootView, id);
      if (llWord == null) {
        break missingId;
      }

      id = R.id.lottieRecording;
      LottieAnimationView lottieRecording = ViewBindings.findChildViewById(rootView, id);
      if (lottieRecording == null) {
        break missingId;
      }

      id = R.id.pbWord;
      ProgressBar pbWord = ViewBindings.findChildViewById(rootView, id);
      if (pbWord == null) {
        break missingId;
      }

      // The root itself, so there is no lookup and no null check. If the root is not a
      // RelativeLayout, this cast throws ClassCastException and none of the lookups after it run.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.rtvCount;
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rvCnPhMainPoints;
      RecyclerView rvCnPhMainPoints = ViewBindings.findChildViewById(rootView, id);
      if (rvCnPhMainPoints == null) {
        break missingId;
      }

      id = R.id.rvMistakes;
      RecyclerView rvMistakes = ViewBindings.findChildViewById(rootView, id);
      if (rvMistakes == null) {
        break missingId;
      }

      id = R.id.rvTricks;
      RecyclerView rvTricks = ViewBindings.findChildViewById(rootView, id);
      if (rvTricks == null) {
        break missingId;
      }

      id = R.id.tagFlow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tvCn;
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

      id = R.id.tvMainPointsTitle;
      TextView tvMainPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainPointsTitle == null) {
        break missingId;
      }

      id = R.id.tvMistakesTitle;
      TextView tvMistakesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMistakesTitle == null) {
        break missingId;
      }

      id = R.id.tvPhoneticSymbol;
      TextView tvPhoneticSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneticSymbol == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tvTricksTitle;
      TextView tvTricksTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTricksTitle == null) {
        break missingId;
      }

      // The same root is passed twice: once as rootView through this cast, and once as rlParent
      // from the earlier cast.
      return new ActDarkPronunEnTrainBinding((RelativeLayout) rootView, banner, clBack, clMiddle,
          flAD, ivBack, ivHistory, ivNext, ivPre, ivSetting, ivSlow, ivStart, ivVoice, llButton,
          llCount, llMainpoints, llMistakes, llTricks, llWord, lottieRecording, pbWord, rlParent,
          rtvCount, rvCnPhMainPoints, rvMistakes, rvTricks, tagFlow, tvCn, tvMainPointsTitle,
          tvMistakesTitle, tvPhoneticSymbol, tvTotalCount, tvTricksTitle);
    }
    // For example, if only tvCn is absent, id equals R.id.tvCn here. getResourceName turns it into
    // the package:type/entry name that the message below appends.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported by throwing, never by returning null, so callers never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
