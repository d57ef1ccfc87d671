/*
 * Turns the act_goal_detail layout into one object with a typed field for each view the screen
 * uses. Both inflate methods build the view tree from the layout resource, optionally add it to a
 * parent, and pass its root to bind. bind looks up each required child by resource ID in a fixed
 * sequence and throws as soon as one is absent. Only when every lookup succeeds does it call the
 * constructor, which stores the root and all children. After that the binding holds no changing
 * state, and callers read the fields directly.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;

/**
 * Each view gets one final reference, so the set of views a binding points to is fixed at
 * construction. Holding the binding also keeps those views reachable for as long as it is held.
 */
public final class ActGoalDetailBinding implements ViewBinding {
  /**
   * Stored as ConstraintLayout because bind casts the view it was given to that type before
   * constructing; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ArcProgress arcProgress;

  @NonNull
  public final TextView btnStartLearn;

  /**
   * calendarLayout and calendarView are checked under separate IDs in bind, so the layout must
   * contain both for binding to succeed.
   */
  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final CardView cv1;

  @NonNull
  public final CardView cv2;

  @NonNull
  public final CardView cvRewards;

  @NonNull
  public final FrameLayout flCurrent;

  @NonNull
  public final ImageView ibCalendar;

  /**
   * Declared as ConstraintLayout, so the view under this ID must be that type. findChildViewById
   * returns a generic type, and a view of another type would fail with ClassCastException when
   * bind assigns it.
   */
  @NonNull
  public final ConstraintLayout ivBack;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayoutCompat llButtons;

  @NonNull
  public final LinearLayoutCompat rclReward;

  @NonNull
  public final RelativeLayout rlBottons;

  @NonNull
  public final RelativeLayout rlTool;

  @NonNull
  public final RadiusTextView rtvApply;

  @NonNull
  public final RadiusTextView rtvCopyTitle;

  /**
   * rtvCount and rtvCount0 share a type but come from two distinct IDs, so writing to one leaves
   * the other unchanged.
   */
  @NonNull
  public final MsgView rtvCount;

  @NonNull
  public final MsgView rtvCount0;

  @NonNull
  public final TextView tvContinuousDays;

  @NonNull
  public final TextView tvCurrentDay;

  @NonNull
  public final TextView tvEfficiency;

  @NonNull
  public final TextView tvLearnedCount;

  @NonNull
  public final TextView tvLunar;

  @NonNull
  public final TextView tvMonthDay;

  @NonNull
  public final TextView tvRemainDays;

  @NonNull
  public final TextView tvRemainingCount;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final TextView tvRewardStart;

  @NonNull
  public final TextView tvRewardTitle;

  @NonNull
  public final TextView tvRewards;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTodayTask;

  @NonNull
  public final TextView tvYear;

