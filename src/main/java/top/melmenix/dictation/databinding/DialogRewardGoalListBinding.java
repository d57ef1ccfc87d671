/*
 * Exposes the root RelativeLayout of R.layout.dialog_reward_goal_list and six child views as
 * public final fields, among them the RadiusRecyclerView recyclerView and the LinearLayoutCompat
 * rcl. Both inflate overloads inflate the layout without letting the inflater attach it, then
 * delegate to bind, which resolves every child by id in a fixed order. Either all six are found
 * and a binding is returned, or bind throws NullPointerException for the first absent id.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.RadiusRecyclerView;
import top.melmenix.dictation.R;

public final class DialogRewardGoalListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayoutCompat rcl;

  @NonNull
  public final RadiusRecyclerView recyclerView;

  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsedCount;

  public DialogRewardGoalListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayoutCompat rcl,
      @NonNull RadiusRecyclerView recyclerView, @NonNull TextView tvCn, @NonNull TextView tvTitle,
      @NonNull TextView tvUsedCount) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rcl = rcl;
    this.recyclerView = recyclerView;
    this.tvCn = tvCn;
    this.tvTitle = tvTitle;
    this.tvUsedCount = tvUsedCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardGoalListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the returned root
    // has no parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardGoalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_reward_goal_list, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, or this line
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardGoalListBinding bind(@NonNull View rootView) {
    int id;
    // The label lets each failed lookup leave the block with a break, which skips the constructor
    // and falls through to the error path after the block.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rcl;
      LinearLayoutCompat rcl = ViewBindings.findChildViewById(rootView, id);
      if (rcl == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RadiusRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCn;
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUsedCount;
      TextView tvUsedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedCount == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level view is a RelativeLayout; any other root type
      // throws ClassCastException here, after all six lookups have succeeded.
      return new DialogRewardGoalListBinding((RelativeLayout) rootView, ivClose, rcl, recyclerView,
          tvCn, tvTitle, tvUsedCount);
    }
    // The name has package:type/entry form. For example, a missing rcl gives
    // "top.melmenix.dictation:id/rcl".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
