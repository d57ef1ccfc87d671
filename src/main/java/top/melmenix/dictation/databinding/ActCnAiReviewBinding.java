/*
 * Gives typed access to the views of the act_cn_ai_review layout, so callers need no repeated
 * lookups. Creation always runs inflate, then bind, then the constructor. bind looks up each
 * required child by ID and builds the object only if every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first ID it could not find. The fields are final and set once in
 * the constructor, and getRoot returns the inflated top-level ConstraintLayout.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;

import top.melmenix.common.widget.MsgView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

/**
 * Each instance is bound to exactly one inflated view tree. Reuse it for as long as that tree
 * lives, and create a new binding if the layout is inflated again.
 */
public final class ActCnAiReviewBinding implements ViewBinding {
  /**
   * The top-level view of the layout. bind casts the view it receives to ConstraintLayout, so
   * binding a tree whose root is another type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group aiGroup;

  @NonNull
  public final Group aiSettingGroup;

  @NonNull
  public final RadiusConstraintLayout clAiSetting;

  @NonNull
  public final FrameLayout flAD;

  /**
   * The field is typed as ConstraintLayout, not an image view. findChildViewById's generic result
   * is assigned to this type, so the view with ID ivBack in the layout must be a ConstraintLayout
   * or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout ivBack;

  @NonNull
  public final AppCompatImageView ivHelp;

  /**
   * Filled from the resource ID iv_left, not one spelled like the field, so renaming either side
   * alone breaks the lookup.
   */
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivTips;

  @NonNull
  public final RadioButton rbDefault;

  @NonNull
  public final RadioButton rbHandwrite;

  @NonNull
  public final RadioButton rbPronun;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * Filled from the rtvCount ID as a MsgView; the layout must declare that exact widget class for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final MsgView rtvCount;

  @NonNull
  public final RecyclerView rvWords;

  @NonNull
  public final SwitchButton switchDay;

  @NonNull
  public final SwitchButton switchHalfYear;

  @NonNull
  public final SwitchButton switchMonth;

  @NonNull
  public final SwitchButton switchNotOk;

  @NonNull
  public final SwitchButton switchShow;

  @NonNull
  public final SwitchButton switchWeek;

  @NonNull
  public final SwitchButton switchYear;

  @NonNull
  public final TextView tvAiReview;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvHalfYear;

  @NonNull
  public final TextView tvInclude60;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvShowRecord;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvYear;

