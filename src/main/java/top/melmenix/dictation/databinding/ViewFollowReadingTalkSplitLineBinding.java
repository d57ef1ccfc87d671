/*
 * Wraps a layout with no ID-bound children under a LinearLayoutCompat root. inflate creates the
 * view from its resource and optionally adds it to a parent, and bind only null-checks and casts
 * the root. As a result, getRoot is the only access the binding offers.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import top.melmenix.dictation.R;

public final class ViewFollowReadingTalkSplitLineBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  public ViewFollowReadingTalkSplitLineBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFollowReadingTalkSplitLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFollowReadingTalkSplitLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. If attachToParent is true with a null parent,
    // the addView call below throws.
    View root = inflater.inflate(R.layout.view_follow_reading_talk_split_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFollowReadingTalkSplitLineBinding bind(@NonNull View rootView) {
    // Because a cast lets null through, this check is what keeps a null root out of the binding;
    // the exception message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewFollowReadingTalkSplitLineBinding((LinearLayoutCompat) rootView);
  }
}
