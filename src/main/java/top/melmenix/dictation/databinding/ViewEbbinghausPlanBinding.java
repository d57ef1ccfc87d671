/*
 * Binds the view_ebbinghaus_plan layout, whose root is a SmartRefreshLayout holding the rvPlan
 * RecyclerView. inflate builds the layout and delegates to bind, which checks that the list is
 * present before returning the binding. rootView and refreshLayout end up as the same object, so a
 * listener set through either one reaches the single root view.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import top.melmenix.dictation.R;

public final class ViewEbbinghausPlanBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvPlan;

  /**
   * Holds the same reference as rootView under a second name; bind does not look it up by id.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public ViewEbbinghausPlanBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView rvPlan, @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.rvPlan = rvPlan;
    this.refreshLayout = srl;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEbbinghausPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEbbinghausPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here. Attaching happens on the next lines, which
    // need a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_ebbinghaus_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEbbinghausPlanBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with this id was not found.
    int id;
    missingId: {
      id = R.id.rvPlan;
      RecyclerView rvPlan = ViewBindings.findChildViewById(rootView, id);
      if (rvPlan == null) {
        break missingId;
      }

      // No id lookup is needed because the root itself fills this role. If the root is not a
      // SmartRefreshLayout, this cast throws ClassCastException rather than the missing-view
      // exception below.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new ViewEbbinghausPlanBinding((SmartRefreshLayout) rootView, rvPlan, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
