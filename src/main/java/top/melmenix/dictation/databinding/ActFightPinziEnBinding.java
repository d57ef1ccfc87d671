/*
 * Holds typed references to every view with an id in the act_fight_pinzi_en layout, so callers
 * reach them through final fields instead of repeated id lookups. Both inflate overloads inflate
 * the layout and hand its root to bind, which resolves each id beneath that root and then passes
 * the results to the constructor, which only stores them. The layout root must be a
 * ConstraintLayout, and it serves as both rootView and clContent. Every view is required: if any
 * id cannot be found, bind throws a NullPointerException naming that id, so a partly filled
 * binding is never created.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

/**
 * Instances are immutable once built; each public final field is set exactly once by the
 * constructor and never reassigned.
 */
public final class ActFightPinziEnBinding implements ViewBinding {
  /**
   * The object the layout inflated to; it is the same reference as clContent, since bind casts the
   * root once for each of the two parameters.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ClBottom;

  @NonNull
  public final ConstraintLayout clBack;

  /**
   * Not found by id like the other fields; bind fills it with the root view itself.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final ImageView ivAvatar0;

  @NonNull
  public final ImageView ivLeft;

  /**
   * Declared as LinearLayoutCompat rather than ImageView, and the lookup in bind uses the same
   * type, so the layout element with this id must be that class or a subclass.
   */
  @NonNull
  public final LinearLayoutCompat ivMsgbox0;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final LinearLayoutCompat llMy;

  @NonNull
  public final LinearLayoutCompat llOpp;

  @NonNull
  public final LinearLayoutCompat llPlaceholder0;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final ProgressBar pbMy;

  @NonNull
  public final ProgressBar pbOpp;

  @NonNull
  public final RadiusConstraintLayout rclMyBg;

  @NonNull
  public final RadiusConstraintLayout rclTopBg;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final RoundedImageView rivAvatar0;

  @NonNull
  public final RTextView rtvContinue;

  @NonNull
  public final RadiusTextView rtvIndex;

  @NonNull
  public final RadiusTextView rtvIndex0;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TagFlowLayout tagFlowMy;

  @NonNull
  public final TagFlowLayout tagFlowOpp;

  @NonNull
  public final TextView tvAnimScore;

  @NonNull
  public final TextView tvAnimScore0;

  @NonNull
  public final TextView tvAvatarName;

  @NonNull
  public final TextView tvAvatarName0;

  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvEn;

  @NonNull
  public final TextView tvEnOpp;

  @NonNull
  public final TextView tvHomeworkTitle;

  @NonNull
  public final TextView tvMsgbox0;

  @NonNull
  public final TextView tvMyProgress;

  @NonNull
  public final TextView tvMyScore;

  @NonNull
  public final TextView tvMyTime;

  @NonNull
  public final TextView tvOppProgress;

  @NonNull
  public final TextView tvOppScore;

  @NonNull
  public final TextView tvOppTime;

  @NonNull
  public final TextView tvPhoneticSymbol;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final View vDottedLine;

  @NonNull
  public final View vDottedLineRight;

  @NonNull
  public final View vSplit1;

