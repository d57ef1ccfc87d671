/*
 * Holds typed references to the views of the act_smart_review layout, so callers reach each view
 * without repeated ID lookups. Either inflate overload inflates the layout and passes the new root
 * to bind. bind finds each child by ID, stops at the first one that is absent, and otherwise
 * builds the holder through the constructor. Every reference is final and set at construction, so
 * a holder stays tied to the one view tree it was built from.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;

import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;

public final class ActSmartReviewBinding implements ViewBinding {
  /**
   * Top of the tree. bind casts the view it receives to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final MsgView rtvCount;

  @NonNull
  public final RecyclerView rvHomework;

  @NonNull
  public final SwitchButton switchShow;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvShowRecord;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each reference as given, with no null or type checks. Any caller other than bind must
   * supply views from the same inflated tree.
   */
  public ActSmartReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBack, @NonNull FrameLayout flAD, @NonNull ImageView ivBack,
      @NonNull NestedScrollView nestedScrollView, @NonNull RelativeLayout rlBottom,
      @NonNull MsgView rtvCount, @NonNull RecyclerView rvHomework,
      @NonNull SwitchButton switchShow, @NonNull TextView tvAll, @NonNull TextView tvDesc,
      @NonNull TextView tvShowRecord, @NonNull TextView tvStart, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBack = clBack;
    this.flAD = flAD;
    this.ivBack = ivBack;
    this.nestedScrollView = nestedScrollView;
    this.rlBottom = rlBottom;
    this.rtvCount = rtvCount;
    this.rvHomework = rvHomework;
    this.switchShow = switchShow;
    this.tvAll = tvAll;
    this.tvDesc = tvDesc;
    this.tvShowRecord = tvShowRecord;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSmartReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater drops the root's layout parameters from the XML, and
    // nothing is attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSmartReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent resolve layout parameters while attaching is left to the
    // next lines. If attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.act_smart_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach. If a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActSmartReviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    // Any break skips the constructor call and falls through to the error below, with id still
    // holding the ID that failed. For example, if clBack and flAD are found but ivBack is not, id
    // equals R.id.ivBack when the block is left.
    missingId: {
      id = R.id.clBack;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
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

      id = R.id.rvHomework;
      RecyclerView rvHomework = ViewBindings.findChildViewById(rootView, id);
      if (rvHomework == null) {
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

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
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

      // This line is reached only when all thirteen lookups succeed.
      return new ActSmartReviewBinding((ConstraintLayout) rootView, clBack, flAD, ivBack,
          nestedScrollView, rlBottom, rtvCount, rvHomework, switchShow, tvAll, tvDesc,
          tvShowRecord, tvStart, tvTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // ends in something like id/ivBack rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
