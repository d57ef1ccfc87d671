/*
 * Binds the remain-times layout, a LinearLayout root with one required TextView. inflate builds
 * the view tree and hands the root to bind, which looks up the single child by ID and either
 * returns a binding or throws an exception naming the missing ID.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ViewRemainTimesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the view with ID tvTimes, stored under the name times, so search by the ID, not the
   * field name, when editing the layout.
   */
  @NonNull
  public final TextView times;

  public ViewRemainTimesBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTimes) {
    this.rootView = rootView;
    this.times = tvTimes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRemainTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRemainTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_remain_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRemainTimesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, id is assigned only on the failure branch, just before the block is
      // left; Java requires it to be set before the getResourceName call below.
      TextView times = ViewBindings.findChildViewById(rootView, R.id.tvTimes);
      if (times == null) {
        id = R.id.tvTimes;
        break missingId;
      }

      return new ViewRemainTimesBinding((LinearLayout) rootView, times);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
