/*
 * Gives typed access to the views of the act_select_words_list layout, the largest of these
 * bindings. inflate builds the view tree and passes its root to bind. bind checks 19 child ids one
 * after another, and each one must exist for a binding to be returned. The root is exposed twice:
 * as rootView through getRoot, and as parentLayout, both holding the same ConstraintLayout. When a
 * child is absent, the resulting NullPointerException carries that id's resource name, so a layout
 * edit that drops or renames a view shows up at bind time rather than later.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

/**
 * Instances are immutable once built; all references are final and come from a single call to bind
 * or the constructor.
 */
public final class ActSelectWordsListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout backLayout;

  /**
   * Holds the same object as rootView. bind casts the root once and passes it in both positions,
   * so no separate lookup backs this field.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ConstraintLayout reviewLayout;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final FrameLayout topLayout;

  /**
   * Declared as AppCompatImageView, unlike backIcon. The view under ivArrowDown must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView arrowDownIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatImageView planIcon;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RadiusConstraintLayout titleLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadiusConstraintLayout iconLayout;

  @NonNull
  public final RadiusConstraintLayout reviewButtonLayout;

  @NonNull
  public final TextView challengeText;

  @NonNull
  public final TextView changeTitleText;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final TextView reviewEnText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerLine;

  /**
   * With 21 parameters, many sharing a type, the order here must stay in step with the new call in
   * bind; a mismatch compiles but wires views to the wrong fields.
   */
  public ActSelectWordsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backLayout, @NonNull ConstraintLayout parentLayout,
      @NonNull ConstraintLayout reviewLayout, @NonNull FrameLayout adLayout,
      @NonNull FrameLayout topLayout, @NonNull AppCompatImageView arrowDownIcon,
      @NonNull ImageView backIcon, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatImageView planIcon, @NonNull NestedScrollView scrollView,
      @NonNull RadiusConstraintLayout titleLayout, @NonNull RecyclerView recyclerView,
      @NonNull RadiusConstraintLayout iconLayout,
      @NonNull RadiusConstraintLayout reviewButtonLayout, @NonNull TextView challengeText,
      @NonNull TextView changeTitleText, @NonNull TextView reviewText, @NonNull TextView reviewEnText,
      @NonNull TextView titleText, @NonNull View dividerLine) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.parentLayout = parentLayout;
    this.reviewLayout = reviewLayout;
    this.adLayout = adLayout;
    this.topLayout = topLayout;
    this.arrowDownIcon = arrowDownIcon;
    this.backIcon = backIcon;
    this.iconImage = iconImage;
    this.planIcon = planIcon;
    this.scrollView = scrollView;
    this.titleLayout = titleLayout;
    this.recyclerView = recyclerView;
    this.iconLayout = iconLayout;
    this.reviewButtonLayout = reviewButtonLayout;
    this.challengeText = challengeText;
    this.changeTitleText = changeTitleText;
    this.reviewText = reviewText;
    this.reviewEnText = reviewEnText;
    this.titleText = titleText;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSelectWordsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the caller decides later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSelectWordsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching and makes it return the inflated root. parent still
    // supplies layout params, and must be non-null when attachToParent is true because addView is
    // called on it.
    View root = inflater.inflate(R.layout.act_select_words_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSelectWordsListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A null result from any lookup breaks to the throw after this block, with id left on the view
    // that was not found; later ids are not checked.
    missingId: {
      id = R.id.clBack;
      ConstraintLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      // The root is taken as the parent layout without a lookup, because findChildViewById
      // searches only descendants and would not match the root itself. The cast runs after the
      // clBack check, so a non-ConstraintLayout root fails here before the remaining ids are
      // examined.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.clReview;
      ConstraintLayout reviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewLayout == null) {
        break missingId;
      }

      id = R.id.flAD;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.flTop;
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.ivArrowDown;
      // The generic lookup result is cast to AppCompatImageView at this assignment, so a plain
      // ImageView under ivArrowDown throws here instead of returning null.
      AppCompatImageView arrowDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowDownIcon == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.ivPlan;
      AppCompatImageView planIcon = ViewBindings.findChildViewById(rootView, id);
      if (planIcon == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.rclTitle;
      RadiusConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rtvIcon;
      RadiusConstraintLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      // The field name reviewButtonLayout maps to the id rtvReview, while reviewLayout maps to
      // clReview. Field names and ids differ throughout, so a change to a layout id means editing
      // the id constant, not the field.
      id = R.id.rtvReview;
      RadiusConstraintLayout reviewButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewButtonLayout == null) {
        break missingId;
      }

      id = R.id.tvChallenge;
      TextView challengeText = ViewBindings.findChildViewById(rootView, id);
      if (challengeText == null) {
        break missingId;
      }

      id = R.id.tvChangeTitle;
      TextView changeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (changeTitleText == null) {
        break missingId;
      }

      id = R.id.tvReview;
      TextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.tvReviewEn;
      TextView reviewEnText = ViewBindings.findChildViewById(rootView, id);
      if (reviewEnText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // Reached only after all 19 lookups succeed. The root is passed again as the first argument,
      // alongside the same object already in parentLayout.
      return new ActSelectWordsListBinding((ConstraintLayout) rootView, backLayout, parentLayout,
          reviewLayout, adLayout, topLayout, arrowDownIcon, backIcon, iconImage, planIcon,
          scrollView, titleLayout, recyclerView, iconLayout, reviewButtonLayout, challengeText,
          changeTitleText, reviewText, reviewEnText, titleText, dividerLine);
    }
    // Builds the message from the resource name of the last id tried. For example, if tvReviewEn
    // is absent, the text ends in ":id/tvReviewEn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
