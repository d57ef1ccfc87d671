/*
 * Gives typed access to the views of the act_plan_new layout so the screen code can use them
 * without its own findViewById calls. Both inflate overloads inflate the layout and pass its root
 * to bind, and a caller may also call bind directly on an existing root. bind resolves 28 child
 * ids one after another, casts the root to ConstraintLayout and passes everything to the
 * constructor, which only stores the views. The first absent id stops the lookups, so no partially
 * filled binding can exist.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import top.melmenix.common.view.auto_size_text_view.AutoSizeTextView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

/**
 * Each field is final and set once, so a binding keeps pointing at the same view instances for its
 * whole lifetime; inflate again to get fresh views.
 */
public final class ActPlanNewBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.cl1.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Found under R.id.clDayplay; the id spelling is kept as written in the layout.
   */
  @NonNull
  public final ConstraintLayout dayPlanLayout;

  @NonNull
  public final ConstraintLayout planLayout;

  @NonNull
  public final ConstraintLayout planTypeLayout;

  @NonNull
  public final ConstraintLayout remindLayout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  /**
   * The three plan type buttons and planTypeGroup are looked up separately by id, so each field
   * refers to its own view regardless of how the buttons are nested in the layout.
   */
  @NonNull
  public final RadioButton planType1Button;

  @NonNull
  public final RadioButton planType2Button;

  @NonNull
  public final RadioButton planType3Button;

  /**
   * A RadiusConstraintLayout found under R.id.rclBook, not a plain ConstraintLayout like the other
   * container fields.
   */
  @NonNull
  public final RadiusConstraintLayout bookLayout;

  @NonNull
  public final RadioGroup planTypeGroup;

  @NonNull
  public final RadiusTextView wordCountText;

  @NonNull
  public final TextView dayPlanText;

  @NonNull
  public final TextView endDayText;

  @NonNull
  public final TextView hausText;

  @NonNull
  public final TextView hausTipsText;

  @NonNull
  public final TextView newPlanText;

  @NonNull
  public final TextView planText;

  @NonNull
  public final TextView planCountText;

  @NonNull
  public final TextView planListText;

  @NonNull
  public final TextView remindText;

  /**
   * Found under R.id.tvRemindTs.
   */
  @NonNull
  public final TextView remindTimeText;

  /**
   * Typed as AutoSizeTextView, although the id tvTitle in the other binding resolves to a plain
   * TextView; each binding checks only against its own layout.
   */
  @NonNull
  public final AutoSizeTextView titleText;

  @NonNull
  public final TextView totalDaysText;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  /**
   * A WheelView found under R.id.wheel_view, the only id here written with an underscore.
   */
  @NonNull
  public final WheelView wheel;

  /**
   * Performs no lookup and no null check; it only keeps the references passed in, in the same
   * order as the field declarations.
   */
  public ActPlanNewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout mainLayout,
      @NonNull ConstraintLayout dayPlanLayout, @NonNull ConstraintLayout planLayout,
      @NonNull ConstraintLayout planTypeLayout, @NonNull ConstraintLayout remindLayout,
      @NonNull AppCompatImageView icon, @NonNull LinearLayoutCompat contentLayout,
      @NonNull RadioButton planType1Button, @NonNull RadioButton planType2Button,
      @NonNull RadioButton planType3Button, @NonNull RadiusConstraintLayout bookLayout,
      @NonNull RadioGroup planTypeGroup, @NonNull RadiusTextView wordCountText,
      @NonNull TextView dayPlanText, @NonNull TextView endDayText, @NonNull TextView hausText,
      @NonNull TextView hausTipsText, @NonNull TextView newPlanText, @NonNull TextView planText,
      @NonNull TextView planCountText, @NonNull TextView planListText, @NonNull TextView remindText,
      @NonNull TextView remindTimeText, @NonNull AutoSizeTextView titleText,
      @NonNull TextView totalDaysText, @NonNull View line, @NonNull View line2,
      @NonNull WheelView wheel) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.dayPlanLayout = dayPlanLayout;
    this.planLayout = planLayout;
    this.planTypeLayout = planTypeLayout;
    this.remindLayout = remindLayout;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.planType1Button = planType1Button;
    this.planType2Button = planType2Button;
    this.planType3Button = planType3Button;
    this.bookLayout = bookLayout;
    this.planTypeGroup = planTypeGroup;
    this.wordCountText = wordCountText;
    this.dayPlanText = dayPlanText;
    this.endDayText = endDayText;
    this.hausText = hausText;
    this.hausTipsText = hausTipsText;
    this.newPlanText = newPlanText;
    this.planText = planText;
    this.planCountText = planCountText;
    this.planListText = planListText;
    this.remindText = remindText;
    this.remindTimeText = remindTimeText;
    this.titleText = titleText;
    this.totalDaysText = totalDaysText;
    this.line = line;
    this.line2 = line2;
    this.wheel = wheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // No lookup happens here; this is the root fixed when bind ran.
    return rootView;
  }

  @NonNull
  public static ActPlanNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment, so the caller decides
    // later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPlanNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from the
    // parent without adding the view, and keeps the returned view equal to the layout's root.
    View root = inflater.inflate(R.layout.act_plan_new, parent, false);
    // With attachToParent true, a null parent leads to a NullPointerException on addView; false
    // leaves the root detached and parent unused for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after any attachment, so a missing id throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActPlanNewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // The label turns every failed check into a jump past the return; id is updated before each
    // lookup so it always names the view being searched for when a jump happens.
    missingId: {
      // Lookups run in this fixed order, and the first absent id wins: if cl1 is present but
      // clDayplay and clPlan are both absent, only clDayplay is reported.
      id = R.id.cl1;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.clDayplay;
      ConstraintLayout dayPlanLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayPlanLayout == null) {
        break missingId;
      }

      id = R.id.clPlan;
      ConstraintLayout planLayout = ViewBindings.findChildViewById(rootView, id);
      if (planLayout == null) {
        break missingId;
      }

      id = R.id.clPlanType;
      ConstraintLayout planTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (planTypeLayout == null) {
        break missingId;
      }

      id = R.id.clRemind;
      ConstraintLayout remindLayout = ViewBindings.findChildViewById(rootView, id);
      if (remindLayout == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The declared local type is checked on assignment, so if rbPlanType1 exists but is not a
      // RadioButton, bind throws ClassCastException instead of the missing-view exception.
      id = R.id.rbPlanType1;
      RadioButton planType1Button = ViewBindings.findChildViewById(rootView, id);
      if (planType1Button == null) {
        break missingId;
      }

      id = R.id.rbPlanType2;
      RadioButton planType2Button = ViewBindings.findChildViewById(rootView, id);
      if (planType2Button == null) {
        break missingId;
      }

      id = R.id.rbPlanType3;
      RadioButton planType3Button = ViewBindings.findChildViewById(rootView, id);
      if (planType3Button == null) {
        break missingId;
      }

      id = R.id.rclBook;
      RadiusConstraintLayout bookLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookLayout == null) {
        break missingId;
      }

      id = R.id.rgPlanType;
      RadioGroup planTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (planTypeGroup == null) {
        break missingId;
      }

      id = R.id.rtvWordCount;
      RadiusTextView wordCountText = ViewBindings.findChildViewById(rootView, id);
      if (wordCountText == null) {
        break missingId;
      }

      id = R.id.tvDayPlan;
      TextView dayPlanText = ViewBindings.findChildViewById(rootView, id);
      if (dayPlanText == null) {
        break missingId;
      }

      id = R.id.tvEndDay;
      TextView endDayText = ViewBindings.findChildViewById(rootView, id);
      if (endDayText == null) {
        break missingId;
      }

      id = R.id.tvHaus;
      TextView hausText = ViewBindings.findChildViewById(rootView, id);
      if (hausText == null) {
        break missingId;
      }

      id = R.id.tvHausTips;
      TextView hausTipsText = ViewBindings.findChildViewById(rootView, id);
      if (hausTipsText == null) {
        break missingId;
      }

      id = R.id.tvNewPlan;
      TextView newPlanText = ViewBindings.findChildViewById(rootView, id);
      if (newPlanText == null) {
        break missingId;
      }

      id = R.id.tvPlan;
      TextView planText = ViewBindings.findChildViewById(rootView, id);
      if (planText == null) {
        break missingId;
      }

      id = R.id.tvPlanCount;
      TextView planCountText = ViewBindings.findChildViewById(rootView, id);
      if (planCountText == null) {
        break missingId;
      }

      id = R.id.tvPlanList;
      TextView planListText = ViewBindings.findChildViewById(rootView, id);
      if (planListText == null) {
        break missingId;
      }

      id = R.id.tvRemind;
      TextView remindText = ViewBindings.findChildViewById(rootView, id);
      if (remindText == null) {
        break missingId;
      }

      id = R.id.tvRemindTs;
      TextView remindTimeText = ViewBindings.findChildViewById(rootView, id);
      if (remindTimeText == null) {
        break missingId;
      }

      // Requires the tvTitle element of this layout to be an AutoSizeTextView or a subclass.
      id = R.id.tvTitle;
      AutoSizeTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTotalDays;
      TextView totalDaysText = ViewBindings.findChildViewById(rootView, id);
      if (totalDaysText == null) {
        break missingId;
      }

      id = R.id.vLine;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, every required view has been found and only the root cast
      // remains.
      id = R.id.wheel_view;
      WheelView wheel = ViewBindings.findChildViewById(rootView, id);
      if (wheel == null) {
        break missingId;
      }

      // The root cast happens only after all 28 child lookups succeed, so a root of the wrong type
      // is reported after any missing child id has been.
      return new ActPlanNewBinding((ConstraintLayout) rootView, mainLayout, dayPlanLayout,
          planLayout, planTypeLayout, remindLayout, icon, contentLayout, planType1Button,
          planType2Button, planType3Button, bookLayout, planTypeGroup, wordCountText, dayPlanText,
          endDayText, hausText, hausTipsText, newPlanText, planText, planCountText, planListText,
          remindText, remindTimeText, titleText, totalDaysText, line, line2, wheel);
    }
    // getResourceName returns the package:type/entry form of the id, which makes the message point
    // straight at the missing entry, such as one ending in id/wheel_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name in its message; no binding object is
    // returned in this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