  /**
   * Arguments are positional, and many share a type (there are twenty-one TextViews), so swapping
   * two same-typed arguments at the call in bind compiles and quietly binds the wrong views; keep
   * this order and the call's order in step.
   */
  public ActFightPinziEnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ClBottom, @NonNull ConstraintLayout clBack,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout flAD, @NonNull ImageView ivAvatar0,
      @NonNull ImageView ivLeft, @NonNull LinearLayoutCompat ivMsgbox0, @NonNull ImageView ivResult,
      @NonNull ImageView ivSound, @NonNull LinearLayoutCompat llMy,
      @NonNull LinearLayoutCompat llOpp, @NonNull LinearLayoutCompat llPlaceholder0,
      @NonNull LinearLayout llResult, @NonNull ProgressBar pbMy, @NonNull ProgressBar pbOpp,
      @NonNull RadiusConstraintLayout rclMyBg, @NonNull RadiusConstraintLayout rclTopBg,
      @NonNull RoundedImageView rivAvatar, @NonNull RoundedImageView rivAvatar0,
      @NonNull RTextView rtvContinue, @NonNull RadiusTextView rtvIndex,
      @NonNull RadiusTextView rtvIndex0, @NonNull TagFlowLayout tagFlow,
      @NonNull TagFlowLayout tagFlowMy, @NonNull TagFlowLayout tagFlowOpp,
      @NonNull TextView tvAnimScore, @NonNull TextView tvAnimScore0,
      @NonNull TextView tvAvatarName, @NonNull TextView tvAvatarName0, @NonNull TextView tvCn,
      @NonNull TextView tvEn, @NonNull TextView tvEnOpp, @NonNull TextView tvHomeworkTitle,
      @NonNull TextView tvMsgbox0, @NonNull TextView tvMyProgress, @NonNull TextView tvMyScore,
      @NonNull TextView tvMyTime, @NonNull TextView tvOppProgress, @NonNull TextView tvOppScore,
      @NonNull TextView tvOppTime, @NonNull TextView tvPhoneticSymbol, @NonNull TextView tvResult,
      @NonNull TextView tvSave, @NonNull TextView tvShare, @NonNull View vDottedLine,
      @NonNull View vDottedLineRight, @NonNull View vSplit1) {
    // No null checks happen here; the androidx @NonNull annotations are not enforced at runtime,
    // so non-null values are guaranteed only because bind checks each lookup before calling.
    this.rootView = rootView;
    this.ClBottom = ClBottom;
    this.clBack = clBack;
    this.clContent = clContent;
    this.flAD = flAD;
    this.ivAvatar0 = ivAvatar0;
    this.ivLeft = ivLeft;
    this.ivMsgbox0 = ivMsgbox0;
    this.ivResult = ivResult;
    this.ivSound = ivSound;
    this.llMy = llMy;
    this.llOpp = llOpp;
    this.llPlaceholder0 = llPlaceholder0;
    this.llResult = llResult;
    this.pbMy = pbMy;
    this.pbOpp = pbOpp;
    this.rclMyBg = rclMyBg;
    this.rclTopBg = rclTopBg;
    this.rivAvatar = rivAvatar;
    this.rivAvatar0 = rivAvatar0;
    this.rtvContinue = rtvContinue;
    this.rtvIndex = rtvIndex;
    this.rtvIndex0 = rtvIndex0;
    this.tagFlow = tagFlow;
    this.tagFlowMy = tagFlowMy;
    this.tagFlowOpp = tagFlowOpp;
    this.tvAnimScore = tvAnimScore;
    this.tvAnimScore0 = tvAnimScore0;
    this.tvAvatarName = tvAvatarName;
    this.tvAvatarName0 = tvAvatarName0;
    this.tvCn = tvCn;
    this.tvEn = tvEn;
    this.tvEnOpp = tvEnOpp;
    this.tvHomeworkTitle = tvHomeworkTitle;
    this.tvMsgbox0 = tvMsgbox0;
    this.tvMyProgress = tvMyProgress;
    this.tvMyScore = tvMyScore;
    this.tvMyTime = tvMyTime;
    this.tvOppProgress = tvOppProgress;
    this.tvOppScore = tvOppScore;
    this.tvOppTime = tvOppTime;
    this.tvPhoneticSymbol = tvPhoneticSymbol;
    this.tvResult = tvResult;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
    this.vDottedLine = vDottedLine;
    this.vDottedLineRight = vDottedLineRight;
    this.vSplit1 = vSplit1;
  }

  /**
   * Satisfies ViewBinding and returns the inflated root, which is the same object as clContent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root receives no layout params generated from a parent, and nothing
   * is attached; the caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static ActFightPinziEnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView below throws a
   * NullPointerException before bind runs.
   */
  @NonNull
  public static ActFightPinziEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than
    // parent; parent is still passed so the root's layout params are generated from it.
    View root = inflater.inflate(R.layout.act_fight_pinzi_en, parent, false);
    // Attaching is done by hand after inflating, which keeps root pointing at the layout's own
    // root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, and it searches only beneath root, so attaching does not change
    // what it finds.
    return bind(root);
  }

  /**
   * Accepts a root from either inflate overload or from a view inflated elsewhere, as long as that
   * root is a ConstraintLayout containing every id below.
   */
  @NonNull
  public static ActFightPinziEnBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing ends the lookup with an exception.
    int id;
    // Labeled block: every break jumps past the return at its end straight to the throw, with id
    // still holding the id whose lookup failed; leaving the block any other way is impossible, so
    // reaching the throw always means a lookup failed.
    missingId: {
      // id is reassigned before each lookup, which is what lets the error name the exact view; a
      // lookup added without setting id first would report the previous view's id on failure.
      id = R.id.ClBottom;
      // findChildViewById is generic, so the found View is cast to the declared local type on
      // assignment; an element of another type throws ClassCastException here instead of breaking
      // to the missing-id error.
      ConstraintLayout ClBottom = ViewBindings.findChildViewById(rootView, id);
      if (ClBottom == null) {
        break missingId;
      }

      id = R.id.clBack;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById searches the root's children and
      // their descendants, never the root itself. The cast throws ClassCastException if the
      // inflated root is some other type.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // Lookups run in this fixed order, and only the first failure is reported; for example, if
      // both flAD and tvSave are missing, the message names flAD and tvSave is never checked.
      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.ivAvatar0;
      ImageView ivAvatar0 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar0 == null) {
        break missingId;
      }

      // The id is iv_left with an underscore while the field is ivLeft; renaming the id in the
      // layout breaks compilation of this line until R.id is updated here.
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivMsgbox0;
      // Same generic cast as the other lookups, here to LinearLayoutCompat, matching the field's
      // declared type.
      LinearLayoutCompat ivMsgbox0 = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgbox0 == null) {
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

      id = R.id.llMy;
      LinearLayoutCompat llMy = ViewBindings.findChildViewById(rootView, id);
      if (llMy == null) {
        break missingId;
      }

      id = R.id.llOpp;
      LinearLayoutCompat llOpp = ViewBindings.findChildViewById(rootView, id);
      if (llOpp == null) {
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

      id = R.id.pbMy;
      ProgressBar pbMy = ViewBindings.findChildViewById(rootView, id);
      if (pbMy == null) {
        break missingId;
      }

      id = R.id.pbOpp;
      ProgressBar pbOpp = ViewBindings.findChildViewById(rootView, id);
      if (pbOpp == null) {
        break missingId;
      }

      id = R.id.rclMyBg;
      RadiusConstraintLayout rclMyBg = ViewBindings.findChildViewById(rootView, id);
      if (rclMyBg == null) {
        break missingId;
      }

      id = R.id.rclTopBg;
      RadiusConstraintLayout rclTopBg = ViewBindings.findChildViewById(rootView, id);
      if (rclTopBg == null) {
        break missingId;
      }

      id = R.id.rivAvatar;
      RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.rivAvatar0;
      RoundedImageView rivAvatar0 = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar0 == null) {
        break missingId;
      }

      id = R.id.rtvContinue;
      RTextView rtvContinue = ViewBindings.findChildViewById(rootView, id);
      if (rtvContinue == null) {
        break missingId;
      }

      id = R.id.rtvIndex;
      RadiusTextView rtvIndex = ViewBindings.findChildViewById(rootView, id);
      if (rtvIndex == null) {
        break missingId;
      }

      id = R.id.rtvIndex0;
      RadiusTextView rtvIndex0 = ViewBindings.findChildViewById(rootView, id);
      if (rtvIndex0 == null) {
        break missingId;
      }

      id = R.id.tagFlow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tagFlowMy;
      TagFlowLayout tagFlowMy = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowMy == null) {
        break missingId;
      }

      id = R.id.tagFlowOpp;
      TagFlowLayout tagFlowOpp = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowOpp == null) {
        break missingId;
      }

      id = R.id.tvAnimScore;
      TextView tvAnimScore = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimScore == null) {
        break missingId;
      }

      id = R.id.tvAnimScore0;
      TextView tvAnimScore0 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimScore0 == null) {
        break missingId;
      }

      id = R.id.tvAvatarName;
      TextView tvAvatarName = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarName == null) {
        break missingId;
      }

      id = R.id.tvAvatarName0;
      TextView tvAvatarName0 = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarName0 == null) {
        break missingId;
      }

      id = R.id.tvCn;
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

      id = R.id.tvEn;
      TextView tvEn = ViewBindings.findChildViewById(rootView, id);
      if (tvEn == null) {
        break missingId;
      }

      id = R.id.tvEnOpp;
      TextView tvEnOpp = ViewBindings.findChildViewById(rootView, id);
      if (tvEnOpp == null) {
        break missingId;
      }

      id = R.id.tvHomeworkTitle;
      TextView tvHomeworkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkTitle == null) {
        break missingId;
      }

      id = R.id.tvMsgbox0;
      TextView tvMsgbox0 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgbox0 == null) {
        break missingId;
      }

      id = R.id.tvMyProgress;
      TextView tvMyProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvMyProgress == null) {
        break missingId;
      }

      id = R.id.tvMyScore;
      TextView tvMyScore = ViewBindings.findChildViewById(rootView, id);
      if (tvMyScore == null) {
        break missingId;
      }

      id = R.id.tvMyTime;
      TextView tvMyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMyTime == null) {
        break missingId;
      }

      id = R.id.tvOppProgress;
      TextView tvOppProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvOppProgress == null) {
        break missingId;
      }

      id = R.id.tvOppScore;
      TextView tvOppScore = ViewBindings.findChildViewById(rootView, id);
      if (tvOppScore == null) {
        break missingId;
      }

      id = R.id.tvOppTime;
      TextView tvOppTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOppTime == null) {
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

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // The three plain View lookups at the end need only an id match, since any view type
      // satisfies View; they can fail only by being absent.
      id = R.id.vDottedLine;
      View vDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (vDottedLine == null) {
        break missingId;
      }

      id = R.id.vDottedLineRight;
      View vDottedLineRight = ViewBindings.findChildViewById(rootView, id);
      if (vDottedLineRight == null) {
        break missingId;
      }

      // Last required lookup; passing this check means all forty-six looked-up views are non-null,
      // plus the root.
      id = R.id.vSplit1;
      View vSplit1 = ViewBindings.findChildViewById(rootView, id);
      if (vSplit1 == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so the first argument and clContent are the
      // same object; the remaining arguments follow the constructor's parameter order exactly.
      return new ActFightPinziEnBinding((ConstraintLayout) rootView, ClBottom, clBack, clContent,
          flAD, ivAvatar0, ivLeft, ivMsgbox0, ivResult, ivSound, llMy, llOpp, llPlaceholder0,
          llResult, pbMy, pbOpp, rclMyBg, rclTopBg, rivAvatar, rivAvatar0, rtvContinue, rtvIndex,
          rtvIndex0, tagFlow, tagFlowMy, tagFlowOpp, tvAnimScore, tvAnimScore0, tvAvatarName,
          tvAvatarName0, tvCn, tvEn, tvEnOpp, tvHomeworkTitle, tvMsgbox0, tvMyProgress, tvMyScore,
          tvMyTime, tvOppProgress, tvOppScore, tvOppTime, tvPhoneticSymbol, tvResult, tvSave,
          tvShare, vDottedLine, vDottedLineRight, vSplit1);
    }
    // getResourceName returns the id's full name in the package:type/entry form, so a missing
    // tvSave gives a name ending in id/tvSave; this runs only after a break, never after the
    // return.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps bind's @NonNull result honest; the message
    // names only the first missing view found in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
