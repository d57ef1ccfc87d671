/*
 * Binds the express ad item layout, whose root FrameLayout is also exposed as flAD, so both fields
 * point to one container. inflate builds the layout and ends in bind, which only checks the root
 * for null and casts it.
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

public final class ItemExpressAdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The same FrameLayout as rootView, so bind needs no child lookup.
   */
  @NonNull
  public final FrameLayout flAD;

  public ItemExpressAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flAD) {
    this.rootView = rootView;
    this.flAD = flAD;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpressAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpressAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_express_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpressAdBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here, and no missing-view message
    // is produced.
    FrameLayout flAD = (FrameLayout) rootView;

    return new ItemExpressAdBinding((FrameLayout) rootView, flAD);
  }
}