  /**
   * Typed as plain View, so bind accepts any view type under this ID, and callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View vLine;

  public ActGoalDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ArcProgress arcProgress,
      @NonNull TextView btnStartLearn, @NonNull CalendarLayout calendarLayout,
      @NonNull CalendarView calendarView, @NonNull CardView cv1, @NonNull CardView cv2,
      @NonNull CardView cvRewards, @NonNull FrameLayout flCurrent, @NonNull ImageView ibCalendar,
      @NonNull ConstraintLayout ivBack, @NonNull ImageView ivLeft, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull LinearLayoutCompat llButtons,
      @NonNull LinearLayoutCompat rclReward, @NonNull RelativeLayout rlBottons,
      @NonNull RelativeLayout rlTool, @NonNull RadiusTextView rtvApply,
      @NonNull RadiusTextView rtvCopyTitle, @NonNull MsgView rtvCount, @NonNull MsgView rtvCount0,
      @NonNull TextView tvContinuousDays, @NonNull TextView tvCurrentDay,
      @NonNull TextView tvEfficiency, @NonNull TextView tvLearnedCount, @NonNull TextView tvLunar,
      @NonNull TextView tvMonthDay, @NonNull TextView tvRemainDays,
      @NonNull TextView tvRemainingCount, @NonNull TextView tvRemark, @NonNull TextView tvReview,
      @NonNull TextView tvRewardStart, @NonNull TextView tvRewardTitle,
      @NonNull TextView tvRewards, @NonNull TextView tvStart, @NonNull TextView tvSubTitle,
      @NonNull TextView tvSummary, @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull TextView tvTodayTask, @NonNull TextView tvYear, @NonNull View vLine) {
    // Each parameter maps to the field of the same name. Because many parameters share a type,
    // swapping two TextView arguments at a call site would still compile and silently put the
    // wrong view in a field.
    this.rootView = rootView;
    this.arcProgress = arcProgress;
    this.btnStartLearn = btnStartLearn;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.cv1 = cv1;
    this.cv2 = cv2;
    this.cvRewards = cvRewards;
    this.flCurrent = flCurrent;
    this.ibCalendar = ibCalendar;
    this.ivBack = ivBack;
    this.ivLeft = ivLeft;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.llButtons = llButtons;
    this.rclReward = rclReward;
    this.rlBottons = rlBottons;
    this.rlTool = rlTool;
    this.rtvApply = rtvApply;
    this.rtvCopyTitle = rtvCopyTitle;
    this.rtvCount = rtvCount;
    this.rtvCount0 = rtvCount0;
    this.tvContinuousDays = tvContinuousDays;
    this.tvCurrentDay = tvCurrentDay;
    this.tvEfficiency = tvEfficiency;
    this.tvLearnedCount = tvLearnedCount;
    this.tvLunar = tvLunar;
    this.tvMonthDay = tvMonthDay;
    this.tvRemainDays = tvRemainDays;
    this.tvRemainingCount = tvRemainingCount;
    this.tvRemark = tvRemark;
    this.tvReview = tvReview;
    this.tvRewardStart = tvRewardStart;
    this.tvRewardTitle = tvRewardTitle;
    this.tvRewards = tvRewards;
    this.tvStart = tvStart;
    this.tvSubTitle = tvSubTitle;
    this.tvSummary = tvSummary;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvTodayTask = tvTodayTask;
    this.tvYear = tvYear;
    this.vLine = vLine;
  }

  /**
   * Satisfies ViewBinding by exposing the layout's own root, not any parent it was attached to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams from. The root's layout_*
   * attributes from the XML are therefore not turned into params until some caller adds the view
   * to a container.
   */
  @NonNull
  public static ActGoalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true, parent.addView
   * runs and a null parent throws NullPointerException.
   */
  @NonNull
  public static ActGoalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach.
    // LayoutInflater returns the parent rather than the inflated root when it attaches itself, and
    // bind needs the root. Passing parent still lets the inflater create LayoutParams that match
    // the parent's type.
    View root = inflater.inflate(R.layout.act_goal_detail, parent, false);
    if (attachToParent) {
      // Attaching here instead of inside inflate keeps root pointing at the layout's top view.
      // Adding it to the parent makes the parent its owner, so the same root must not be added to
      // a second parent.
      parent.addView(root);
    }
    // Any required child missing from the inflated tree surfaces here as an exception from bind,
    // before the caller receives a binding.
    return bind(root);
  }

  /**
   * rootView must be the top view of this layout, or of an equivalent tree, and must be a
   * ConstraintLayout. Each lookup searches below rootView by ID, and the first ID not found ends
   * the method with an exception.
   */
  @NonNull
  public static ActGoalDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed, for use in the error message.
    int id;
    // The block exits in only two ways: the return at its end when every view was found, or a
    // break that jumps to the throw below. For example, if tv_lunar is absent, the lookups before
    // it succeed, id is left as R.id.tv_lunar, and the message names that ID. IDs after the first
    // missing one are never checked, so only one missing view is reported per call.
    missingId: {
      // The lookup sequence follows the field sequence. It only decides which missing ID gets
      // reported when several are absent.
      id = R.id.arc_progress;
      ArcProgress arcProgress = ViewBindings.findChildViewById(rootView, id);
      if (arcProgress == null) {
        break missingId;
      }

      id = R.id.btn_start_learn;
      TextView btnStartLearn = ViewBindings.findChildViewById(rootView, id);
      if (btnStartLearn == null) {
        break missingId;
      }

      id = R.id.calendarLayout;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.cv1;
      CardView cv1 = ViewBindings.findChildViewById(rootView, id);
      if (cv1 == null) {
        break missingId;
      }

      id = R.id.cv2;
      CardView cv2 = ViewBindings.findChildViewById(rootView, id);
      if (cv2 == null) {
        break missingId;
      }

      id = R.id.cvRewards;
      CardView cvRewards = ViewBindings.findChildViewById(rootView, id);
      if (cvRewards == null) {
        break missingId;
      }

      id = R.id.fl_current;
      FrameLayout flCurrent = ViewBindings.findChildViewById(rootView, id);
      if (flCurrent == null) {
        break missingId;
      }

      id = R.id.ib_calendar;
      ImageView ibCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ibCalendar == null) {
        break missingId;
      }

      // A view under ivBack that is not a ConstraintLayout fails in this assignment with
      // ClassCastException rather than taking the break path.
      id = R.id.ivBack;
      ConstraintLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayoutCompat llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.rclReward;
      LinearLayoutCompat rclReward = ViewBindings.findChildViewById(rootView, id);
      if (rclReward == null) {
        break missingId;
      }

      id = R.id.rlBottons;
      RelativeLayout rlBottons = ViewBindings.findChildViewById(rootView, id);
      if (rlBottons == null) {
        break missingId;
      }

      id = R.id.rl_tool;
      RelativeLayout rlTool = ViewBindings.findChildViewById(rootView, id);
      if (rlTool == null) {
        break missingId;
      }

      id = R.id.rtvApply;
      RadiusTextView rtvApply = ViewBindings.findChildViewById(rootView, id);
      if (rtvApply == null) {
        break missingId;
      }

      id = R.id.rtvCopyTitle;
      RadiusTextView rtvCopyTitle = ViewBindings.findChildViewById(rootView, id);
      if (rtvCopyTitle == null) {
        break missingId;
      }

      id = R.id.rtvCount;
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rtvCount0;
      MsgView rtvCount0 = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount0 == null) {
        break missingId;
      }

      id = R.id.tv_continuous_days;
      TextView tvContinuousDays = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuousDays == null) {
        break missingId;
      }

      id = R.id.tv_current_day;
      TextView tvCurrentDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDay == null) {
        break missingId;
      }

      id = R.id.tv_efficiency;
      TextView tvEfficiency = ViewBindings.findChildViewById(rootView, id);
      if (tvEfficiency == null) {
        break missingId;
      }

      id = R.id.tv_learned_count;
      TextView tvLearnedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnedCount == null) {
        break missingId;
      }

      id = R.id.tv_lunar;
      TextView tvLunar = ViewBindings.findChildViewById(rootView, id);
      if (tvLunar == null) {
        break missingId;
      }

      id = R.id.tv_month_day;
      TextView tvMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthDay == null) {
        break missingId;
      }

      id = R.id.tvRemainDays;
      TextView tvRemainDays = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainDays == null) {
        break missingId;
      }

      id = R.id.tv_remaining_count;
      TextView tvRemainingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingCount == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvReview;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.tvRewardStart;
      TextView tvRewardStart = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardStart == null) {
        break missingId;
      }

      id = R.id.tvRewardTitle;
      TextView tvRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTitle == null) {
        break missingId;
      }

      id = R.id.tvRewards;
      TextView tvRewards = ViewBindings.findChildViewById(rootView, id);
      if (tvRewards == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_today_task;
      TextView tvTodayTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayTask == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // vLine is the last lookup, so reaching the constructor call means every ID above resolved
      // to a non-null view.
      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // bind is called on a child view whose subtree still contains all the IDs.
      return new ActGoalDetailBinding((ConstraintLayout) rootView, arcProgress, btnStartLearn,
          calendarLayout, calendarView, cv1, cv2, cvRewards, flCurrent, ibCalendar, ivBack, ivLeft,
          ll1, ll2, llButtons, rclReward, rlBottons, rlTool, rtvApply, rtvCopyTitle, rtvCount,
          rtvCount0, tvContinuousDays, tvCurrentDay, tvEfficiency, tvLearnedCount, tvLunar,
          tvMonthDay, tvRemainDays, tvRemainingCount, tvRemark, tvReview, tvRewardStart,
          tvRewardTitle, tvRewards, tvStart, tvSubTitle, tvSummary, tvTips, tvTitle, tvTodayTask,
          tvYear, vLine);
    }
    // Converts the numeric ID into its resource name for the message, for example
    // "top.melmenix.dictation:id/tv_year", rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that does not match this binding when binding happens, rather than later
    // when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
