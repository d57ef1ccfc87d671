/*
 * Gives typed access to the views of the act_cn_change_textbook layout, using the same inflate,
 * bind and constructor path. bind resolves each required child by ID in order, and the first
 * missing one aborts with a NullPointerException naming it. The root view is bound twice: once as
 * rootView and once as clParent.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;
import top.melmenix.dictation.views.roaming.dictionary.TextbookCourseViewGroup;

public final class ActCnChangeTextbookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBack;

  /**
   * The same object as rootView. bind casts the root to fill it, because findChildViewById never
   * matches the root itself.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RadiusConstraintLayout rclBack;

  @NonNull
  public final RadiusConstraintLayout rclBottom;

  @NonNull
  public final RadiusTextView rtvContactUs;

  @NonNull
  public final RadiusTextView rtvUndo;

  @NonNull
  public final TextbookCourseViewGroup textbookCourseView;

  @NonNull
  public final TextView tvOtherContent;

  @NonNull
  public final TextView tvOtherTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Expects clParent to be the root view itself, as bind passes it. Nothing here checks that, so
   * direct callers could pass two different views.
   */
  public ActCnChangeTextbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBack, @NonNull ConstraintLayout clParent,
      @NonNull AppCompatImageView ivBack, @NonNull NestedScrollView nsv,
      @NonNull RadiusConstraintLayout rclBack, @NonNull RadiusConstraintLayout rclBottom,
      @NonNull RadiusTextView rtvContactUs, @NonNull RadiusTextView rtvUndo,
      @NonNull TextbookCourseViewGroup textbookCourseView, @NonNull TextView tvOtherContent,
      @NonNull TextView tvOtherTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBack = clBack;
    this.clParent = clParent;
    this.ivBack = ivBack;
    this.nsv = nsv;
    this.rclBack = rclBack;
    this.rclBottom = rclBottom;
    this.rtvContactUs = rtvContactUs;
    this.rtvUndo = rtvUndo;
    this.textbookCourseView = textbookCourseView;
    this.tvOtherContent = tvOtherContent;
    this.tvOtherTitle = tvOtherTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCnChangeTextbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call throws
   * NullPointerException.
   */
  @NonNull
  public static ActCnChangeTextbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.act_cn_change_textbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root. Stops at the first missing child ID and throws naming it.
   */
  @NonNull
  public static ActCnChangeTextbookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clBack;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      // No lookup or null check is needed here, since the view being bound is the root. A
      // non-ConstraintLayout root throws ClassCastException at this cast.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rclBack;
      RadiusConstraintLayout rclBack = ViewBindings.findChildViewById(rootView, id);
      if (rclBack == null) {
        break missingId;
      }

      id = R.id.rclBottom;
      RadiusConstraintLayout rclBottom = ViewBindings.findChildViewById(rootView, id);
      if (rclBottom == null) {
        break missingId;
      }

      id = R.id.rtvContactUs;
      RadiusTextView rtvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (rtvContactUs == null) {
        break missingId;
      }

      id = R.id.rtvUndo;
      RadiusTextView rtvUndo = ViewBindings.findChildViewById(rootView, id);
      if (rtvUndo == null) {
        break missingId;
      }

      // The ID is textbook_course_view, which differs from the field name. The view must be a
      // TextbookCourseViewGroup, or the assignment throws ClassCastException.
      id = R.id.textbook_course_view;
      TextbookCourseViewGroup textbookCourseView = ViewBindings.findChildViewById(rootView, id);
      if (textbookCourseView == null) {
        break missingId;
      }

      id = R.id.tvOtherContent;
      TextView tvOtherContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherContent == null) {
        break missingId;
      }

      id = R.id.tvOtherTitle;
      TextView tvOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed again here as the root, so the first two arguments refer to one view.
      return new ActCnChangeTextbookBinding((ConstraintLayout) rootView, clBack, clParent, ivBack,
          nsv, rclBack, rclBottom, rtvContactUs, rtvUndo, textbookCourseView, tvOtherContent,
          tvOtherTitle, tvTitle);
    }
    // id still holds the last ID tried, so the message names the view that stopped binding, for
    // example clBack if the very first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
