/*
 * Holds typed references to the views of the dialog_bottom_pronun_history layout, so callers use
 * fields instead of repeated id lookups. Both inflate methods build the view tree and pass its
 * root to bind. bind finds each required child by id and hands them all to the constructor at
 * once. llParent is not a child but the root itself, so it and rootView point to the same
 * ConstraintLayout. An instance exists only when every required view was found; if one is missing,
 * bind throws instead.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class DialogBottomPronunHistoryBinding implements ViewBinding {
  /**
   * Same object as llParent; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clYellow;

  @NonNull
  public final ConstraintLayout llParent;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final NestedScrollView nsvTop;

  @NonNull
  public final RadiusConstraintLayout rclPh;

  @NonNull
  public final RadiusFrameLayout rflCursor;

  @NonNull
  public final TagFlowLayout tagFlowGreen;

  @NonNull
  public final TagFlowLayout tagFlowPh1;

  @NonNull
  public final TagFlowLayout tagFlowPh2;

  @NonNull
  public final TagFlowLayout tagFlowRed;

  @NonNull
  public final TagFlowLayout tagFlowYellow;

  @NonNull
  public final TextView tvAdd2WrongVoice;

  @NonNull
  public final TextView tvAverageScore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLinePh;

  @NonNull
  public final View vLineYellow;

  /**
   * Stores the views exactly as given and checks nothing, so a caller other than bind must supply
   * non-null views from one tree.
   */
  public DialogBottomPronunHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clYellow, @NonNull ConstraintLayout llParent,
      @NonNull LinearLayout llTop, @NonNull NestedScrollView nsvTop,
      @NonNull RadiusConstraintLayout rclPh, @NonNull RadiusFrameLayout rflCursor,
      @NonNull TagFlowLayout tagFlowGreen, @NonNull TagFlowLayout tagFlowPh1,
      @NonNull TagFlowLayout tagFlowPh2, @NonNull TagFlowLayout tagFlowRed,
      @NonNull TagFlowLayout tagFlowYellow, @NonNull TextView tvAdd2WrongVoice,
      @NonNull TextView tvAverageScore, @NonNull TextView tvTitle, @NonNull View vLinePh,
      @NonNull View vLineYellow) {
    this.rootView = rootView;
    this.clYellow = clYellow;
    this.llParent = llParent;
    this.llTop = llTop;
    this.nsvTop = nsvTop;
    this.rclPh = rclPh;
    this.rflCursor = rflCursor;
    this.tagFlowGreen = tagFlowGreen;
    this.tagFlowPh1 = tagFlowPh1;
    this.tagFlowPh2 = tagFlowPh2;
    this.tagFlowRed = tagFlowRed;
    this.tagFlowYellow = tagFlowYellow;
    this.tvAdd2WrongVoice = tvAdd2WrongVoice;
    this.tvAverageScore = tvAverageScore;
    this.tvTitle = tvTitle;
    this.vLinePh = vLinePh;
    this.vLineYellow = vLineYellow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout params from a container and stays
   * unattached.
   */
  @NonNull
  public static DialogBottomPronunHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomPronunHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's own root, not parent; a
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_bottom_pronun_history, parent, false);
    // Attaching happens here instead, which needs a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomPronunHistoryBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was
    // absent.
    int id;
    // The labelled block returns from inside on success, so the code after it runs only when a
    // break left it early.
    missingId: {
      id = R.id.clYellow;
      ConstraintLayout clYellow = ViewBindings.findChildViewById(rootView, id);
      if (clYellow == null) {
        break missingId;
      }

      // Taken from the root instead of looked up; if the root is not a ConstraintLayout, this cast
      // throws ClassCastException before the remaining null checks run.
      ConstraintLayout llParent = (ConstraintLayout) rootView;

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.nsvTop;
      NestedScrollView nsvTop = ViewBindings.findChildViewById(rootView, id);
      if (nsvTop == null) {
        break missingId;
      }

      id = R.id.rclPh;
      RadiusConstraintLayout rclPh = ViewBindings.findChildViewById(rootView, id);
      if (rclPh == null) {
        break missingId;
      }

      id = R.id.rflCursor;
      RadiusFrameLayout rflCursor = ViewBindings.findChildViewById(rootView, id);
      if (rflCursor == null) {
        break missingId;
      }

      id = R.id.tagFlowGreen;
      TagFlowLayout tagFlowGreen = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowGreen == null) {
        break missingId;
      }

      id = R.id.tagFlowPh1;
      TagFlowLayout tagFlowPh1 = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowPh1 == null) {
        break missingId;
      }

      id = R.id.tagFlowPh2;
      TagFlowLayout tagFlowPh2 = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowPh2 == null) {
        break missingId;
      }

      id = R.id.tagFlowRed;
      TagFlowLayout tagFlowRed = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowRed == null) {
        break missingId;
      }

      id = R.id.tagFlowYellow;
      TagFlowLayout tagFlowYellow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowYellow == null) {
        break missingId;
      }

      id = R.id.tvAdd2WrongVoice;
      TextView tvAdd2WrongVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd2WrongVoice == null) {
        break missingId;
      }

      id = R.id.tvAverageScore;
      TextView tvAverageScore = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageScore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLinePh;
      View vLinePh = ViewBindings.findChildViewById(rootView, id);
      if (vLinePh == null) {
        break missingId;
      }

      id = R.id.vLineYellow;
      View vLineYellow = ViewBindings.findChildViewById(rootView, id);
      if (vLineYellow == null) {
        break missingId;
      }

      // Reached only after all 15 lookups succeeded; rootView is cast again here for the first
      // argument.
      return new DialogBottomPronunHistoryBinding((ConstraintLayout) rootView, clYellow,
          llParent, llTop, nsvTop, rclPh, rflCursor, tagFlowGreen, tagFlowPh1, tagFlowPh2,
          tagFlowRed, tagFlowYellow, tvAdd2WrongVoice, tvAverageScore, tvTitle, vLinePh,
          vLineYellow);
    }
    // Converts the numeric id to its full resource name in package:type/entry form. For example,
    // if tagFlowRed were absent, id would still hold R.id.tagFlowRed and the message would name
    // that entry. Lookups after the missing one never ran, so a second absent view shows up only
    // once the first is present.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails the whole bind, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
