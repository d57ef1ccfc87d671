/*
 * Inflates or wraps the empty-state layout for the circle feed and resolves its one required
 * child, a RadiusTextView, under a LinearLayoutCompat root. Either inflate overload ends in bind,
 * which returns the binding or throws if that child is absent.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ViewCircleSnsFlowEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RadiusTextView rtvToFollowPage;

  public ViewCircleSnsFlowEmptyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RadiusTextView rtvToFollowPage) {
    this.rootView = rootView;
    this.rtvToFollowPage = rtvToFollowPage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCircleSnsFlowEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCircleSnsFlowEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root for bind; when attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.view_circle_sns_flow_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCircleSnsFlowEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child that is missing.
    int id;
    // With only one lookup, any failure here always reports rtvToFollowPage.
    missingId: {
      id = R.id.rtvToFollowPage;
      RadiusTextView rtvToFollowPage = ViewBindings.findChildViewById(rootView, id);
      if (rtvToFollowPage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ViewCircleSnsFlowEmptyBinding((LinearLayoutCompat) rootView, rtvToFollowPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
