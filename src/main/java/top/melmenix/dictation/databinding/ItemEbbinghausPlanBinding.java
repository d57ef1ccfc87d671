/*
 * Gives typed access to the views of the item_ebbinghaus_plan layout: a delete icon, two TextViews
 * and a nested RecyclerView, rvDay. They sit under a RadiusConstraintLayout root that is also
 * exposed as rclParent. inflate produces the view tree and passes it to bind. bind resolves the
 * children by ID in order and throws a NullPointerException naming the first one not found.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemEbbinghausPlanBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final RadiusConstraintLayout rclParent;

  /**
   * Held only as a view reference; the binding itself never gives it a layout manager or adapter.
   */
  @NonNull
  public final RecyclerView rvDay;

  @NonNull
  public final TextView tvPlanTitle;

  @NonNull
  public final TextView tvPlanWordCount;

  public ItemEbbinghausPlanBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull AppCompatImageView ivDelete, @NonNull RadiusConstraintLayout rclParent,
      @NonNull RecyclerView rvDay, @NonNull TextView tvPlanTitle,
      @NonNull TextView tvPlanWordCount) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.rclParent = rclParent;
    this.rvDay = rvDay;
    this.tvPlanTitle = tvPlanTitle;
    this.tvPlanWordCount = tvPlanWordCount;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEbbinghausPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEbbinghausPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take its layout params from the parent,
    // while LayoutInflater still returns the root itself.
    View root = inflater.inflate(R.layout.item_ebbinghaus_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEbbinghausPlanBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // The root doubles as rclParent, so it is cast here. id stays at R.id.ivDelete until the
      // next lookup sets it.
      RadiusConstraintLayout rclParent = (RadiusConstraintLayout) rootView;

      id = R.id.rvDay;
      RecyclerView rvDay = ViewBindings.findChildViewById(rootView, id);
      if (rvDay == null) {
        break missingId;
      }

      id = R.id.tvPlanTitle;
      TextView tvPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTitle == null) {
        break missingId;
      }

      id = R.id.tvPlanWordCount;
      TextView tvPlanWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanWordCount == null) {
        break missingId;
      }

      // rootView and rclParent receive the same object.
      return new ItemEbbinghausPlanBinding((RadiusConstraintLayout) rootView, ivDelete, rclParent,
          rvDay, tvPlanTitle, tvPlanWordCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
