/*
 * Binds the views of the act_plan_passage_new layout to typed final fields, so callers reach them
 * without doing their own id lookups. Callers either inflate the layout through one of the inflate
 * methods, which both end in bind, or pass an already inflated root to bind directly. bind
 * resolves all nineteen child views by id before the constructor runs. A binding built by bind
 * therefore holds a real reference in every field, and a layout lacking any of those views fails
 * with an exception instead.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.view.auto_size_text_view.AutoSizeTextView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ActPlanPassageNewBinding implements ViewBinding {
  /**
   * Top element of the layout, returned by getRoot; bind casts it, so the layout's top element
   * must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout clPlan;

  @NonNull
  public final ConstraintLayout clRemind;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final RadiusConstraintLayout rclBook;

  @NonNull
  public final TextView tvEndDay;

  @NonNull
  public final TextView tvHaus;

  @NonNull
  public final TextView tvHausTips;

  @NonNull
  public final TextView tvNewPlan;

  @NonNull
  public final TextView tvPlan;

  @NonNull
  public final TextView tvPlanCount;

  @NonNull
  public final TextView tvPlanList;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvRemindTs;

  @NonNull
  public final AutoSizeTextView tvTitle;

  @NonNull
  public final TextView tvTotalDays;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine2;

  public ActPlanPassageNewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl1,
      @NonNull ConstraintLayout clPlan, @NonNull ConstraintLayout clRemind,
      @NonNull AppCompatImageView ivIcon, @NonNull LinearLayoutCompat llContent,
      @NonNull RadiusConstraintLayout rclBook, @NonNull TextView tvEndDay, @NonNull TextView tvHaus,
      @NonNull TextView tvHausTips, @NonNull TextView tvNewPlan, @NonNull TextView tvPlan,
      @NonNull TextView tvPlanCount, @NonNull TextView tvPlanList, @NonNull TextView tvRemind,
      @NonNull TextView tvRemindTs, @NonNull AutoSizeTextView tvTitle,
      @NonNull TextView tvTotalDays, @NonNull View vLine, @NonNull View vLine2) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.clPlan = clPlan;
    this.clRemind = clRemind;
    this.ivIcon = ivIcon;
    this.llContent = llContent;
    this.rclBook = rclBook;
    this.tvEndDay = tvEndDay;
    this.tvHaus = tvHaus;
    this.tvHausTips = tvHausTips;
    this.tvNewPlan = tvNewPlan;
    this.tvPlan = tvPlan;
    this.tvPlanCount = tvPlanCount;
    this.tvPlanList = tvPlanList;
    this.tvRemind = tvRemind;
    this.tvRemindTs = tvRemindTs;
    this.tvTitle = tvTitle;
    this.tvTotalDays = tvTotalDays;
    this.vLine = vLine;
    this.vLine2 = vLine2;
  }

  /**
   * Returns the same view that bind received, which is the view the caller places on screen or
   * attaches itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params derived from a
   * parent, and the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActPlanPassageNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static ActPlanPassageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching and makes it return the layout's own root
    // rather than the parent, which is what bind needs. A non-null parent still supplies the
    // root's layout params, and attaching happens separately just below.
    View root = inflater.inflate(R.layout.act_plan_passage_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPlanPassageNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break leaves this block with id still holding the id that was not found, skipping the
    // return. Falling out of the block therefore always means a view is missing.
    missingId: {
      // The order of these lookups matters only for the error report: if both clPlan and tvTitle
      // were absent, clPlan is named because it is checked first.
      id = R.id.cl1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.clPlan;
      ConstraintLayout clPlan = ViewBindings.findChildViewById(rootView, id);
      if (clPlan == null) {
        break missingId;
      }

      id = R.id.clRemind;
      ConstraintLayout clRemind = ViewBindings.findChildViewById(rootView, id);
      if (clRemind == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rclBook;
      RadiusConstraintLayout rclBook = ViewBindings.findChildViewById(rootView, id);
      if (rclBook == null) {
        break missingId;
      }

      id = R.id.tvEndDay;
      TextView tvEndDay = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDay == null) {
        break missingId;
      }

      id = R.id.tvHaus;
      TextView tvHaus = ViewBindings.findChildViewById(rootView, id);
      if (tvHaus == null) {
        break missingId;
      }

      id = R.id.tvHausTips;
      TextView tvHausTips = ViewBindings.findChildViewById(rootView, id);
      if (tvHausTips == null) {
        break missingId;
      }

      id = R.id.tvNewPlan;
      TextView tvNewPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPlan == null) {
        break missingId;
      }

      id = R.id.tvPlan;
      TextView tvPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPlan == null) {
        break missingId;
      }

      id = R.id.tvPlanCount;
      TextView tvPlanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanCount == null) {
        break missingId;
      }

      id = R.id.tvPlanList;
      TextView tvPlanList = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanList == null) {
        break missingId;
      }

      id = R.id.tvRemind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tvRemindTs;
      TextView tvRemindTs = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTs == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoSizeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalDays;
      TextView tvTotalDays = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDays == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActPlanPassageNewBinding((ConstraintLayout) rootView, cl1, clPlan, clRemind,
          ivIcon, llContent, rclBook, tvEndDay, tvHaus, tvHausTips, tvNewPlan, tvPlan, tvPlanCount,
          tvPlanList, tvRemind, tvRemindTs, tvTitle, tvTotalDays, vLine, vLine2);
    }
    // Turns the numeric id into its full resource name. For example, a missing clPlan gives a name
    // ending in id/clPlan, so the message names the view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
