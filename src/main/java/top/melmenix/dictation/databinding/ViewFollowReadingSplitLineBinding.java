/*
 * Wraps a layout that has no ID-bound children. inflate builds it from its resource, and bind only
 * null-checks the root and casts it to FrameLayout, so getRoot is the binding's only access to the
 * views.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import top.melmenix.dictation.R;

public final class ViewFollowReadingSplitLineBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ViewFollowReadingSplitLineBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFollowReadingSplitLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFollowReadingSplitLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; attaching happens through the addView
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_follow_reading_split_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFollowReadingSplitLineBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a binding with a null root would be
    // built. The explicit check makes bind fail immediately, with rootView as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewFollowReadingSplitLineBinding((FrameLayout) rootView);
  }
}