  /**
   * Stores the views it is given in the same order bind resolves them. It does no lookup or null
   * check of its own, so code calling it directly must pass views that really belong to one
   * inflated tree.
   */
  public ActCnAiReviewBinding(@NonNull ConstraintLayout rootView, @NonNull Group aiGroup,
      @NonNull Group aiSettingGroup, @NonNull RadiusConstraintLayout clAiSetting,
      @NonNull FrameLayout flAD, @NonNull ConstraintLayout ivBack,
      @NonNull AppCompatImageView ivHelp, @NonNull ImageView ivLeft, @NonNull AppCompatImageView ivTips,
      @NonNull RadioButton rbDefault, @NonNull RadioButton rbHandwrite, @NonNull RadioButton rbPronun,
      @NonNull RadioGroup rgType, @NonNull RelativeLayout rlBottom, @NonNull MsgView rtvCount,
      @NonNull RecyclerView rvWords, @NonNull SwitchButton switchDay,
      @NonNull SwitchButton switchHalfYear, @NonNull SwitchButton switchMonth,
      @NonNull SwitchButton switchNotOk, @NonNull SwitchButton switchShow,
      @NonNull SwitchButton switchWeek, @NonNull SwitchButton switchYear,
      @NonNull TextView tvAiReview, @NonNull TextView tvAll, @NonNull TextView tvDay,
      @NonNull TextView tvHalfYear, @NonNull TextView tvInclude60, @NonNull TextView tvMonth,
      @NonNull TextView tvResult, @NonNull TextView tvShowRecord, @NonNull TextView tvStart,
      @NonNull TextView tvTitle, @NonNull TextView tvType, @NonNull TextView tvWeek,
      @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.aiGroup = aiGroup;
    this.aiSettingGroup = aiSettingGroup;
    this.clAiSetting = clAiSetting;
    this.flAD = flAD;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.ivLeft = ivLeft;
    this.ivTips = ivTips;
    this.rbDefault = rbDefault;
    this.rbHandwrite = rbHandwrite;
    this.rbPronun = rbPronun;
    this.rgType = rgType;
    this.rlBottom = rlBottom;
    this.rtvCount = rtvCount;
    this.rvWords = rvWords;
    this.switchDay = switchDay;
    this.switchHalfYear = switchHalfYear;
    this.switchMonth = switchMonth;
    this.switchNotOk = switchNotOk;
    this.switchShow = switchShow;
    this.switchWeek = switchWeek;
    this.switchYear = switchYear;
    this.tvAiReview = tvAiReview;
    this.tvAll = tvAll;
    this.tvDay = tvDay;
    this.tvHalfYear = tvHalfYear;
    this.tvInclude60 = tvInclude60;
    this.tvMonth = tvMonth;
    this.tvResult = tvResult;
    this.tvShowRecord = tvShowRecord;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvWeek = tvWeek;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params are not resolved
   * against any container.
   */
  @NonNull
  public static ActCnAiReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Delegates binding to bind, so a layout missing a required ID fails here with the same
   * NullPointerException.
   */
  @NonNull
  public static ActCnAiReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment is done explicitly below. Passing
    // parent still lets the root get layout params suited to that parent.
    View root = inflater.inflate(R.layout.act_cn_ai_review, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already-inflated tree whose root must be a ConstraintLayout. Lookups run in a fixed
   * order, and the first missing view stops the search, so only one missing ID is reported per
   * failure.
   */
  @NonNull
  public static ActCnAiReviewBinding bind(@NonNull View rootView) {
    // Always holds the ID of the most recent lookup. After a break it names the view that was not
    // found.
    int id;
    // Any break jumps past the return straight to the throw below; the block ends only by
    // returning or by breaking.
    missingId: {
      id = R.id.aiGroup;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the ID.
      Group aiGroup = ViewBindings.findChildViewById(rootView, id);
      if (aiGroup == null) {
        break missingId;
      }

      id = R.id.aiSettingGroup;
      Group aiSettingGroup = ViewBindings.findChildViewById(rootView, id);
      if (aiSettingGroup == null) {
        break missingId;
      }

      id = R.id.clAiSetting;
      RadiusConstraintLayout clAiSetting = ViewBindings.findChildViewById(rootView, id);
      if (clAiSetting == null) {
        break missingId;
      }

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ConstraintLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivTips;
      AppCompatImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.rbDefault;
      RadioButton rbDefault = ViewBindings.findChildViewById(rootView, id);
      if (rbDefault == null) {
        break missingId;
      }

      id = R.id.rbHandwrite;
      RadioButton rbHandwrite = ViewBindings.findChildViewById(rootView, id);
      if (rbHandwrite == null) {
        break missingId;
      }

      id = R.id.rbPronun;
      RadioButton rbPronun = ViewBindings.findChildViewById(rootView, id);
      if (rbPronun == null) {
        break missingId;
      }

      id = R.id.rgType;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rtvCount;
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rvWords;
      RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      id = R.id.switchDay;
      SwitchButton switchDay = ViewBindings.findChildViewById(rootView, id);
      if (switchDay == null) {
        break missingId;
      }

      id = R.id.switchHalfYear;
      SwitchButton switchHalfYear = ViewBindings.findChildViewById(rootView, id);
      if (switchHalfYear == null) {
        break missingId;
      }

      id = R.id.switchMonth;
      SwitchButton switchMonth = ViewBindings.findChildViewById(rootView, id);
      if (switchMonth == null) {
        break missingId;
      }

      id = R.id.switchNotOk;
      SwitchButton switchNotOk = ViewBindings.findChildViewById(rootView, id);
      if (switchNotOk == null) {
        break missingId;
      }

      id = R.id.switchShow;
      SwitchButton switchShow = ViewBindings.findChildViewById(rootView, id);
      if (switchShow == null) {
        break missingId;
      }

      id = R.id.switchWeek;
      SwitchButton switchWeek = ViewBindings.findChildViewById(rootView, id);
      if (switchWeek == null) {
        break missingId;
      }

      id = R.id.switchYear;
      SwitchButton switchYear = ViewBindings.findChildViewById(rootView, id);
      if (switchYear == null) {
        break missingId;
      }

      id = R.id.tvAiReview;
      TextView tvAiReview = ViewBindings.findChildViewById(rootView, id);
      if (tvAiReview == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvHalfYear;
      TextView tvHalfYear = ViewBindings.findChildViewById(rootView, id);
      if (tvHalfYear == null) {
        break missingId;
      }

      id = R.id.tvInclude60;
      TextView tvInclude60 = ViewBindings.findChildViewById(rootView, id);
      if (tvInclude60 == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvShowRecord;
      TextView tvShowRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvShowRecord == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // Reached only when all 35 lookups returned a view.
      return new ActCnAiReviewBinding((ConstraintLayout) rootView, aiGroup, aiSettingGroup,
          clAiSetting, flAD, ivBack, ivHelp, ivLeft, ivTips, rbDefault, rbHandwrite, rbPronun,
          rgType, rlBottom, rtvCount, rvWords, switchDay, switchHalfYear, switchMonth, switchNotOk,
          switchShow, switchWeek, switchYear, tvAiReview, tvAll, tvDay, tvHalfYear, tvInclude60,
          tvMonth, tvResult, tvShowRecord, tvStart, tvTitle, tvType, tvWeek, tvYear);
    }
    // Turns the numeric ID into its full resource name for the message. For example, if rvWords
    // were absent, the 14 lookups before it would succeed and the message would end in the
    // resource name of rvWords.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though the cause is a layout mismatch, so callers
    // catching a more specific exception type will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
