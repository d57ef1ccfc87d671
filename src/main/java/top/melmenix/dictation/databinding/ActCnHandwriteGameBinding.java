/*
 * Wraps one inflated handwriting-game screen layout and exposes its child views as final fields,
 * so callers reach each view directly instead of searching by ID. Control flows from either
 * inflate overload into bind, and bind into the constructor. bind looks up every required view in
 * a fixed order and stops at the first one that is absent. It then reports that view's resource
 * name in a NullPointerException. The root itself is not looked up by ID: it is cast and used as
 * both rootView and clParent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.ruffian.library.widget.RTextView;

import top.melmenix.common.handwriting.HandwritingImageView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.common.widget.StrokeOrderView;
import top.melmenix.dictation.R;

/**
 * Every field is final and set once by the constructor, so an instance reflects only the view tree
 * it was built from; inflating again yields a new instance rather than updating this one.
 */
public final class ActCnHandwriteGameBinding implements ViewBinding {
  /**
   * When built through bind this is the same object as clParent, since bind passes the one root
   * view for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not found by ID: bind reuses the root for it, so it needs no ID and is never a descendant of
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FrameLayout flAD;

  /**
   * Typed as HandwritingImageView; the layout element with this ID must be that class or a
   * subclass, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final HandwritingImageView handziView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivManVoice;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final ImageView ivUndo;

  @NonNull
  public final ImageView ivWomanVoice;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final ConstraintLayout llOcr;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final LinearLayout llResult0;

  @NonNull
  public final LinearLayout llResult1;

  /**
   * Declared as plain View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final ProgressBar pbOcr;

  @NonNull
  public final ProgressBar pbWord;

  @NonNull
  public final RadiusConstraintLayout rclButtons;

  @NonNull
  public final RadiusConstraintLayout rclContent;

  @NonNull
  public final RadiusConstraintLayout rclHandwriting;

  @NonNull
  public final RadiusConstraintLayout rclOcring;

  @NonNull
  public final RadiusConstraintLayout rclStar;

  @NonNull
  public final RTextView rtvContinue;

  @NonNull
  public final RTextView rtvContinue1;

  /**
   * Declared as ImageView, not a text view; bind assigns whatever carries R.id.rtvLeft, so that
   * element must be an ImageView or subclass.
   */
  @NonNull
  public final ImageView rtvLeft;

  @NonNull
  public final RadiusTextView rtvOcrHand;

  /**
   * Same type rule as rtvLeft: the element with R.id.rtvRight must be an ImageView or subclass.
   */
  @NonNull
  public final ImageView rtvRight;

  @NonNull
  public final RadiusTextView rtvTips;

  @NonNull
  public final RecyclerView rvWordsMedium;

  @NonNull
  public final StrokeOrderView strokeOrderView;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSample;

  @NonNull
  public final TextView tvSecs;

  @NonNull
  public final TextView tvTips0;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvWrong;

  @NonNull
  public final View vBg;

