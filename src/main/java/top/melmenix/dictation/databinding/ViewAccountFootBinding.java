/*
 * Provides a binding for the view_account_foot layout that exposes only its LinearLayoutCompat
 * root, with no child views to look up. inflate builds the root and hands it to bind, which checks
 * for null and casts.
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

public final class ViewAccountFootBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  public ViewAccountFootBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountFootBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation, so a true attachToParent needs a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.view_account_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountFootBinding bind(@NonNull View rootView) {
    // The only validation bind performs, since there are no children to resolve.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayoutCompat throws ClassCastException here.
    return new ViewAccountFootBinding((LinearLayoutCompat) rootView);
  }
}
