/*
 * Holds typed references to the views of the act_en_pinzi_game layout so callers reach them as
 * fields instead of finding each one by id. Either inflate overload builds the layout and hands
 * its root to bind. bind resolves each child by id in a fixed order and then passes everything to
 * the constructor in a single call. The root itself must be a ConstraintLayout and is stored
 * twice, as rootView and as clParent. A binding is all-or-nothing: bind either returns an object
 * whose fields are all set or throws, naming the first view it could not find.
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
 * Every field is final and set only by the constructor, which bind calls after all of its lookups
 * have succeeded, so a built binding never changes which views it points to.
 */
public final class ActEnPinziGameBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; the same object as clParent, because bind
   * passes the root for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * Not found by id: bind fills it by casting the root itself, so it is the layout's top view
   * rather than a descendant.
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
   * Declared as ConstraintLayout, so the view carrying this id in the layout must be one, or the
   * lookup in bind throws ClassCastException.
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
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TagFlowLayout tagFlow0;

  @NonNull
  public final TagFlowLayout tagFlowResult;

  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvContinuous;

  @NonNull
  public final TextView tvEn;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvMsgbox;

  @NonNull
  public final TextView tvMsgbox0;

  @NonNull
  public final TextView tvPhoneticSymbol;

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

  /**
   * The fields from here to the end follow the same pattern but sit last in both the constructor
   * parameters and bind's lookup order; a view added to the binding needs a field, a parameter and
   * a lookup, each in a matching position.
   */
  @NonNull
  public final ConstraintLayout clPinZiBox;

  @NonNull
  public final TagFlowLayout flexboxChoice;

  @NonNull
  public final TagFlowLayout flexboxSelected;

  @NonNull
  public final TextView tvWordHints;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUndoTimes;

  @NonNull
  public final TextView tvTotalUndo;

  @NonNull
  public final TextView tvRandom;

  public ActEnPinziGameBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout clParent, @NonNull FrameLayout flAD, @NonNull FrameLayout flFLow0,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatar0,
      @NonNull ConstraintLayout ivBack, @NonNull ImageView ivLeft,
      @NonNull LinearLayoutCompat ivMsgbox, @NonNull LinearLayoutCompat ivMsgbox0,
      @NonNull ImageView ivSound, @NonNull ImageView ivStar, @NonNull LinearLayout llCount,
      @NonNull LinearLayout llCount0, @NonNull LinearLayoutCompat llPlaceholder,
      @NonNull LinearLayoutCompat llPlaceholder0, @NonNull LinearLayout llResult,
      @NonNull LinearLayout llResultBottom, @NonNull LinearLayout llResultLast,
      @NonNull LinearLayout llWord, @NonNull View overlay, @NonNull ProgressBar pbWord,
      @NonNull RadiusConstraintLayout rclStar, @NonNull RTextView rtvContinue,
      @NonNull RTextView rtvContinueResult, @NonNull MsgView rtvCount,
      @NonNull RadiusTextView rtvTips, @NonNull TagFlowLayout tagFlow,
      @NonNull TagFlowLayout tagFlow0, @NonNull TagFlowLayout tagFlowResult, @NonNull TextView tvCn,
      @NonNull TextView tvContinuous, @NonNull TextView tvEn, @NonNull TextView tvKnow,
      @NonNull TextView tvMsgbox, @NonNull TextView tvMsgbox0,
      @NonNull TextView tvPhoneticSymbol, @NonNull TextView tvResult, @NonNull TextView tvRevoke,
      @NonNull TextView tvRevoke0, @NonNull TextView tvRight, @NonNull TextView tvSecs,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalCount, @NonNull TextView tvVoice,
      @NonNull TextView tvWrong, @NonNull View vSplit1,
      @NonNull ConstraintLayout clPinZiBox,
      @NonNull TagFlowLayout flexboxChoice,
      @NonNull TagFlowLayout flexboxSelected,
      @NonNull TextView tvWordHints,
      @NonNull TextView tvTip,
      @NonNull TextView tvUndoTimes,
      @NonNull TextView tvTotalUndo,
      @NonNull TextView tvRandom) {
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
    this.tagFlow = tagFlow;
    this.tagFlow0 = tagFlow0;
    this.tagFlowResult = tagFlowResult;
    this.tvCn = tvCn;
    this.tvContinuous = tvContinuous;
    this.tvEn = tvEn;
    this.tvKnow = tvKnow;
    this.tvMsgbox = tvMsgbox;
    this.tvMsgbox0 = tvMsgbox0;
    this.tvPhoneticSymbol = tvPhoneticSymbol;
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
    this.clPinZiBox = clPinZiBox;
    this.flexboxChoice = flexboxChoice;
    this.flexboxSelected = flexboxSelected;
    this.tvWordHints = tvWordHints;
    this.tvTip = tvTip;
    this.tvUndoTimes = tvUndoTimes;
    this.tvTotalUndo = tvTotalUndo;
    this.tvRandom = tvRandom;
  }

  /**
   * Returns the root that was given to bind, already narrowed to ConstraintLayout, so callers get
   * the concrete type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching; with a null parent, LayoutInflater ignores the
   * root's layout_ attributes, so whoever places the root must supply its layout params.
   */
  @NonNull
  public static ActEnPinziGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEnPinziGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true; parent is still
    // passed so the root's layout_ attributes are turned into layout params for that parent type,
    // and attaching is done below by addView.
    View root = inflater.inflate(R.layout.act_en_pinzi_game, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws for a missing view, the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any tree already built from this layout, not only one made by inflate. The root must
   * be a ConstraintLayout; otherwise the cast for clParent throws ClassCastException, but only
   * after banner is found, so a missing banner is reported before a wrong root type.
   */
  @NonNull
  public static ActEnPinziGameBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first one missing, breaks out with its id.
    int id;
    // Labeled block used as a single failure exit: any break skips the return and falls through to
    // the throw below, while success returns from inside and never reaches it.
    missingId: {
      id = R.id.banner;
      // findChildViewById searches the root's descendants rather than the root, and its generic
      // return type means the cast to Banner happens at this assignment; a view with this id but
      // another type throws ClassCastException instead of breaking out.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Not a lookup: the root is reused, so id is left unchanged and no null check is needed.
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

      // The layout id here is iv_left, so if this view is absent the exception message shows
      // iv_left rather than the field name ivLeft.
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

      // Typed as plain View, so any widget with this id passes; only an absent id makes this step
      // fail.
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

      id = R.id.tagFlow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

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

      id = R.id.tvCn;
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

      id = R.id.tvContinuous;
      TextView tvContinuous = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuous == null) {
        break missingId;
      }

      id = R.id.tvEn;
      TextView tvEn = ViewBindings.findChildViewById(rootView, id);
      if (tvEn == null) {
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

      id = R.id.tvPhoneticSymbol;
      TextView tvPhoneticSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneticSymbol == null) {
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

      // Each check still stops at the first null, so if several of the remaining views are absent,
      // only the earliest in this order is reported and the rest are not checked.
      id = R.id.clPinZiBox;
      ConstraintLayout clPinZiBox = ViewBindings.findChildViewById(rootView, id);
      if (clPinZiBox == null) {
        break missingId;
      }

      id = R.id.flexboxChoice;
      TagFlowLayout flexboxChoice = ViewBindings.findChildViewById(rootView, id);
      if (flexboxChoice == null) {
        break missingId;
      }

      id = R.id.flexboxSelected;
      TagFlowLayout flexboxSelected = ViewBindings.findChildViewById(rootView, id);
      if (flexboxSelected == null) {
        break missingId;
      }

      id = R.id.tvWordHints;
      TextView tvWordHints = ViewBindings.findChildViewById(rootView, id);
      if (tvWordHints == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvUndoTimes;
      TextView tvUndoTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvUndoTimes == null) {
        break missingId;
      }

      id = R.id.tvTotalUndo;
      TextView tvTotalUndo = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalUndo == null) {
        break missingId;
      }

      // Last lookup; getting past it means every id resolved. Example: if only tvRandom is absent,
      // id holds R.id.tvRandom at the break and the message names that entry.
      id = R.id.tvRandom;
      TextView tvRandom = ViewBindings.findChildViewById(rootView, id);
      if (tvRandom == null) {
        break missingId;
      }

      // The root is cast once more for rootView, while clParent holds the result of the earlier
      // cast of the same object; arguments follow the constructor's parameter order one for one.
      return new ActEnPinziGameBinding((ConstraintLayout) rootView, banner, clParent, flAD, flFLow0,
          ivAvatar, ivAvatar0, ivBack, ivLeft, ivMsgbox, ivMsgbox0, ivSound, ivStar, llCount,
          llCount0, llPlaceholder, llPlaceholder0, llResult, llResultBottom, llResultLast, llWord,
          overlay, pbWord, rclStar, rtvContinue, rtvContinueResult, rtvCount, rtvTips, tagFlow,
          tagFlow0, tagFlowResult, tvCn, tvContinuous, tvEn, tvKnow, tvMsgbox, tvMsgbox0,
          tvPhoneticSymbol, tvResult, tvRevoke, tvRevoke0, tvRight, tvSecs, tvTitle, tvTotalCount,
          tvVoice, tvWrong, vSplit1, clPinZiBox, flexboxChoice, flexboxSelected, tvWordHints, tvTip, tvUndoTimes, tvTotalUndo, tvRandom);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so a missing tvTip
    // yields a name ending in id/tvTip and the message is readable without looking up raw ids.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller catching only other exception types will not
    // handle it; one call reports one missing view even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
