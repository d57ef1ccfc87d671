/*
 * Gives typed access to the views of the act_en_passage_plan_detail layout so callers do not have
 * to look each one up by id. The inflate overloads build the view tree from that layout and pass
 * it to bind. bind looks up every required child in a fixed order and calls the constructor only
 * when all of them are found. A binding is therefore either complete, with every field non-null,
 * or never created, because bind throws at the first id it cannot find. The fields are final and
 * set once, so each binding stays tied to the one tree it was built from; inflating again produces
 * a new tree and a new binding.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;

/**
 * Each public field holds the view found under the id of the same name inside the root. The field
 * types are fixed in code, so if the layout changes a view's class, the field, the constructor
 * parameter and the local in bind must all change together. Otherwise the typed assignment in bind
 * throws ClassCastException.
 */
public final class ActEnPassagePlanDetailBinding implements ViewBinding {
  /**
   * The top-level view of the layout. bind stores the view it was given here, cast to
   * ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clBottom2;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final AppCompatImageView ivArrow0;

  @NonNull
  public final ImageView ivArrowFlag;

  @NonNull
  public final ConstraintLayout ivBack;

  @NonNull
  public final AppCompatImageView ivCalendar;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final ConstraintLayout llHeader;

  @NonNull
  public final LinearLayoutCompat llTopButton;

  @NonNull
  public final LottieAnimationView lottieRecording;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final MsgView rtvCount;

  @NonNull
  public final MsgView rtvTimes;

  @NonNull
  public final RecyclerView rvStory;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TextView tvPassageTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vEmpty;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine2;

  /**
   * Stores the given views as they are, with no null or type checks; only bind guarantees that
   * every argument is non-null and comes from the same tree. The argument order must match the
   * call in bind. Several neighbouring parameters share a type, such as the run of ImageView
   * parameters from ivHistory to ivStart, so a swap would still compile and bind views to the
   * wrong fields.
   */
  public ActEnPassagePlanDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom2, @NonNull FrameLayout flAD,
      @NonNull AppCompatImageView ivArrow0, @NonNull ImageView ivArrowFlag,
      @NonNull ConstraintLayout ivBack, @NonNull AppCompatImageView ivCalendar,
      @NonNull AppCompatImageView ivClose, @NonNull ImageView ivHistory, @NonNull ImageView ivLeft,
      @NonNull ImageView ivNext, @NonNull ImageView ivPre, @NonNull ImageView ivRight,
      @NonNull ImageView ivSetting, @NonNull ImageView ivStart, @NonNull ConstraintLayout llHeader,
      @NonNull LinearLayoutCompat llTopButton, @NonNull LottieAnimationView lottieRecording,
      @NonNull NestedScrollView nsvContent, @NonNull MsgView rtvCount, @NonNull MsgView rtvTimes,
      @NonNull RecyclerView rvStory, @NonNull TagFlowLayout tagFlow,
      @NonNull TextView tvPassageTitle, @NonNull TextView tvTitle, @NonNull View vEmpty,
      @NonNull View vLine, @NonNull View vLine2) {
    this.root = rootView;
    this.clBottom2 = clBottom2;
    this.flAD = flAD;
    this.ivArrow0 = ivArrow0;
    this.ivArrowFlag = ivArrowFlag;
    this.ivBack = ivBack;
    this.ivCalendar = ivCalendar;
    this.ivClose = ivClose;
    this.ivHistory = ivHistory;
    this.ivLeft = ivLeft;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.ivRight = ivRight;
    this.ivSetting = ivSetting;
    this.ivStart = ivStart;
    this.llHeader = llHeader;
    this.llTopButton = llTopButton;
    this.lottieRecording = lottieRecording;
    this.nsvContent = nsvContent;
    this.rtvCount = rtvCount;
    this.rtvTimes = rtvTimes;
    this.rvStory = rvStory;
    this.tagFlow = tagFlow;
    this.tvPassageTitle = tvPassageTitle;
    this.tvTitle = tvTitle;
    this.vEmpty = vEmpty;
    this.vLine = vLine;
    this.vLine2 = vLine2;
  }

  /**
   * Returns the object stored as root at construction, which is the top of the bound tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * own layout_ attributes are not applied here. The caller is left to place the root somewhere.
   */
  @NonNull
  public static ActEnPassagePlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEnPassagePlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params for the root
    // from parent while leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.act_en_passage_plan_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly. bind runs only after this step, so if a view is missing, bind throws while the
    // root is already attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any existing tree, not only one produced by inflate. Each lookup searches the
   * descendants of rootView, not rootView itself. rootView must be a ConstraintLayout, or the cast
   * in the final constructor call throws ClassCastException even though every lookup succeeded.
   */
  @NonNull
  public static ActEnPassagePlanDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labelled block with id still holding the failing id, which
    // skips the constructor call. The block otherwise ends in a return, so the code after it runs
    // only on a break. Only the first missing id in this order is reported: if both clBottom2 and
    // vLine2 are absent, the message names clBottom2.
    missingId: {
      id = R.id.clBottom2;
      ConstraintLayout clBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (clBottom2 == null) {
        break missingId;
      }

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.ivArrow0;
      AppCompatImageView ivArrow0 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow0 == null) {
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

      id = R.id.ivCalendar;
      AppCompatImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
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

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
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

      id = R.id.llHeader;
      ConstraintLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llTopButton;
      LinearLayoutCompat llTopButton = ViewBindings.findChildViewById(rootView, id);
      if (llTopButton == null) {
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

      id = R.id.rtvCount;
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rtvTimes;
      MsgView rtvTimes = ViewBindings.findChildViewById(rootView, id);
      if (rtvTimes == null) {
        break missingId;
      }

      id = R.id.rvStory;
      RecyclerView rvStory = ViewBindings.findChildViewById(rootView, id);
      if (rvStory == null) {
        break missingId;
      }

      id = R.id.tagFlow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tvPassageTitle;
      TextView tvPassageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPassageTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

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

      // Reached only after all 27 lookups above returned non-null, which is what lets every field
      // be declared @NonNull.
      return new ActEnPassagePlanDetailBinding((ConstraintLayout) rootView, clBottom2, flAD,
          ivArrow0, ivArrowFlag, ivBack, ivCalendar, ivClose, ivHistory, ivLeft, ivNext, ivPre,
          ivRight, ivSetting, ivStart, llHeader, llTopButton, lottieRecording, nsvContent, rtvCount,
          rtvTimes, rvStory, tagFlow, tvPassageTitle, tvTitle, vEmpty, vLine, vLine2);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // Here id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
