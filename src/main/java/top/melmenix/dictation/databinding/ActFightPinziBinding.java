/*
 * Gives typed access to the views of the act_fight_pinzi layout, either by inflating that layout
 * or by wrapping a root view that is already inflated. Both inflate overloads inflate the layout,
 * attach it to a parent only if asked, and then hand the root to bind. bind looks up each child ID
 * in a fixed order, stops at the first one it cannot find and throws with that ID's resource name;
 * only when every lookup succeeds does it call the constructor. The layout root must be a
 * ConstraintLayout, and it is stored twice, as rootView and as clContent.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ActFightPinziBinding implements ViewBinding {
  /**
   * Returned by getRoot; when built through bind it is the very same object as clContent, because
   * both come from casting the root passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The capitalised name matches R.id.ClBottom as used in bind, so renaming the field alone would
   * not change which view is looked up.
   */
  @NonNull
  public final ConstraintLayout ClBottom;

  @NonNull
  public final ConstraintLayout clBack;

  /**
   * Never looked up by ID: bind fills it with the cast root view, so anything done to clContent
   * also affects rootView.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final ImageView ivAvatar0;

  /**
   * Filled from R.id.iv_left, the one ID here whose spelling differs from its field name, so a
   * search for the field name will not find the lookup.
   */
  @NonNull
  public final ImageView ivLeft;

  /**
   * Declared as LinearLayoutCompat, so the view carrying this ID must be that type or a subclass;
   * otherwise the generic lookup in bind fails with a ClassCastException when its result is
   * assigned, not with the missing-view exception.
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
  public final RecyclerView rvWordsMy;

  @NonNull
  public final RecyclerView rvWordsOpp;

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

  public ActFightPinziBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ClBottom, @NonNull ConstraintLayout clBack,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout flAD, @NonNull ImageView ivAvatar0,
      @NonNull ImageView ivLeft, @NonNull LinearLayoutCompat ivMsgbox0,
      @NonNull ImageView ivResult, @NonNull ImageView ivSound, @NonNull LinearLayoutCompat llMy,
      @NonNull LinearLayoutCompat llOpp, @NonNull LinearLayoutCompat llPlaceholder0,
      @NonNull LinearLayout llResult, @NonNull ProgressBar pbMy, @NonNull ProgressBar pbOpp,
      @NonNull RadiusConstraintLayout rclMyBg, @NonNull RadiusConstraintLayout rclTopBg,
      @NonNull RoundedImageView rivAvatar, @NonNull RoundedImageView rivAvatar0,
      @NonNull RTextView rtvContinue, @NonNull RadiusTextView rtvIndex,
      @NonNull RadiusTextView rtvIndex0, @NonNull RecyclerView rvWordsMy,
      @NonNull RecyclerView rvWordsOpp, @NonNull TagFlowLayout tagFlow,
      @NonNull TagFlowLayout tagFlowMy, @NonNull TagFlowLayout tagFlowOpp,
      @NonNull TextView tvAnimScore, @NonNull TextView tvAnimScore0,
      @NonNull TextView tvAvatarName, @NonNull TextView tvAvatarName0,
      @NonNull TextView tvHomeworkTitle, @NonNull TextView tvMsgbox0,
      @NonNull TextView tvMyProgress, @NonNull TextView tvMyScore, @NonNull TextView tvMyTime,
      @NonNull TextView tvOppProgress, @NonNull TextView tvOppScore, @NonNull TextView tvOppTime,
      @NonNull TextView tvResult, @NonNull TextView tvSave, @NonNull TextView tvShare,
      @NonNull View vDottedLine, @NonNull View vDottedLineRight, @NonNull View vSplit1) {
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
    this.rvWordsMy = rvWordsMy;
    this.rvWordsOpp = rvWordsOpp;
    this.tagFlow = tagFlow;
    this.tagFlowMy = tagFlowMy;
    this.tagFlowOpp = tagFlowOpp;
    this.tvAnimScore = tvAnimScore;
    this.tvAnimScore0 = tvAnimScore0;
    this.tvAvatarName = tvAvatarName;
    this.tvAvatarName0 = tvAvatarName0;
    this.tvHomeworkTitle = tvHomeworkTitle;
    this.tvMsgbox0 = tvMsgbox0;
    this.tvMyProgress = tvMyProgress;
    this.tvMyScore = tvMyScore;
    this.tvMyTime = tvMyTime;
    this.tvOppProgress = tvOppProgress;
    this.tvOppScore = tvOppScore;
    this.tvOppTime = tvOppTime;
    this.tvResult = tvResult;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
    this.vDottedLine = vDottedLine;
    this.vDottedLineRight = vDottedLineRight;
    this.vSplit1 = vSplit1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives the top-level view of the inflated layout, which is the view a caller attaches to a
    // window or container.
    return rootView;
  }

  @NonNull
  public static ActFightPinziBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the layout is inflated standalone; with no parent the root's
    // own layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFightPinziBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that inflate returns the layout root itself
    // rather than the parent; attaching is then done by hand just below.
    View root = inflater.inflate(R.layout.act_fight_pinzi, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly and a null parent throws a NullPointerException there.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, and the views are searched from the layout root, so
    // attaching does not change which views are found.
    return bind(root);
  }

  @NonNull
  public static ActFightPinziBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break it still names the view that
    // was not found; each step sets it before searching.
    int id;
    // Each failed lookup leaves this labelled block early and skips the constructor call, so
    // control only reaches the code after the block when some view is missing.
    missingId: {
      id = R.id.ClBottom;
      // findChildViewById searches the root's descendants and returns null if no descendant has
      // the ID.
      ConstraintLayout ClBottom = ViewBindings.findChildViewById(rootView, id);
      if (ClBottom == null) {
        break missingId;
      }

      id = R.id.clBack;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, since the child search does not match the root
      // itself. The cast runs after the ClBottom and clBack lookups, so a missing ClBottom is
      // reported before a wrong root type could raise a ClassCastException.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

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

      // Looks up R.id.iv_left and stores the result as ivLeft; the error message on failure would
      // name iv_left, not ivLeft.
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivMsgbox0;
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

      // The expected type is the project's own RadiusConstraintLayout, so replacing that element
      // in the layout with a plain ConstraintLayout would fail at this assignment.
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

      id = R.id.rvWordsMy;
      RecyclerView rvWordsMy = ViewBindings.findChildViewById(rootView, id);
      if (rvWordsMy == null) {
        break missingId;
      }

      id = R.id.rvWordsOpp;
      RecyclerView rvWordsOpp = ViewBindings.findChildViewById(rootView, id);
      if (rvWordsOpp == null) {
        break missingId;
      }

      // The three TagFlowLayout lookups use separate IDs, so each of the three tag flows must be
      // present in the layout even if a screen uses only one of them.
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

      // Last lookup; if it succeeds, every field the constructor needs has a non-null value and
      // control falls through to the constructor call.
      id = R.id.vSplit1;
      View vSplit1 = ViewBindings.findChildViewById(rootView, id);
      if (vSplit1 == null) {
        break missingId;
      }

      // rootView is cast a second time here and also passed as clContent, so one view object fills
      // both the first and fourth constructor arguments.
      return new ActFightPinziBinding((ConstraintLayout) rootView, ClBottom, clBack, clContent,
          flAD, ivAvatar0, ivLeft, ivMsgbox0, ivResult, ivSound, llMy, llOpp, llPlaceholder0,
          llResult, pbMy, pbOpp, rclMyBg, rclTopBg, rivAvatar, rivAvatar0, rtvContinue, rtvIndex,
          rtvIndex0, rvWordsMy, rvWordsOpp, tagFlow, tagFlowMy, tagFlowOpp, tvAnimScore,
          tvAnimScore0, tvAvatarName, tvAvatarName0, tvHomeworkTitle, tvMsgbox0, tvMyProgress,
          tvMyScore, tvMyTime, tvOppProgress, tvOppScore, tvOppTime, tvResult, tvSave, tvShare,
          vDottedLine, vDottedLineRight, vSplit1);
    }
    // Reached only through a break. For example, if the tagFlowMy lookup returns null, id still
    // holds R.id.tagFlowMy, and getResourceName yields a name in the form package:id/tagFlowMy.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so a caller gets either a fully
    // populated binding or this exception with the missing view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
