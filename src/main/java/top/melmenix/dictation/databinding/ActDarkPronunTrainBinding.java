/*
 * Holds typed references to the views of the act_dark_pronun_train layout. inflate builds that
 * layout and passes its root to bind, and bind can also be called directly on an existing tree.
 * bind resolves each required child by id and throws with the resource name of the first one
 * absent. When all are found, it hands them to the constructor, which stores them. The root must
 * be a RelativeLayout, and it serves as both rootView and rlParent. Compared with
 * ActDarkPronunEnTrainBinding, this binding needs no clMiddle, llMistakes, llTricks, rvMistakes,
 * rvTricks, tvCn, tvMistakesTitle, tvPhoneticSymbol or tvTricksTitle, so this layout may leave
 * them out.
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

public final class ActDarkPronunTrainBinding implements ViewBinding {
  /**
   * Root returned by getRoot. When built by bind, it is the same object as rlParent.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final ConstraintLayout clBack;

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
  public final LinearLayoutCompat llWord;

  @NonNull
  public final LottieAnimationView lottieRecording;

  @NonNull
  public final ProgressBar pbWord;

  /**
   * Filled by bind from the cast root, not from an id lookup, so it mirrors rootView.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final MsgView rtvCount;

  @NonNull
  public final RecyclerView rvCnPhMainPoints;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TextView tvMainPointsTitle;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * Stores the arguments without checks. The argument order in bind's return must match this list,
   * because a swap between parameters of the same type still compiles.
   */
  public ActDarkPronunTrainBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerViewPager banner, @NonNull ConstraintLayout clBack,
      @NonNull FrameLayout flAD, @NonNull ImageView ivBack, @NonNull ImageView ivHistory,
      @NonNull ImageView ivNext, @NonNull ImageView ivPre, @NonNull ImageView ivSetting,
      @NonNull ImageView ivSlow, @NonNull ImageView ivStart, @NonNull ImageView ivVoice,
      @NonNull LinearLayoutCompat llButton, @NonNull LinearLayout llCount,
      @NonNull ConstraintLayout llMainpoints, @NonNull LinearLayoutCompat llWord,
      @NonNull LottieAnimationView lottieRecording, @NonNull ProgressBar pbWord,
      @NonNull RelativeLayout rlParent, @NonNull MsgView rtvCount,
      @NonNull RecyclerView rvCnPhMainPoints, @NonNull TagFlowLayout tagFlow,
      @NonNull TextView tvMainPointsTitle, @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.banner = banner;
    this.clBack = clBack;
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
    this.llWord = llWord;
    this.lottieRecording = lottieRecording;
    this.pbWord = pbWord;
    this.rlParent = rlParent;
    this.rtvCount = rtvCount;
    this.rvCnPhMainPoints = rvCnPhMainPoints;
    this.tagFlow = tagFlow;
    this.tvMainPointsTitle = tvMainPointsTitle;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes get no container to resolve against.
   */
  @NonNull
  public static ActDarkPronunTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDarkPronunTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. parent only supplies layout params here, and
    // addView below attaches when asked.
    View root = inflater.inflate(R.layout.act_dark_pronun_train, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDarkPronunTrainBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the code after the block can name whichever view was
    // missing.
    int id;
    // A break from this block skips the return and reaches the throw at the end. Falling through
    // to the return means all lookups succeeded.
    missingId: {
      id = R.id.banner;
      // The search covers the views below rootView. A match of the wrong class throws
      // ClassCastException at this assignment instead of yielding null.
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Checks run in alphabetical field order, and only the first absent view is reported.
      id = R.id.clBack;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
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

      // No lookup: the root itself is used. A root that is not a RelativeLayout throws
      // ClassCastException here, before rtvCount and the later views are checked.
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

      id = R.id.tagFlow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tvMainPointsTitle;
      TextView tvMainPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainPointsTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // The root appears twice in this call: as rootView and, through the earlier cast, as
      // rlParent.
      return new ActDarkPronunTrainBinding((RelativeLayout) rootView, banner, clBack, flAD, ivBack,
          ivHistory, ivNext, ivPre, ivSetting, ivSlow, ivStart, ivVoice, llButton, llCount,
          llMainpoints, llWord, lottieRecording, pbWord, rlParent, rtvCount, rvCnPhMainPoints,
          tagFlow, tvMainPointsTitle, tvTotalCount);
    }
    // For example, if tagFlow is the first absent view, id still equals R.id.tagFlow, and
    // getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps callers from ever receiving a binding with unset views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
