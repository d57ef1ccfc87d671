/*
 * Wraps a layout with no ID-bound children under a ConstraintLayout root. inflate creates the view
 * from its resource and optionally adds it to a parent. bind only null-checks and casts the root,
 * so getRoot is the binding's only access to the views.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import top.melmenix.dictation.R;

public final class ViewOpenVoiceHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ViewOpenVoiceHeaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOpenVoiceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOpenVoiceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_open_voice_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOpenVoiceHeaderBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below unchanged, so this check is what rejects it, with
    // rootView as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewOpenVoiceHeaderBinding((ConstraintLayout) rootView);
  }
}
