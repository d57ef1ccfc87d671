/*
 * Binds the act_auto_hw_detail layout, whose ConstraintLayout root holds twenty-three required
 * child views. These include a CalendarLayout and CalendarView, a RecyclerView, image and text
 * views, two MsgView badges, a RadiusTextView and a SwitchButton. inflate builds the tree and
 * hands it to bind, which looks up each child by id. bind throws a NullPointerException naming the
 * first missing id; otherwise it passes all the children to the constructor. Every field is final
 * and is assigned once there.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.suke.widget.SwitchButton;

import top.melmenix.common.widget.MsgView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ActAutoHwDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final FrameLayout currentLayout;

  @NonNull
  public final ImageView calendarButton;

  @NonNull
  public final ImageView autoSettingIcon;

  /**
   * Despite its id ivBack, this view is a ConstraintLayout, so code that treats it as an ImageView
   * would not compile.
   */
  @NonNull
  public final ConstraintLayout backLayout;

  @NonNull
  public final RadiusConstraintLayout settingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RelativeLayout toolLayout;

  /**
   * Bound from id rtvComplete but typed as a plain TextView, unlike rtvSetting, which is a
   * RadiusTextView.
   */
  @NonNull
  public final TextView completeText;

  /**
   * countBadge and countBadge2 come from ids rtvCount and rtvCount2. Both are MsgView, so swapping
   * them in the constructor call would still compile but would bind the wrong badge to each field.
   */
  @NonNull
  public final MsgView countBadge;

  @NonNull
  public final MsgView countBadge2;

  @NonNull
  public final RadiusTextView settingText;

  @NonNull
  public final SwitchButton showSwitch;

  @NonNull
  public final TextView allText;

  @NonNull
  public final TextView currentDayText;

  @NonNull
  public final TextView lunarText;

  @NonNull
  public final TextView monthDayText;

  @NonNull
  public final TextView showRecordText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView yearText;

  /**
   * Declared last, yet assigned from ivLeft, the seventh constructor argument.
   */
  @NonNull
  public final ImageView leftIcon;

  /**
   * Arguments follow bind's lookup order, not the order in which the fields are declared. Many
   * arguments share the TextView or ImageView type, so the order must match exactly, or fields
   * would silently receive the wrong views.
   */
  public ActAutoHwDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull FrameLayout flCurrent, @NonNull ImageView ibCalendar,
      @NonNull ImageView ivAutoSetting, @NonNull ConstraintLayout ivBack, @NonNull ImageView ivLeft,
      @NonNull RadiusConstraintLayout rclSetting, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlTool,
      @NonNull TextView rtvComplete, @NonNull MsgView rtvCount, @NonNull MsgView rtvCount2,
      @NonNull RadiusTextView rtvSetting, @NonNull SwitchButton switchShow,
      @NonNull TextView tvAll, @NonNull TextView tvCurrentDay, @NonNull TextView tvLunar,
      @NonNull TextView tvMonthDay, @NonNull TextView tvShowRecord, @NonNull TextView tvTitle,
      @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.currentLayout = flCurrent;
    this.calendarButton = ibCalendar;
    this.autoSettingIcon = ivAutoSetting;
    this.backLayout = ivBack;
    this.leftIcon = ivLeft;
    this.settingLayout = rclSetting;
    this.recyclerView = recyclerView;
    this.bottomLayout = rlBottom;
    this.toolLayout = rlTool;
    this.completeText = rtvComplete;
    this.countBadge = rtvCount;
    this.countBadge2 = rtvCount2;
    this.settingText = rtvSetting;
    this.showSwitch = switchShow;
    this.allText = tvAll;
    this.currentDayText = tvCurrentDay;
    this.lunarText = tvLunar;
    this.monthDayText = tvMonthDay;
    this.showRecordText = tvShowRecord;
    this.titleText = tvTitle;
    this.yearText = tvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAutoHwDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root unattached, without layout parameters from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAutoHwDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only supplies layout parameters during inflation.
    // Attachment happens through addView and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_auto_hw_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAutoHwDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below. The block
    // always ends in a return, so the only way out of it is such a break.
    missingId: {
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

      // Id constants mix naming styles, such as fl_current and ib_calendar beside ivAutoSetting;
      // each must match the layout's id exactly, because R.id supplies these generated names.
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

      id = R.id.ivAutoSetting;
      ImageView ivAutoSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoSetting == null) {
        break missingId;
      }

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

      id = R.id.rclSetting;
      RadiusConstraintLayout rclSetting = ViewBindings.findChildViewById(rootView, id);
      if (rclSetting == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_tool;
      RelativeLayout rlTool = ViewBindings.findChildViewById(rootView, id);
      if (rlTool == null) {
        break missingId;
      }

      id = R.id.rtvComplete;
      TextView rtvComplete = ViewBindings.findChildViewById(rootView, id);
      if (rtvComplete == null) {
        break missingId;
      }

      id = R.id.rtvCount;
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rtvCount2;
      MsgView rtvCount2 = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount2 == null) {
        break missingId;
      }

      id = R.id.rtvSetting;
      RadiusTextView rtvSetting = ViewBindings.findChildViewById(rootView, id);
      if (rtvSetting == null) {
        break missingId;
      }

      id = R.id.switchShow;
      SwitchButton switchShow = ViewBindings.findChildViewById(rootView, id);
      if (switchShow == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_current_day;
      TextView tvCurrentDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDay == null) {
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

      id = R.id.tvShowRecord;
      TextView tvShowRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvShowRecord == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout; a different root type in the layout would make this
      // line throw ClassCastException.
      return new ActAutoHwDetailBinding((ConstraintLayout) rootView, calendarLayout, calendarView,
          flCurrent, ibCalendar, ivAutoSetting, ivBack, ivLeft, rclSetting, recyclerView, rlBottom,
          rlTool, rtvComplete, rtvCount, rtvCount2, rtvSetting, switchShow, tvAll, tvCurrentDay,
          tvLunar, tvMonthDay, tvShowRecord, tvTitle, tvYear);
    }
    // At this point id holds the first id whose lookup returned null. For example, if only tv_year
    // is missing, every earlier check passes and the message names tv_year.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
