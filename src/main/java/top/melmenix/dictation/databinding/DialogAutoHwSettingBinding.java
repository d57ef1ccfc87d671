/*
 * Gives typed access to the 32 child views of the dialog_auto_hw_setting layout, whose root must
 * be a RelativeLayout. Either inflate method builds the tree from that layout and passes its root
 * to bind. bind searches for each child by id in a fixed order, stops at the first that is absent
 * and throws with its resource name, so a binding returned by bind has every field found. The
 * instance then just holds those final references and reads or changes no view state itself.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.suke.widget.SwitchButton;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class DialogAutoHwSettingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clDayplay;

  @NonNull
  public final ConstraintLayout clHausReview;

  @NonNull
  public final ConstraintLayout clWrongReview;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayoutCompat llBottons;

  /**
   * Typed as ConstraintLayout despite its prefix; the field type has to match the element in the
   * layout, or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final RadiusLinearLayout llSwitchButtons;

  /**
   * This RadiusConstraintLayout comes from top.melmenix.common.widget, unlike the
   * RadiusLinearLayout and RadiusTextView fields, which come from com.aries.ui.view.radius.
   */
  @NonNull
  public final RadiusConstraintLayout rclContent;

  @NonNull
  public final RadiusTextView rtvOpen;

  /**
   * rtvRefuse is a plain TextView, unlike rtvOpen, so only TextView methods are available on it.
   */
  @NonNull
  public final TextView rtvRefuse;

  /**
   * A platform SeekBar, found like any other child; the binding attaches no listener to it.
   */
  @NonNull
  public final SeekBar seekbarPb;

  @NonNull
  public final SwitchButton switchHausReview;

  /**
   * The seven week switches are separate fields, each looked up and checked on its own, so a
   * layout lacking any one of them makes bind throw.
   */
  @NonNull
  public final SwitchButton switchWeek1;

  @NonNull
  public final SwitchButton switchWeek2;

  @NonNull
  public final SwitchButton switchWeek3;

  @NonNull
  public final SwitchButton switchWeek4;

  @NonNull
  public final SwitchButton switchWeek5;

  @NonNull
  public final SwitchButton switchWeek6;

  @NonNull
  public final SwitchButton switchWeek7;

  @NonNull
  public final SwitchButton switchWrong;

  @NonNull
  public final TextView tvDayPlan;

  @NonNull
  public final RadiusTextView tvDecrease;

  @NonNull
  public final TextView tvHaus;

  @NonNull
  public final TextView tvHausDesc;

  @NonNull
  public final RadiusTextView tvIncrease;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWrong;

  /**
   * vLine and vSpace are plain Views; bind only requires that they exist.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final View vSpace;

  /**
   * Takes the root and all 32 children in field order and stores them unchanged; the annotations
   * are not enforced at runtime, so bind is what guarantees each argument is non-null.
   */
  public DialogAutoHwSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clDayplay, @NonNull ConstraintLayout clHausReview,
      @NonNull ConstraintLayout clWrongReview, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayoutCompat llBottons, @NonNull ConstraintLayout llContainer,
      @NonNull RadiusLinearLayout llSwitchButtons, @NonNull RadiusConstraintLayout rclContent,
      @NonNull RadiusTextView rtvOpen, @NonNull TextView rtvRefuse, @NonNull SeekBar seekbarPb,
      @NonNull SwitchButton switchHausReview, @NonNull SwitchButton switchWeek1,
      @NonNull SwitchButton switchWeek2, @NonNull SwitchButton switchWeek3,
      @NonNull SwitchButton switchWeek4, @NonNull SwitchButton switchWeek5,
      @NonNull SwitchButton switchWeek6, @NonNull SwitchButton switchWeek7,
      @NonNull SwitchButton switchWrong, @NonNull TextView tvDayPlan,
      @NonNull RadiusTextView tvDecrease, @NonNull TextView tvHaus, @NonNull TextView tvHausDesc,
      @NonNull RadiusTextView tvIncrease, @NonNull TextView tvNumber, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTips1, @NonNull TextView tvTitle, @NonNull TextView tvWrong,
      @NonNull View vLine, @NonNull View vSpace) {
    this.rootView = rootView;
    this.clDayplay = clDayplay;
    this.clHausReview = clHausReview;
    this.clWrongReview = clWrongReview;
    this.ivClose = ivClose;
    this.llBottons = llBottons;
    this.llContainer = llContainer;
    this.llSwitchButtons = llSwitchButtons;
    this.rclContent = rclContent;
    this.rtvOpen = rtvOpen;
    this.rtvRefuse = rtvRefuse;
    this.seekbarPb = seekbarPb;
    this.switchHausReview = switchHausReview;
    this.switchWeek1 = switchWeek1;
    this.switchWeek2 = switchWeek2;
    this.switchWeek3 = switchWeek3;
    this.switchWeek4 = switchWeek4;
    this.switchWeek5 = switchWeek5;
    this.switchWeek6 = switchWeek6;
    this.switchWeek7 = switchWeek7;
    this.switchWrong = switchWrong;
    this.tvDayPlan = tvDayPlan;
    this.tvDecrease = tvDecrease;
    this.tvHaus = tvHaus;
    this.tvHausDesc = tvHausDesc;
    this.tvIncrease = tvIncrease;
    this.tvNumber = tvNumber;
    this.tvSubTitle = tvSubTitle;
    this.tvTips1 = tvTips1;
    this.tvTitle = tvTitle;
    this.tvWrong = tvWrong;
    this.vLine = vLine;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoHwSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is inflated on its own, so its layout attributes produce
    // no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoHwSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case so that root is the layout's own root view, which bind
    // needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_auto_hw_setting, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this throw NullPointerException, so callers
      // passing true must also pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoHwSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    // A break out of this labeled block skips the return and lands on the throw below, with id
    // still set to the view that was not found.
    missingId: {
      id = R.id.clDayplay;
      // findChildViewById returns the view with this id cast to the field's type; if the layout
      // uses an incompatible element, this assignment throws ClassCastException instead of
      // reaching the null check.
      ConstraintLayout clDayplay = ViewBindings.findChildViewById(rootView, id);
      if (clDayplay == null) {
        break missingId;
      }

      id = R.id.clHausReview;
      ConstraintLayout clHausReview = ViewBindings.findChildViewById(rootView, id);
      if (clHausReview == null) {
        // Example: if clDayplay is found but clHausReview is not, id is R.id.clHausReview at the
        // break, the message names clHausReview, and none of the 30 later views are searched.
        break missingId;
      }

      id = R.id.clWrongReview;
      ConstraintLayout clWrongReview = ViewBindings.findChildViewById(rootView, id);
      if (clWrongReview == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llBottons;
      LinearLayoutCompat llBottons = ViewBindings.findChildViewById(rootView, id);
      if (llBottons == null) {
        break missingId;
      }

      id = R.id.llContainer;
      ConstraintLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llSwitchButtons;
      RadiusLinearLayout llSwitchButtons = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchButtons == null) {
        break missingId;
      }

      id = R.id.rclContent;
      RadiusConstraintLayout rclContent = ViewBindings.findChildViewById(rootView, id);
      if (rclContent == null) {
        break missingId;
      }

      id = R.id.rtvOpen;
      RadiusTextView rtvOpen = ViewBindings.findChildViewById(rootView, id);
      if (rtvOpen == null) {
        break missingId;
      }

      id = R.id.rtvRefuse;
      TextView rtvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (rtvRefuse == null) {
        break missingId;
      }

      id = R.id.seekbarPb;
      SeekBar seekbarPb = ViewBindings.findChildViewById(rootView, id);
      if (seekbarPb == null) {
        break missingId;
      }

      id = R.id.switchHausReview;
      SwitchButton switchHausReview = ViewBindings.findChildViewById(rootView, id);
      if (switchHausReview == null) {
        break missingId;
      }

      id = R.id.switchWeek1;
      SwitchButton switchWeek1 = ViewBindings.findChildViewById(rootView, id);
      if (switchWeek1 == null) {
        break missingId;
      }

      id = R.id.switchWeek2;
      SwitchButton switchWeek2 = ViewBindings.findChildViewById(rootView, id);
      if (switchWeek2 == null) {
        break missingId;
      }

      id = R.id.switchWeek3;
      SwitchButton switchWeek3 = ViewBindings.findChildViewById(rootView, id);
      if (switchWeek3 == null) {
        break missingId;
      }

      id = R.id.switchWeek4;
      SwitchButton switchWeek4 = ViewBindings.findChildViewById(rootView, id);
      if (switchWeek4 == null) {
        break missingId;
      }

      id = R.id.switchWeek5;
      SwitchButton switchWeek5 = ViewBindings.findChildViewById(rootView, id);
      if (switchWeek5 == null) {
        break missingId;
      }

      id = R.id.switchWeek6;
      SwitchButton switchWeek6 = ViewBindings.findChildViewById(rootView, id);
      if (switchWeek6 == null) {
        break missingId;
      }

      // Last of the seven week switches; the order of these checks only decides which id is
      // reported when several are missing.
      id = R.id.switchWeek7;
      SwitchButton switchWeek7 = ViewBindings.findChildViewById(rootView, id);
      if (switchWeek7 == null) {
        break missingId;
      }

      id = R.id.switchWrong;
      SwitchButton switchWrong = ViewBindings.findChildViewById(rootView, id);
      if (switchWrong == null) {
        break missingId;
      }

      id = R.id.tvDayPlan;
      TextView tvDayPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvDayPlan == null) {
        break missingId;
      }

      id = R.id.tvDecrease;
      RadiusTextView tvDecrease = ViewBindings.findChildViewById(rootView, id);
      if (tvDecrease == null) {
        break missingId;
      }

      id = R.id.tvHaus;
      TextView tvHaus = ViewBindings.findChildViewById(rootView, id);
      if (tvHaus == null) {
        break missingId;
      }

      id = R.id.tvHausDesc;
      TextView tvHausDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHausDesc == null) {
        break missingId;
      }

      id = R.id.tvIncrease;
      RadiusTextView tvIncrease = ViewBindings.findChildViewById(rootView, id);
      if (tvIncrease == null) {
        break missingId;
      }

      // Held in the field tvNumber but found under the id tv_number; renaming that id in the
      // layout means changing this lookup too.
      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTips1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWrong;
      TextView tvWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvWrong == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // vSpace is the final lookup; reaching the return below means all 32 searches found a view.
      id = R.id.vSpace;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // The root is cast, not looked up; an inflated root that is not a RelativeLayout throws
      // ClassCastException here, after every child was already found.
      return new DialogAutoHwSettingBinding((RelativeLayout) rootView, clDayplay, clHausReview,
          clWrongReview, ivClose, llBottons, llContainer, llSwitchButtons, rclContent, rtvOpen,
          rtvRefuse, seekbarPb, switchHausReview, switchWeek1, switchWeek2, switchWeek3,
          switchWeek4, switchWeek5, switchWeek6, switchWeek7, switchWrong, tvDayPlan, tvDecrease,
          tvHaus, tvHausDesc, tvIncrease, tvNumber, tvSubTitle, tvTips1, tvTitle, tvWrong, vLine,
          vSpace);
    }
    // getResourceName turns the numeric id back into its resource name, so the message identifies
    // the view and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch only other exception types will not
    // intercept a layout lacking a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
