/*
 * Wraps the view_view_homework_empty layout and exposes only its LinearLayoutCompat root. No child
 * is looked up, so bind succeeds for any non-null root of that class.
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

public final class ViewViewHomeworkEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  public ViewViewHomeworkEmptyBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewViewHomeworkEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewViewHomeworkEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_view_homework_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewViewHomeworkEmptyBinding bind(@NonNull View rootView) {
    // Despite the @NonNull annotation, a null root is checked here and reported as a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new ViewViewHomeworkEmptyBinding((LinearLayoutCompat) rootView);
  }
}
