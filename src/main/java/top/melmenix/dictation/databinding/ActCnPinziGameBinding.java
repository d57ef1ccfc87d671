/*
 * Binds the act_cn_pinzi_game layout to typed fields so screen code can reach its views without
 * repeated id searches. Control runs from inflate to bind to the constructor. inflate builds the
 * view tree, bind looks up each required child by id in a fixed order, and the constructor stores
 * the results in final fields. The first lookup that returns null stops the search, and bind
 * throws a NullPointerException naming that id. A holder is therefore returned only when every
 * looked-up view exists, and the root itself is exposed through both getRoot and clParent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.ruffian.library.widget.RTextView;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.common.widget.MsgView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

/**
 * Every field is final and set once in the constructor, and the holder adds no behaviour beyond
 * exposing these references. Two holders bound to the same root therefore share the same view
 * objects.
 */
public final class ActCnPinziGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * Not found by id: bind fills it with the root view cast to ConstraintLayout. It is the same
   * object as rootView, so changes made through either field affect the same view.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final FrameLayout flFLow0;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatar0;

  /**
   * Held as a ConstraintLayout, not an ImageView, so only container and View methods are available
   * through it.
   */
  @NonNull
  public final ConstraintLayout ivBack;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayoutCompat ivMsgbox;

  @NonNull
  public final LinearLayoutCompat ivMsgbox0;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llCount0;

  @NonNull
  public final LinearLayoutCompat llPlaceholder;

  @NonNull
  public final LinearLayoutCompat llPlaceholder0;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final LinearLayout llResultBottom;

  @NonNull
  public final LinearLayout llResultLast;

  @NonNull
  public final LinearLayout llWord;

  /**
   * Typed as plain View, as is vSplit1, so bind accepts any widget carrying this id and callers
   * get only View methods.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final ProgressBar pbWord;

  @NonNull
  public final RadiusConstraintLayout rclStar;

  @NonNull
  public final RTextView rtvContinue;

  @NonNull
  public final RTextView rtvContinueResult;

  @NonNull
  public final MsgView rtvCount;

  @NonNull
  public final RadiusTextView rtvTips;

  @NonNull
  public final RecyclerView rvWords;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TagFlowLayout tagFlow0;

  @NonNull
  public final TagFlowLayout tagFlowResult;

  @NonNull
  public final TextView tvContinuous;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvMsgbox;

  @NonNull
  public final TextView tvMsgbox0;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvRevoke;

  @NonNull
  public final TextView tvRevoke0;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSecs;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final TextView tvWrong;

  @NonNull
  public final View vSplit1;

  @NonNull
  public final TagFlowLayout flowRadicals;

  @NonNull
  public final TagFlowLayout flowSelected;

  @NonNull
  public final LinearLayout llBox;

  @NonNull
  public final TextView tvResultTips;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUndoCount;

  @NonNull
  public final TextView tvUndoTimes;

  /**
   * Takes the root plus one argument per field, in declaration order. Many neighbouring parameters
   * share a type (long runs of TextView, several TagFlowLayout), so swapping two arguments still
   * compiles and binds the wrong views. The call in bind must keep exactly this order.
   */
  public ActCnPinziGameBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout clParent, @NonNull FrameLayout flAD, @NonNull FrameLayout flFLow0,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatar0, @NonNull ConstraintLayout ivBack,
      @NonNull ImageView ivLeft, @NonNull LinearLayoutCompat ivMsgbox,
      @NonNull LinearLayoutCompat ivMsgbox0, @NonNull ImageView ivSound,
      @NonNull ImageView ivStar, @NonNull LinearLayout llCount, @NonNull LinearLayout llCount0,
      @NonNull LinearLayoutCompat llPlaceholder, @NonNull LinearLayoutCompat llPlaceholder0,
      @NonNull LinearLayout llResult, @NonNull LinearLayout llResultBottom,
      @NonNull LinearLayout llResultLast, @NonNull LinearLayout llWord, @NonNull View overlay,
      @NonNull ProgressBar pbWord, @NonNull RadiusConstraintLayout rclStar,
      @NonNull RTextView rtvContinue, @NonNull RTextView rtvContinueResult,
      @NonNull MsgView rtvCount, @NonNull RadiusTextView rtvTips, @NonNull RecyclerView rvWords,
      @NonNull TagFlowLayout tagFlow, @NonNull TagFlowLayout tagFlow0,
      @NonNull TagFlowLayout tagFlowResult, @NonNull TextView tvContinuous,
      @NonNull TextView tvKnow, @NonNull TextView tvMsgbox, @NonNull TextView tvMsgbox0,
      @NonNull TextView tvResult, @NonNull TextView tvRevoke, @NonNull TextView tvRevoke0,
      @NonNull TextView tvRight, @NonNull TextView tvSecs, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalCount, @NonNull TextView tvVoice, @NonNull TextView tvWrong,
      @NonNull View vSplit1,
      @NonNull TagFlowLayout flowRadicals,
      @NonNull TagFlowLayout flowSelected,
      @NonNull LinearLayout llBox,
      @NonNull TextView tvResultTips,
      @NonNull TextView tvTips,
      @NonNull TextView tvUndoCount,
      @NonNull TextView tvUndoTimes) {
    // Each field receives the argument of the same name. The order of these assignments has no
    // effect, unlike the order of the parameters.
    this.rootView = rootView;
    this.banner = banner;
    this.clParent = clParent;
    this.flAD = flAD;
    this.flFLow0 = flFLow0;
    this.ivAvatar = ivAvatar;
    this.ivAvatar0 = ivAvatar0;
    this.ivBack = ivBack;
    this.ivLeft = ivLeft;
    this.ivMsgbox = ivMsgbox;
    this.ivMsgbox0 = ivMsgbox0;
    this.ivSound = ivSound;
    this.ivStar = ivStar;
    this.llCount = llCount;
    this.llCount0 = llCount0;
    this.llPlaceholder = llPlaceholder;
    this.llPlaceholder0 = llPlaceholder0;
    this.llResult = llResult;
    this.llResultBottom = llResultBottom;
    this.llResultLast = llResultLast;
    this.llWord = llWord;
    this.overlay = overlay;
    this.pbWord = pbWord;
    this.rclStar = rclStar;
    this.rtvContinue = rtvContinue;
    this.rtvContinueResult = rtvContinueResult;
    this.rtvCount = rtvCount;
    this.rtvTips = rtvTips;
    this.rvWords = rvWords;
    this.tagFlow = tagFlow;
    this.tagFlow0 = tagFlow0;
    this.tagFlowResult = tagFlowResult;
    this.tvContinuous = tvContinuous;
    this.tvKnow = tvKnow;
    this.tvMsgbox = tvMsgbox;
    this.tvMsgbox0 = tvMsgbox0;
    this.tvResult = tvResult;
    this.tvRevoke = tvRevoke;
    this.tvRevoke0 = tvRevoke0;
    this.tvRight = tvRight;
    this.tvSecs = tvSecs;
    this.tvTitle = tvTitle;
    this.tvTotalCount = tvTotalCount;
    this.tvVoice = tvVoice;
    this.tvWrong = tvWrong;
    this.vSplit1 = vSplit1;
    this.flowRadicals = flowRadicals;
    this.flowSelected = flowSelected;
    this.llBox = llBox;
    this.tvResultTips = tvResultTips;
    this.tvTips = tvTips;
    this.tvUndoCount = tvUndoCount;
    this.tvUndoTimes = tvUndoTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top of the inflated tree; clParent refers to this same object.
    return rootView;
  }

  @NonNull
  public static ActCnPinziGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout params are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCnPinziGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true. The parent is used only to build layout
    // params, and attachment is done explicitly below, so root is always the layout's own root
    // rather than the parent that inflate would return with attachToRoot true.
    View root = inflater.inflate(R.layout.act_cn_pinzi_game, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCnPinziGameBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // The labelled block gives one exit for all failures. Each null lookup breaks out with id
    // still holding the id that failed. Only the final return inside the block skips the throw
    // after it.
    missingId: {
      id = R.id.banner;
      // findChildViewById is generic, so the target type comes from this variable. A view that has
      // this id but an incompatible class fails with ClassCastException here instead of being
      // reported as missing.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The root is cast before the remaining lookups run. A root that is not a ConstraintLayout
      // therefore throws ClassCastException once the banner lookup has succeeded, rather than the
      // missing-view error.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.flFLow0;
      FrameLayout flFLow0 = ViewBindings.findChildViewById(rootView, id);
      if (flFLow0 == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatar0;
      ImageView ivAvatar0 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar0 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ConstraintLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The layout id is spelled iv_left while the field is ivLeft, so search for the snake-case
      // form when tracing this view in the resources.
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivMsgbox;
      LinearLayoutCompat ivMsgbox = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgbox == null) {
        break missingId;
      }

      id = R.id.ivMsgbox0;
      LinearLayoutCompat ivMsgbox0 = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgbox0 == null) {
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

      id = R.id.llCount;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.llCount0;
      LinearLayout llCount0 = ViewBindings.findChildViewById(rootView, id);
      if (llCount0 == null) {
        break missingId;
      }

      id = R.id.llPlaceholder;
      LinearLayoutCompat llPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llPlaceholder == null) {
        break missingId;
      }

      id = R.id.llPlaceholder0;
      LinearLayoutCompat llPlaceholder0 = ViewBindings.findChildViewById(rootView, id);
      if (llPlaceholder0 == null) {
        break missingId;
      }

      id = R.id.llResult;
      LinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.llResultBottom;
      LinearLayout llResultBottom = ViewBindings.findChildViewById(rootView, id);
      if (llResultBottom == null) {
        break missingId;
      }

      id = R.id.llResultLast;
      LinearLayout llResultLast = ViewBindings.findChildViewById(rootView, id);
      if (llResultLast == null) {
        break missingId;
      }

      id = R.id.llWord;
      LinearLayout llWord = ViewBindings.findChildViewById(rootView, id);
      if (llWord == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.pbWord;
      ProgressBar pbWord = ViewBindings.findChildViewById(rootView, id);
      if (pbWord == null) {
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

      id = R.id.rtvContinueResult;
      RTextView rtvContinueResult = ViewBindings.findChildViewById(rootView, id);
      if (rtvContinueResult == null) {
        break missingId;
      }

      id = R.id.rtvCount;
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rtvTips;
      RadiusTextView rtvTips = ViewBindings.findChildViewById(rootView, id);
      if (rtvTips == null) {
        break missingId;
      }

      id = R.id.rvWords;
      // Only the RecyclerView itself is located; bind sets no adapter or layout manager on it.
      RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      id = R.id.tagFlow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      // The 0-suffixed views such as tagFlow0 have their own ids and are looked up independently
      // of their unsuffixed partners, so either one of a pair can be the one reported missing.
      id = R.id.tagFlow0;
      TagFlowLayout tagFlow0 = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow0 == null) {
        break missingId;
      }

      id = R.id.tagFlowResult;
      TagFlowLayout tagFlowResult = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowResult == null) {
        break missingId;
      }

      id = R.id.tvContinuous;
      TextView tvContinuous = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuous == null) {
        break missingId;
      }

      id = R.id.tvKnow;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tvMsgbox;
      TextView tvMsgbox = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgbox == null) {
        break missingId;
      }

      id = R.id.tvMsgbox0;
      TextView tvMsgbox0 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgbox0 == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvRevoke;
      TextView tvRevoke = ViewBindings.findChildViewById(rootView, id);
      if (tvRevoke == null) {
        break missingId;
      }

      id = R.id.tvRevoke0;
      TextView tvRevoke0 = ViewBindings.findChildViewById(rootView, id);
      if (tvRevoke0 == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvSecs;
      TextView tvSecs = ViewBindings.findChildViewById(rootView, id);
      if (tvSecs == null) {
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

      id = R.id.tvVoice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      id = R.id.tvWrong;
      TextView tvWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvWrong == null) {
        break missingId;
      }

      id = R.id.vSplit1;
      View vSplit1 = ViewBindings.findChildViewById(rootView, id);
      if (vSplit1 == null) {
        break missingId;
      }

      // The seven lookups after vSplit1 match the tail of the constructor's parameter list. Lookup
      // order decides which id is reported when several views are missing. For example, if both
      // flAD and tvTips are absent, only flAD is named because its check runs first.
      id = R.id.flowRadicals;
      TagFlowLayout flowRadicals = ViewBindings.findChildViewById(rootView, id);
      if (flowRadicals == null) {
        break missingId;
      }

      id = R.id.flowSelected;
      TagFlowLayout flowSelected = ViewBindings.findChildViewById(rootView, id);
      if (flowSelected == null) {
        break missingId;
      }

      id = R.id.llBox;
      LinearLayout llBox = ViewBindings.findChildViewById(rootView, id);
      if (llBox == null) {
        break missingId;
      }

      id = R.id.tvResultTips;
      TextView tvResultTips = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTips == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvUndoCount;
      TextView tvUndoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUndoCount == null) {
        break missingId;
      }

      id = R.id.tvUndoTimes;
      TextView tvUndoTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvUndoTimes == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root is cast again here, and the
      // result is the same object already stored in clParent. The argument list must mirror the
      // constructor's parameter order one for one.
      return new ActCnPinziGameBinding((ConstraintLayout) rootView, banner, clParent, flAD, flFLow0,
          ivAvatar, ivAvatar0, ivBack, ivLeft, ivMsgbox, ivMsgbox0, ivSound, ivStar, llCount,
          llCount0, llPlaceholder, llPlaceholder0, llResult, llResultBottom, llResultLast, llWord,
          overlay, pbWord, rclStar, rtvContinue, rtvContinueResult, rtvCount, rtvTips, rvWords,
          tagFlow, tagFlow0, tagFlowResult, tvContinuous, tvKnow, tvMsgbox, tvMsgbox0, tvResult,
          tvRevoke, tvRevoke0, tvRight, tvSecs, tvTitle, tvTotalCount, tvVoice, tvWrong, vSplit1, flowRadicals, flowSelected, llBox, tvResultTips, tvTips, tvUndoCount, tvUndoTimes);
    }
    // The variable reuses the label's name, which Java allows because labels and local variables
    // live in separate namespaces. getResourceName turns the numeric id into a readable name of
    // the form package:type/entry; a missing flAD, for instance, is reported with entry flAD under
    // type id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates to the caller of bind or inflate, so no partially filled holder is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
