/*
 * Binds the goal item: a ConstraintLayout root with two image views, three LinearLayoutCompat
 * groups, three TextViews and two plain Views. The inflate methods inflate the layout and pass its
 * root to bind; bind can also take a root inflated elsewhere. bind casts the root first, then
 * looks up ten child IDs in a fixed order. The first one not found ends the method with a
 * NullPointerException that names it. The returned object holds these views as final references
 * for the caller.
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

import top.melmenix.dictation.R;

public final class ItemGoalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind stores the cast root in both fields.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivVipFlag;

  @NonNull
  public final LinearLayoutCompat llDown;

  @NonNull
  public final LinearLayoutCompat llRight;

  @NonNull
  public final LinearLayoutCompat llUp;

  @NonNull
  public final TextView tvRemainDays;

  @NonNull
  public final TextView tvRewardMonths;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine0;

  /**
   * Stores its arguments without checking them; only bind ensures they are non-null.
   */
  public ItemGoalBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clParent,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivVipFlag,
      @NonNull LinearLayoutCompat llDown, @NonNull LinearLayoutCompat llRight,
      @NonNull LinearLayoutCompat llUp, @NonNull TextView tvRemainDays,
      @NonNull TextView tvRewardMonths, @NonNull TextView tvTitle, @NonNull View vLine,
      @NonNull View vLine0) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ivIcon = ivIcon;
    this.ivVipFlag = ivVipFlag;
    this.llDown = llDown;
    this.llRight = llRight;
    this.llUp = llUp;
    this.tvRemainDays = tvRemainDays;
    this.tvRewardMonths = tvRewardMonths;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.vLine0 = vLine0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static ItemGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false; otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ItemGoalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here, then adding by hand, keeps the returned view the layout root that bind
    // casts.
    View root = inflater.inflate(R.layout.item_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup: a root that is not a ConstraintLayout throws ClassCastException
      // before any ID is checked.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // ivVipFlag is required like every other child, so the layout must declare it for bind to
      // succeed.
      id = R.id.ivVipFlag;
      AppCompatImageView ivVipFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFlag == null) {
        break missingId;
      }

      id = R.id.llDown;
      LinearLayoutCompat llDown = ViewBindings.findChildViewById(rootView, id);
      if (llDown == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayoutCompat llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.llUp;
      LinearLayoutCompat llUp = ViewBindings.findChildViewById(rootView, id);
      if (llUp == null) {
        break missingId;
      }

      id = R.id.tvRemainDays;
      TextView tvRemainDays = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainDays == null) {
        break missingId;
      }

      id = R.id.tvRewardMonths;
      TextView tvRewardMonths = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardMonths == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vLine and vLine0 are separate IDs, and each must exist on its own; finding one does not
      // satisfy the other.
      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vLine0;
      View vLine0 = ViewBindings.findChildViewById(rootView, id);
      if (vLine0 == null) {
        break missingId;
      }

      return new ItemGoalBinding((ConstraintLayout) rootView, clParent, ivIcon, ivVipFlag, llDown,
          llRight, llUp, tvRemainDays, tvRewardMonths, tvTitle, vLine, vLine0);
    }
    // Example: if only vLine0 is missing, the nine earlier lookups succeed, id is R.id.vLine0, and
    // the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
