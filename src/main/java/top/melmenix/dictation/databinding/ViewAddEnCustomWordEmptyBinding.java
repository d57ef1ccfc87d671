/*
 * Binds the view_add_en_custom_word_empty layout, exposing only its LinearLayoutCompat root and no
 * child views. inflate creates the root and passes it to bind, which null-checks and casts it.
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

public final class ViewAddEnCustomWordEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  public ViewAddEnCustomWordEmptyBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddEnCustomWordEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddEnCustomWordEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation; a true attachToParent with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.view_add_en_custom_word_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddEnCustomWordEmptyBinding bind(@NonNull View rootView) {
    // Explicit null check, as there is no child lookup that would otherwise fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException at this cast.
    return new ViewAddEnCustomWordEmptyBinding((LinearLayoutCompat) rootView);
  }
}
