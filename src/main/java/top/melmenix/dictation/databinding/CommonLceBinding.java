/*
 * Binds the common_lce layout into one object with a typed field for each of its views: a
 * FrameLayout, a SmartRefreshLayout, an error TextView, a loading view and a RecyclerView. Both
 * inflate overloads create the views and then defer to bind, which resolves the children in field
 * order and stops at the first one that is absent. coreRoot is not looked up; it is the same
 * LinearLayout as rootView.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import top.melmenix.common.view.center_view.CenterDataLoadingView;
import top.melmenix.dictation.R;

public final class CommonLceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout coreLce;

  /**
   * Same object as rootView, since bind assigns the cast root to both fields.
   */
  @NonNull
  public final LinearLayout coreRoot;

  @NonNull
  public final SmartRefreshLayout contentView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final CenterDataLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  public CommonLceBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout coreLce,
      @NonNull LinearLayout coreRoot, @NonNull SmartRefreshLayout contentView,
      @NonNull TextView errorView, @NonNull CenterDataLoadingView loadingView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.coreLce = coreLce;
    this.coreRoot = coreRoot;
    this.contentView = contentView;
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. The addView below does the attaching, and it throws
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.common_lce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLceBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup records its id and breaks out of this labeled block, so only the first
    // missing view is reported. For example, a layout lacking both loadingView and recyclerView
    // reports loadingView and never searches for recyclerView.
    missingId: {
      FrameLayout __core_lce = ViewBindings.findChildViewById(rootView, R.id.__core_lce);
      if (__core_lce == null) {
        id = R.id.__core_lce;
        break missingId;
      }
      // The root is cast rather than searched for, so a root that is not a LinearLayout fails with
      // ClassCastException before any later view is checked.
      LinearLayout coreRoot = (LinearLayout) rootView;

      SmartRefreshLayout contentView = ViewBindings.findChildViewById(rootView, R.id.contentView);
      if (contentView == null) {
        id = R.id.contentView;
        break missingId;
      }

      TextView errorView = ViewBindings.findChildViewById(rootView, R.id.errorView);
      if (errorView == null) {
        id = R.id.errorView;
        break missingId;
      }

      CenterDataLoadingView loadingView = ViewBindings.findChildViewById(rootView, R.id.loadingView);
      if (loadingView == null) {
        id = R.id.loadingView;
        break missingId;
      }

      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }

      return new CommonLceBinding((LinearLayout) rootView, __core_lce, coreRoot, contentView,
          errorView, loadingView, recyclerView);
    }
    // The name has the form package:type/entry, e.g. "top.melmenix.dictation:id/errorView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