  public ActCnHandwriteGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull FrameLayout flAD,
      @NonNull HandwritingImageView handziView, @NonNull ImageView ivBack,
      @NonNull ImageView ivClear, @NonNull ImageView ivManVoice, @NonNull ImageView ivSetting,
      @NonNull ImageView ivSound, @NonNull ImageView ivStar, @NonNull ImageView ivTips,
      @NonNull ImageView ivUndo, @NonNull ImageView ivWomanVoice, @NonNull LinearLayout llCount,
      @NonNull ConstraintLayout llOcr, @NonNull LinearLayout llResult,
      @NonNull LinearLayout llResult0, @NonNull LinearLayout llResult1, @NonNull View overlay,
      @NonNull ProgressBar pbOcr, @NonNull ProgressBar pbWord,
      @NonNull RadiusConstraintLayout rclButtons, @NonNull RadiusConstraintLayout rclContent,
      @NonNull RadiusConstraintLayout rclHandwriting, @NonNull RadiusConstraintLayout rclOcring,
      @NonNull RadiusConstraintLayout rclStar, @NonNull RTextView rtvContinue,
      @NonNull RTextView rtvContinue1, @NonNull ImageView rtvLeft,
      @NonNull RadiusTextView rtvOcrHand, @NonNull ImageView rtvRight,
      @NonNull RadiusTextView rtvTips, @NonNull RecyclerView rvWordsMedium,
      @NonNull StrokeOrderView strokeOrderView, @NonNull TextView tvCountdown,
      @NonNull TextView tvKnow, @NonNull TextView tvResult, @NonNull TextView tvRight,
      @NonNull TextView tvSample, @NonNull TextView tvSecs, @NonNull TextView tvTips0,
      @NonNull TextView tvTips2, @NonNull TextView tvTitle, @NonNull TextView tvTotalCount,
      @NonNull TextView tvType, @NonNull TextView tvWrong, @NonNull View vBg) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.flAD = flAD;
    this.handziView = handziView;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivManVoice = ivManVoice;
    this.ivSetting = ivSetting;
    this.ivSound = ivSound;
    this.ivStar = ivStar;
    this.ivTips = ivTips;
    this.ivUndo = ivUndo;
    this.ivWomanVoice = ivWomanVoice;
    this.llCount = llCount;
    this.llOcr = llOcr;
    this.llResult = llResult;
    this.llResult0 = llResult0;
    this.llResult1 = llResult1;
    this.overlay = overlay;
    this.pbOcr = pbOcr;
    this.pbWord = pbWord;
    this.rclButtons = rclButtons;
    this.rclContent = rclContent;
    this.rclHandwriting = rclHandwriting;
    this.rclOcring = rclOcring;
    this.rclStar = rclStar;
    this.rtvContinue = rtvContinue;
    this.rtvContinue1 = rtvContinue1;
    this.rtvLeft = rtvLeft;
    this.rtvOcrHand = rtvOcrHand;
    this.rtvRight = rtvRight;
    this.rtvTips = rtvTips;
    this.rvWordsMedium = rvWordsMedium;
    this.strokeOrderView = strokeOrderView;
    this.tvCountdown = tvCountdown;
    this.tvKnow = tvKnow;
    this.tvResult = tvResult;
    this.tvRight = tvRight;
    this.tvSample = tvSample;
    this.tvSecs = tvSecs;
    this.tvTips0 = tvTips0;
    this.tvTips2 = tvTips2;
    this.tvTitle = tvTitle;
    this.tvTotalCount = tvTotalCount;
    this.tvType = tvType;
    this.tvWrong = tvWrong;
    this.vBg = vBg;
  }

  /**
   * Returns the covariant ConstraintLayout type required by ViewBinding, so callers get the root
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build LayoutParams from, so the root's
   * layout_* attributes take effect only once it is added to a parent later.
   */
  @NonNull
  public static ActCnHandwriteGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCnHandwriteGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so the returned View is the layout root rather than
    // parent; a non-null parent is still used to generate the root's LayoutParams.
    View root = inflater.inflate(R.layout.act_cn_handwrite_game, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException; the view is added before bind, so a failed bind leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from an existing root view, trying each required ID in turn; the first
   * missing view ends the search and causes a throw, so no partially filled binding is ever
   * returned.
   */
  @NonNull
  public static ActCnHandwriteGameBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the ID that was not found; the
    // error message after the block depends on this order.
    int id;
    // Labeled block used as a single exit: success returns from inside it, and any failed lookup
    // breaks to the throw that follows.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException, never with the missing-ID exception.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // findChildViewById searches the descendants of the root, not the root itself. The result is
      // assigned to the declared type, so a view of the wrong class throws ClassCastException here
      // instead of breaking.
      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.handziView;
      HandwritingImageView handziView = ViewBindings.findChildViewById(rootView, id);
      if (handziView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivManVoice;
      ImageView ivManVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivManVoice == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivSound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.ivTips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.ivUndo;
      ImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.ivWomanVoice;
      ImageView ivWomanVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivWomanVoice == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.llOcr;
      ConstraintLayout llOcr = ViewBindings.findChildViewById(rootView, id);
      if (llOcr == null) {
        break missingId;
      }

      id = R.id.llResult;
      LinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.llResult0;
      LinearLayout llResult0 = ViewBindings.findChildViewById(rootView, id);
      if (llResult0 == null) {
        break missingId;
      }

      id = R.id.llResult1;
      LinearLayout llResult1 = ViewBindings.findChildViewById(rootView, id);
      if (llResult1 == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.pbOcr;
      ProgressBar pbOcr = ViewBindings.findChildViewById(rootView, id);
      if (pbOcr == null) {
        break missingId;
      }

      id = R.id.pbWord;
      ProgressBar pbWord = ViewBindings.findChildViewById(rootView, id);
      if (pbWord == null) {
        break missingId;
      }

      id = R.id.rclButtons;
      RadiusConstraintLayout rclButtons = ViewBindings.findChildViewById(rootView, id);
      if (rclButtons == null) {
        break missingId;
      }

      id = R.id.rclContent;
      RadiusConstraintLayout rclContent = ViewBindings.findChildViewById(rootView, id);
      if (rclContent == null) {
        break missingId;
      }

      id = R.id.rclHandwriting;
      RadiusConstraintLayout rclHandwriting = ViewBindings.findChildViewById(rootView, id);
      if (rclHandwriting == null) {
        break missingId;
      }

      id = R.id.rclOcring;
      RadiusConstraintLayout rclOcring = ViewBindings.findChildViewById(rootView, id);
      if (rclOcring == null) {
        break missingId;
      }

      id = R.id.rclStar;
      RadiusConstraintLayout rclStar = ViewBindings.findChildViewById(rootView, id);
      if (rclStar == null) {
        break missingId;
      }

      id = R.id.rtvContinue;
      RTextView rtvContinue = ViewBindings.findChildViewById(rootView, id);
      if (rtvContinue == null) {
        break missingId;
      }

      id = R.id.rtvContinue1;
      RTextView rtvContinue1 = ViewBindings.findChildViewById(rootView, id);
      if (rtvContinue1 == null) {
        break missingId;
      }

      id = R.id.rtvLeft;
      ImageView rtvLeft = ViewBindings.findChildViewById(rootView, id);
      if (rtvLeft == null) {
        break missingId;
      }

      id = R.id.rtvOcrHand;
      RadiusTextView rtvOcrHand = ViewBindings.findChildViewById(rootView, id);
      if (rtvOcrHand == null) {
        break missingId;
      }

      id = R.id.rtvRight;
      ImageView rtvRight = ViewBindings.findChildViewById(rootView, id);
      if (rtvRight == null) {
        break missingId;
      }

      id = R.id.rtvTips;
      RadiusTextView rtvTips = ViewBindings.findChildViewById(rootView, id);
      if (rtvTips == null) {
        break missingId;
      }

      id = R.id.rvWordsMedium;
      RecyclerView rvWordsMedium = ViewBindings.findChildViewById(rootView, id);
      if (rvWordsMedium == null) {
        break missingId;
      }

      id = R.id.strokeOrderView;
      StrokeOrderView strokeOrderView = ViewBindings.findChildViewById(rootView, id);
      if (strokeOrderView == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvKnow;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvSample;
      TextView tvSample = ViewBindings.findChildViewById(rootView, id);
      if (tvSample == null) {
        break missingId;
      }

      id = R.id.tvSecs;
      TextView tvSecs = ViewBindings.findChildViewById(rootView, id);
      if (tvSecs == null) {
        break missingId;
      }

      id = R.id.tvTips0;
      TextView tvTips0 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips0 == null) {
        break missingId;
      }

      id = R.id.tvTips2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvWrong;
      TextView tvWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvWrong == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // rootView is cast again and passed next to clParent, so the two fields end up as the same
      // object.
      return new ActCnHandwriteGameBinding((ConstraintLayout) rootView, clParent, flAD, handziView,
          ivBack, ivClear, ivManVoice, ivSetting, ivSound, ivStar, ivTips, ivUndo, ivWomanVoice,
          llCount, llOcr, llResult, llResult0, llResult1, overlay, pbOcr, pbWord, rclButtons,
          rclContent, rclHandwriting, rclOcring, rclStar, rtvContinue, rtvContinue1, rtvLeft,
          rtvOcrHand, rtvRight, rtvTips, rvWordsMedium, strokeOrderView, tvCountdown, tvKnow,
          tvResult, tvRight, tvSample, tvSecs, tvTips0, tvTips2, tvTitle, tvTotalCount, tvType,
          tvWrong, vBg);
    }
    // Turns the numeric ID into its package:type/entry resource name for the message. For example,
    // if ivUndo were absent the message would end with id/ivUndo.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException, so callers of inflate or bind
    // must expect it when a layout variant lacks any of these IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
